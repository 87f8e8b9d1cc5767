/*
 * Asks the user to answer their secret question and, once the answer is validated, continues the
 * flow chosen by the destination argument. onCreate reads the arguments. onViewCreated wires the
 * listeners, sets the toolbar, subscribes to the view model and then requests the question for the
 * phone. A valid answer leads to one of three paths: destination 0 navigates to changing the
 * question, 1 opens the new-password screen, and 2 asks for an OTP and launches OtpActivity. When
 * that activity returns OK, the password is updated and a changes-saved dialog pops back to the
 * profile screen.
 */
package kz.calsavo.app.ui.main.profile.secretQuestion.check

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.navigation.fragment.findNavController
import kz.calsavo.app.R
import kz.calsavo.app.core.delegate.viewbinding.viewBinding
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.extension.showToast
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.matomo.AuthAnalytics
import kz.calsavo.app.core.matomo.ProfileAnalytics
import kz.calsavo.app.core.platform.BaseFragment
import kz.calsavo.app.core.storage.ProfileStorage
import kz.calsavo.app.core.utils.Constants
import kz.calsavo.app.core.utils.hideKeyboard
import kz.calsavo.app.core.utils.showKeyboard
import kz.calsavo.app.core.view.ActionDialog
import kz.calsavo.app.core.view.ForteLoaderDialog
import kz.calsavo.app.databinding.FragmentSecretQuestionCheckBinding
import kz.calsavo.app.entity.SecretQuestion
import kz.calsavo.app.ui.auth.newPassword.NewPasswordFragment
import kz.calsavo.app.ui.otp.OtpActivity
import kz.calsavo.app.ui.otp.helper.OtpEntryPoint
import org.koin.android.ext.android.inject
import org.koin.androidx.scope.lifecycleScope
import org.koin.androidx.viewmodel.scope.viewModel

class CheckSecretQuestionFragment: BaseFragment(R.layout.fragment_secret_question_check) {

    companion object {
        private const val TAG_DIALOG_QUESTION_CHANGED = "tag_dialog_question_changed"
        const val ARG_PHONE = "arg_phone"
        const val ARG_NEW_PASSWORD = "arg_new_password"

        /**
         * Stores the destination under the same key that onCreate reads, plus the phone.
         * ARG_NEW_PASSWORD is not set here, so newPassword stays null unless the caller adds it to
         * the bundle itself.
         */
        fun bundle(destination: Int, phone: String): Bundle {
            val args = Bundle()
            args.putInt("secret_question_destination", destination)
            args.putString(ARG_PHONE, phone)
            return args
        }
    }

    // 0 - secret question change, 1 - password recovery, 2 - password change
    private var destination: Int? = null
    /**
     * Read only in onActivityResult; while it is null, a successful OTP result leads to no
     * password update.
     */
    private var newPassword: String? = null
    /**
     * Assigned in onCreate with !!, so the fragment throws there if ARG_PHONE is absent.
     */
    private lateinit var phone: String

    /**
     * Lazy because requireContext() only works once the fragment is attached.
     */
    private val loader: ForteLoaderDialog by lazy {
        ForteLoaderDialog(requireContext())
    }
    private val viewModel: CheckSecretQuestionViewModel by lifecycleScope.viewModel(this)
    private val profileAnalytics: ProfileAnalytics by inject()

    private val analytics: AuthAnalytics by inject()

