/*
 * Lets the user change their secret question: pick a question from a list loaded through the view
 * model, type an answer, confirm with a one-time code, then commit the change. Tapping next checks
 * the choice and the answer and asks the view model for an OTP, and success opens OtpActivity for
 * result. A RESULT_OK back from it sends the question and trimmed answer to the view model, and
 * success shows a dialog that returns to the profile screen. The question list and the chosen
 * question are shared state, and the chosen one is saved across recreation. All three LiveData
 * handlers drive the same loader dialog.
 */
package kz.calsavo.app.ui.main.profile.secretQuestion.change

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.findNavController
import kz.calsavo.app.R
import kz.calsavo.app.core.delegate.viewbinding.viewBinding
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.extension.showToast
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.matomo.ProfileAnalytics
import kz.calsavo.app.core.platform.BaseFragment
import kz.calsavo.app.core.storage.ProfileStorage
import kz.calsavo.app.core.view.ActionDialog
import kz.calsavo.app.core.view.ForteLoaderDialog
import kz.calsavo.app.databinding.FragmentSecretQuestionChangeBinding
import kz.calsavo.app.entity.SecretQuestion
import kz.calsavo.app.ui.otp.OtpActivity
import kz.calsavo.app.ui.otp.helper.OtpEntryPoint
import org.koin.android.ext.android.inject
import org.koin.androidx.scope.lifecycleScope
import org.koin.androidx.viewmodel.scope.viewModel

class ChangeSecretQuestionFragment : BaseFragment(R.layout.fragment_secret_question_change) {

    private val binding: FragmentSecretQuestionChangeBinding by viewBinding(FragmentSecretQuestionChangeBinding::bind)

    private val profileAnalytics: ProfileAnalytics by inject()
    private val viewModel: ChangeSecretQuestionViewModel by lifecycleScope.viewModel(this)
    private val loader: ForteLoaderDialog by lazy { ForteLoaderDialog(requireContext()) }

    /**
     * Filled only by showSecretQuestions and read by index in showQuestionsAlert. Until the list
     * loads it is empty, so the picker shows no items.
     */
    private val secretQuestions: MutableList<SecretQuestion> = mutableListOf()
    /**
     * Stays null until a question is picked. Both the next button and the OTP result refuse to go
     * on without it and show the choose_question message.
     */
    private var secretQuestion: SecretQuestion? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_secret_question_change, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The chosen question outlives a recreation while the OTP screen is open.
        secretQuestion = savedInstanceState?.getParcelable("secret_question")
        // FLAG_SECURE is set on the host activity's window, so the secret answer cannot appear in
        // screenshots or screen recordings.
        requireActivity().window?.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs on every view creation, so coming back to this screen from the back stack loads the
        // question list again.
        viewModel.getSecretQuestions()

