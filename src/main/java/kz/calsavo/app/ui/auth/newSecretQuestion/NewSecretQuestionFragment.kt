/*
 * Lets the user pick a secret question from a list loaded through the view model, type an answer
 * and submit both, then opens the new-password screen on success. On view creation it requests the
 * questions and observes two LiveData streams, each of which shows the loader only while loading
 * and hands errors to showError. The loaded list is copied into a local list that the choice
 * dialog reads. The chosen question is kept only after OK in that dialog. The client flag comes
 * from arguments written by putBundle and goes to analytics and the next screen.
 */
package kz.calsavo.app.ui.auth.newSecretQuestion

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kz.calsavo.app.R
import kz.calsavo.app.core.delegate.viewbinding.internal.emptyVbCallback
import kz.calsavo.app.core.delegate.viewbinding.viewBindingFragmentWithCallbacks
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.extension.showToast
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.matomo.AuthAnalytics
import kz.calsavo.app.core.platform.BaseFragment
import kz.calsavo.app.core.utils.Constants
import kz.calsavo.app.core.view.ForteLoaderDialog
import kz.calsavo.app.databinding.FragmentNewSecretQuestionBinding
import kz.calsavo.app.entity.SecretQuestion
import kz.calsavo.app.ui.auth.newPassword.NewPasswordFragment
import org.koin.android.ext.android.inject
import org.koin.androidx.scope.lifecycleScope
import org.koin.androidx.viewmodel.scope.viewModel

class NewSecretQuestionFragment :
    BaseFragment(R.layout.fragment_new_secret_question) {

    private var isClient = false

    /**
     * Last answer text reported to analytics, so the same non-blank answer is reported only once
     * until its text changes.
     */
    private var sentToAnalyticsAnswer: String? = null

    private val loader by lazy { ForteLoaderDialog(requireContext()) }

    private val binding: FragmentNewSecretQuestionBinding by viewBindingFragmentWithCallbacks(
        { fragment -> FragmentNewSecretQuestionBinding.bind(fragment.requireView()) },
        emptyVbCallback()
    )

    private val viewModel: NewSecretQuestionViewModel by lifecycleScope.viewModel(this)

    /**
     * Set only by OK in the question dialog after a tap; while null, Next shows the
     * choose-question message.
     */
    private var secretQuestion: SecretQuestion? = null

    /**
     * Holds the same order as the dialog items, so a dialog position indexes straight into this
     * list.
     */
    private val secretQuestions = mutableListOf<SecretQuestion>()

    private val analytics: AuthAnalytics by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments or no key, isClient stays false.
        arguments?.let { isClient = it.getBoolean(ARG_IS_CLIENT) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Requested before the observers are attached; LiveData still delivers its latest value
        // once they observe.
        viewModel.getSecretQuestions()
        observeViewModel()
        initListeners()
    }

    private fun observeViewModel() {
        viewModel.changeQuestionLiveData.observe(viewLifecycleOwner, ::handleChangeQuestion)
        viewModel.questionListLiveData.observe(viewLifecycleOwner, ::handleQuestionList)
    }

    private fun handleChangeQuestion(resource: Resource<Unit>) {
        // Any state other than Loading, Error and Success included, hides the loader.
        loader.showOrHide(resource is Resource.Loading)
        when (resource) {
            is Resource.Error -> showError(resource.exception)
            is Resource.Success -> showChangesSavedDialog()
        }
    }

    private fun handleQuestionList(resource: Resource<List<SecretQuestion>>) {
        loader.showOrHide(resource is Resource.Loading)
        when (resource) {
            is Resource.Error -> showError(resource.exception)
            is Resource.Success -> showSecretQuestions(resource.data)
        }
    }

    private fun initListeners() {
        binding.toolbarLayout.setNavigationOnClickListener { handleBackPress() }

        binding.next.setSafeOnClickListener {
            sendAnswerEventAnalytics()
            secretQuestion?.let {
                // The blank check ignores surrounding spaces, and the answer is trimmed before it
                // is sent.
                if (binding.answer.text.toString().isNotBlank())
                    viewModel.changeSecretQuestion(it, binding.answer.text.toString().trim())
                else showMessage(getString(R.string.answer_the_question))
                // Keeps the let result non-null, so the elvis branch runs only when no question
                // has been chosen.
                Unit
            } ?: showMessage(getString(R.string.choose_question))
        }

        binding.question.setSafeOnClickListener {
            // Reporting before the dialog opens counts a typed answer even if the user then picks
            // another question.
            sendAnswerEventAnalytics()
            showQuestionsAlert()
        }
    }

    private fun showMessage(msg: String) {
        context?.showToast(msg)
    }

    private fun sendAnswerEventAnalytics() {
        val answerText = binding.answer.text?.toString()
        // Null or blank text is never reported.
        if (!answerText.isNullOrBlank()) {
            if (answerText != sentToAnalyticsAnswer) {
                analytics.sendEventSecretAnswer(isClient)
                sentToAnalyticsAnswer = answerText
            }
        }
    }

    private fun showSecretQuestions(data: List<SecretQuestion>) {
        with(secretQuestions) {
            clear()
            addAll(data)
        }
    }

    private fun showChangesSavedDialog() {
        // requireArguments below throws on null arguments, so an empty Bundle is set first.
        if (arguments == null) {
            arguments = Bundle()
        }
        // The fragment's own arguments are passed on together with a register constant and the
        // client flag.
        findNavController().navigate(
            R.id.open_new_password_dest,
            NewPasswordFragment.bundle(requireArguments(), Constants.REGISTER_L3_NEW_PASSWORD, isClient)
        )
    }

    private fun showQuestionsAlert() {
        analytics.sendScreenSecretQuestion()
        val questionNames = secretQuestions.map { it.name }.toTypedArray()
        // Local to this dialog, so a choice that is tapped and then cancelled never reaches
        // secretQuestion.
        var selectedQuestion: SecretQuestion? = null
        MaterialAlertDialogBuilder(requireContext()).apply {
            setTitle(getString(R.string.secret_question))
            // Passing -1 preselects nothing. A tap marks the choice, which is stored together
            // with the field text only on OK.
            setSingleChoiceItems(questionNames, -1) { _, which ->
                selectedQuestion = secretQuestions[which]
            }
            setNegativeButton(getString(R.string.cancel)) { _, _ -> }
            setPositiveButton(resources.getString(R.string.ok)) { _, _ ->
                when(view) {
                    // With no fragment view, the binding is not touched.
                    null -> {}
                    else -> {
                        // OK with no tap keeps the earlier question, shows it again and still
                        // sends the selected event.
                        selectedQuestion?.let { secretQuestion = it }
                        analytics.sendEventSecretQuestionSelected(isClient)
                        binding.question.setText(secretQuestion?.name)
                    }
                }
            }
            show()
        }
    }

    override fun handleBackPress() {
        super.handleBackPress()
        findNavController().popBackStack()
    }

    companion object {
        private const val ARG_IS_CLIENT = "arg_is_client"

        /**
         * Writes the client flag into the caller's bundle, which onCreate reads back from
         * arguments.
         */
        fun putBundle(bundle: Bundle, isClient: Boolean) {
            bundle.apply {
                putBoolean(ARG_IS_CLIENT, isClient)
            }
        }
    }

}