    private val binding by viewBinding(FragmentSecretQuestionCheckBinding::bind)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set on the host activity's window, so it affects the whole activity and not just this
        // fragment's view.
        requireActivity().window?.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
        // Bundle.getInt returns 0 for a missing key, so arguments without a destination act as
        // destination 0; the value is null only when there are no arguments at all.
        destination = arguments?.getInt("secret_question_destination")
        newPassword = arguments?.getString(ARG_NEW_PASSWORD)
        phone = arguments?.getString(ARG_PHONE)!!
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are attached before getSecretQuestion is called, so the request's Loading and
        // result states reach the handlers.
        initListeners()
        initViews()
        observeViewModel()
        viewModel.getSecretQuestion(phone)
    }

    /**
     * Re-shows the changes-saved dialog, which also sends showPasswordChanged analytics again.
     */
    override fun restoreDialog(savedInstanceState: Bundle?) {
        showChangesSavedDialog()
    }

    private fun initViews() {
        val menuItem = binding.toolbarLayout.menu.findItem(R.id.close_menu_item)
        // Any destination other than 0, 1 or 2 leaves the toolbar title and the close item as the
        // layout defines them.
        when (destination) {
            0 -> {
                menuItem.isVisible = true
                binding.toolbarLayout.title = getString(R.string.secret_question)
            }
            2 -> {
                menuItem.isVisible = false
                binding.toolbarLayout.title = getString(R.string.change_password)
            }
            1 -> {
                analytics.sendScreenPasswordRecovery()
                menuItem.isVisible = true
                binding.toolbarLayout.title = getString(R.string.password_recovery)
            }
            else -> {
            }
        }
    }

    private fun initListeners() {
        binding.toolbarLayout.setNavigationOnClickListener {
            handleBackPress()
        }
        binding.next.setSafeOnClickListener {
            // Trimmed before checking; a null text gives a null answer, which checkAnswer treats
            // like a blank one.
            val answer = binding.answer.text?.toString()?.trim()
            checkAnswer(answer)
        }
        binding.toolbarLayout.setOnMenuItemClickListener{
            if (it.itemId == R.id.close_menu_item){
                // In recovery (1) the close item finishes the whole activity; otherwise it pops
                // back to profile_dest, keeping that destination because inclusive is false.
                when(destination){
                    1 -> activity?.finish()
                    else -> findNavController().popBackStack(R.id.profile_dest, false)
                }
                true
            } else {
                false
            }
        }
    }

    private fun observeViewModel() {
        viewModel.generateOtpLiveData.observe(viewLifecycleOwner, ::handleGenerateOtp)
        viewModel.validateSecretQuestionLiveData.observe(viewLifecycleOwner, ::handleValidateSecretQuestion)
        viewModel.getSecretQuestionLiveData.observe(viewLifecycleOwner, ::handleQuestionsResult)
        viewModel.updatePasswordLiveData.observe(viewLifecycleOwner, ::handleUpdatePassword)
    }

    private fun handleGenerateOtp(resource: Resource<Unit>) {
        // The same loader is shared by all four handlers, and each one shows it only while its
        // resource is Loading and hides it for any other state.
        loader.showOrHide(resource is Resource.Loading)
        when (resource) {
            is Resource.Error -> showError(resource.exception)
            is Resource.Success -> {
                successGenerateOtp()
            }
        }
    }

    private fun handleValidateSecretQuestion(resource: Resource<Unit>) {
        loader.showOrHide(resource is Resource.Loading)
        when (resource){
            is Resource.Error -> showError(resource.exception)
            is Resource.Success -> onCheckSecretSuccess()
        }
    }

    private fun handleQuestionsResult(resource: Resource<SecretQuestion>) {
        loader.showOrHide(resource is Resource.Loading)
        when (resource){
            is Resource.Error -> showError(resource.exception)
            is Resource.Success -> {
                val secretQuestions = resource.data
                onGetSecretSuccess(secretQuestions)
            }
        }
    }

    private fun handleUpdatePassword(resource: Resource<Unit>) {
        loader.showOrHide(resource is Resource.Loading)
        when (resource){
            is Resource.Error -> showError(resource.exception)
            is Resource.Success -> onUpdatePasswordSuccess()
        }
    }

    /**
     * Analytics are sent before the blank check, so they fire even when the user is only shown the
     * enter-answer toast.
     */
    private fun checkAnswer(answer: String?) {
        when (destination) {
            0 -> profileAnalytics.checkSecretQuestion()
            2 -> profileAnalytics.applyChangePassword()
        }
        sendAnswerAnalytics()
        if (answer.isNullOrBlank()) {
            requireContext().showToast(getString(R.string.enter_answer), false)
        } else {
            // The event list is passed along with the validation request; a destination outside
            // 0..2 sends an empty list.
            var changeEvent = emptyList<String>()
            when(destination){
                0 -> changeEvent = listOf("CHANGE_SECRET_1")
                2 -> changeEvent = listOf("CHANGE_PWD_2")
                1 -> changeEvent = listOf("RECOVERY_PWD_COMMIT")
            }
            viewModel.validateSecretQuestion(phone, answer, changeEvent)
        }
    }

    private fun sendAnswerAnalytics(){
        // Only recovery (destination 1) with a non-blank answer sends this event.
        if (!binding.answer.text?.trim().isNullOrBlank() && destination ==   1){
            analytics.sendEventSecretAnswer()
        }
    }

    /**
     * Destination 2 does not leave the screen yet; it first has to pass the OTP step.
     */
    private fun onCheckSecretSuccess() {
        when(destination){
            0 -> openChangeSecretQuestionPage()
            1 -> openNewPasswordPage()
            2 -> requestChangePasswordOTP()
        }
    }

    private fun openChangeSecretQuestionPage(){
        findNavController().navigate(R.id.open_secret_question_change_action)
    }

    private fun openNewPasswordPage(){
        // All of the current arguments, including the phone, are forwarded to
        // NewPasswordFragment.bundle; if there are no arguments, navigation goes ahead with null
        // args.
        findNavController().navigate(
            R.id.open_new_password_dest,
            arguments?.let { NewPasswordFragment.bundle(
                it,
                Constants.AUTH_RECOVERY_NEW_PASSWORD
            ) }
        )
    }

    private fun requestChangePasswordOTP(){
        viewModel.generateOtp(listOf("CHANGE_PWD_COMMIT"))
    }

    private fun successGenerateOtp() {
        // Without a stored profile phone the OTP screen is never opened. The OTP is sent to
        // ProfileStorage's phone, not to the phone from the arguments.
        if (ProfileStorage.getPhone() == null) return
        if (destination == 2) {
            val phone = ProfileStorage.getPhone()!!
            // Request code 11 is the value that onActivityResult matches to recognise this launch.
            startActivityForResult(
                OtpActivity.callingIntent(
                    requireContext(),
                    "CHANGE_PWD_COMMIT",
                    phone,
                    entryPoint = OtpEntryPoint.CHANGE_PASSWORD
                ),
                11
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The password is updated only when newPassword is non-null, the request code is 11 and
        // the OTP activity returned RESULT_OK.
        newPassword?.let{ pass ->
            if (requestCode == 11 && resultCode == Activity.RESULT_OK) {
                viewModel.updatePassword(pass)
            }
        }
    }

    private fun onGetSecretSuccess(secretQuestion: SecretQuestion) {
        // The question text is shown as the input's hint. The field is then focused and the
        // keyboard opened so the user can type at once.
        binding.answerInput.hint = secretQuestion.name
        binding.answer.requestFocus()
        requireContext().showKeyboard()
    }

    private fun onUpdatePasswordSuccess() {
        showChangesSavedDialog()
    }

    override fun onPause() {
        // Closes the keyboard that onGetSecretSuccess opened, so it does not stay up after the
        // fragment pauses.
        requireActivity().hideKeyboard()
        super.onPause()
    }

    private fun showChangesSavedDialog() {
        // The analytics event is sent every time the dialog is shown, including from
        // restoreDialog.
        profileAnalytics.showPasswordChanged()
        // The tag identifies this dialog so it can be found again when restored.
        showDialog(
            getString(R.string.changes_saved),
            null,
            icon = R.drawable.ic_check,
            buttons = listOf(
                ActionDialog.ActionButton(
                    title = getString(R.string.continue_cap),
                    style = ActionDialog.ButtonStyle.PURPLE,
                    listener = object : ActionDialog.OnActionButtonClickListener {
                        override fun onClick(dialog: ActionDialog) {
                            dialog.dismiss()
                            // Returns to profile_dest and keeps it on the stack, the same target
                            // the close item uses for destinations other than 1.
                            findNavController().popBackStack(
                                R.id.profile_dest,
                                false
                            )
                        }
                    }
                )
            ),
            tag = TAG_DIALOG_QUESTION_CHANGED
        )
    }

    override fun handleBackPress() {
        super.handleBackPress()
        // If there is no destination to navigate up to inside the nav graph, the host activity is
        // finished instead.
        if (findNavController().navigateUp())
            return
        activity?.finish()
    }
}