        initListeners()
        observeViewModel()
    }

    private fun initListeners() {
        binding.toolbarLayout.setNavigationOnClickListener { handleBackPress() }
        binding.next.setSafeOnClickListener {
            secretQuestion?.let {
                // The length check counts trimmed text, so an answer of only spaces is rejected here.
                if ((binding.answer.text?.trim()?.length ?: 0) > 0) {
                    // This operation name must match the one given to OtpActivity in
                    // successGenerateOtp.
                    viewModel.generateOtp(listOf("CHANGE_SECRET_COMMIT"))
                } else {
                    showMessage(getString(R.string.answer_the_question))
                }
            } ?: showMessage(getString(R.string.choose_question))
        }
        binding.question.setSafeOnClickListener {
            showQuestionsAlert()
        }
        binding.toolbarLayout.setOnMenuItemClickListener { menuItem ->
            when (menuItem.itemId) {
                R.id.action_close -> {
                    // With inclusive set to false, this pops every screen above profile_dest and
                    // leaves the profile screen on top.
                    findNavController().popBackStack(R.id.profile_dest, false)
                    true
                }
                else -> false
            }
        }
        binding.answer.addTextChangedListener(object : TextWatcher {
            // Fires the analytics event on every edit of the answer, once per keystroke, not once
            // per answer.
            override fun afterTextChanged(s: Editable?) = profileAnalytics.enterSecretAnswer()
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }

    private fun observeViewModel() {
        viewModel.generateOtpLiveData.observe(viewLifecycleOwner, ::handleGenerateOtp)
        viewModel.changeSecretQuestionLiveData.observe(viewLifecycleOwner, ::handleChangeSecretQuestion)
        viewModel.questionsResultLiveData.observe(viewLifecycleOwner, ::handleQuestionsResult)
    }

    private fun handleGenerateOtp(result: Resource<Unit>) {
        // The loader shows only while the result is Loading and hides for every other state.
        // Loading matches no branch of the when, so it only toggles the loader.
        loader.showOrHide(result is Resource.Loading)

        when (result) {
            is Resource.Error -> showError(result.exception)
            is Resource.Success -> successGenerateOtp()
        }
    }

    private fun handleChangeSecretQuestion(result: Resource<Unit>) {
        loader.showOrHide(result is Resource.Loading)

        when (result) {
            is Resource.Error -> showError(result.exception)
            is Resource.Success -> showChangesSavedDialog()
        }
    }

    private fun handleQuestionsResult(result: Resource<List<SecretQuestion>>) {
        loader.showOrHide(result is Resource.Loading)

        when (result) {
            is Resource.Error -> showError(result.exception)
            is Resource.Success -> showSecretQuestions(result.data)
        }
    }

    private fun successGenerateOtp() {
        // With no stored phone, no OTP screen opens. The loader was already hidden by the Success
        // result.
        ProfileStorage.getPhone()?.let { phone ->
            val intent = OtpActivity.callingIntent(
                requireContext(),
                "CHANGE_SECRET_COMMIT",
                phone,
                entryPoint = OtpEntryPoint.CHANGE_SECRET_QUESTION
            )
            // Request code of the OTP confirmation screen
            startActivityForResult(intent, 11)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 11 matches the one used in successGenerateOtp. A cancelled OTP screen
        // changes nothing, and the typed answer stays in the field.
        if (requestCode == 11 && resultCode == Activity.RESULT_OK) {
            secretQuestion?.let {
                // The answer is read from the field when the OTP result arrives, not when next was
                // tapped, and it is trimmed, so "  Rex " is sent as "Rex".
                viewModel.changeSecretQuestion(it, "${binding.answer.text}".trim())
            } ?: showMessage(getString(R.string.choose_question))
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Pairs with the read in onCreate, so a question picked before the OTP screen opened is
        // still set when its result comes back.
        outState.putParcelable("secret_question", secretQuestion)
    }

    /**
     * Whatever the saved state holds, this always shows the changes-saved dialog again. It is the
     * only dialog this fragment opens through showDialog.
     */
    override fun restoreDialog(savedInstanceState: Bundle?) {
        showChangesSavedDialog()
    }

    private fun showSecretQuestions(questions: List<SecretQuestion>) {
        secretQuestions.clear()
        secretQuestions.addAll(questions)
    }

    private fun showChangesSavedDialog() {
        profileAnalytics.showSecretQuestionChanged()

        showDialog(
            title = getString(R.string.changes_saved),
            message = null,
            icon = R.drawable.ic_check,
            buttons = listOf(ActionDialog.ActionButton(
                title = getString(R.string.continue_cap),
                style = ActionDialog.ButtonStyle.WITH_CORNERS,
                listener = object : ActionDialog.OnActionButtonClickListener {
                    // The dialog pops the back stack to the profile screen before it dismisses
                    // itself, the same way the close menu item does.
                    override fun onClick(dialog: ActionDialog) {
                        this@ChangeSecretQuestionFragment.findNavController()
                                .popBackStack(R.id.profile_dest, false)
                        dialog.dismiss()
                    }
                }
            )),
            tag = "tag"
        )
    }

    private fun showQuestionsAlert() {
        // The array is built when the picker opens, and map keeps the list's order, so index i
        // points to the same question in both questions and secretQuestions.
        val questions = secretQuestions.map { it.name }.toTypedArray()

        AlertDialog.Builder(requireContext(), R.style.Dialog_Alert)
        .setTitle(getString(R.string.secret_question))
        .setItems(questions) { _, i ->
            profileAnalytics.chooseSecretQuestion()
            // The field text and the secretQuestion field change together, so the question shown
            // always matches the one later sent with the answer.
            binding.question.setText(questions[i])
            secretQuestion = secretQuestions[i]
        }
        .setNegativeButton(getString(R.string.cancel)) { _, _ -> }
        .show()
    }

    private fun showMessage(message: String) {
        requireContext().showToast(message, false)
    }

    override fun handleBackPress() {
        super.handleBackPress()
        // The default back handling runs first, and then this fragment is popped from the
        // navigation stack.
        findNavController().popBackStack()
    }
}
