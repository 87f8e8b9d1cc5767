/*
 * Runs a loan questionnaire screen that collects income, education, a switch value and two contact
 * persons with phone numbers, and passes the raw input to LoanQuestionnaireViewModel. The view
 * model answers through stateLiveData, which bindState turns into one of three screens: the input
 * form, a progress view while a decision is awaited, or an error panel with a retry action. Each
 * of those states also sets what a back press does. Phone fields start with "+7 " under a mask,
 * and their end icons open the contact picker; pendingContactRequestId records which field the
 * picked number belongs to. An approval event either navigates to the calculator with the card
 * arguments from bundle() or finishes the activity as cancelled.
 */
package kz.calsavo.app.ui.products.issue.questionnaire

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.navigation.fragment.findNavController
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kz.calsavo.app.R
import kz.calsavo.app.core.delegate.viewbinding.viewBindingFragment
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.platform.ContactRequestFragment
import kz.calsavo.app.core.platform.PhoneMaskWatcher
import kz.calsavo.app.data.remote.model.product.loan.CreditRequestType
import kz.calsavo.app.databinding.FragmentLoanQuestionnaireBinding
import kz.calsavo.app.entity.EducationType
import kz.calsavo.app.ui.auth.sign_up.calculator.CreditCalculatorFragment
import kz.calsavo.app.ui.main.startSingleMainActivityClearTop
import org.koin.androidx.scope.lifecycleScope
import org.koin.androidx.viewmodel.scope.stateViewModel
import org.koin.core.parameter.parametersOf
import timber.log.Timber

class LoanQuestionnaireFragment : ContactRequestFragment(R.layout.fragment_loan_questionnaire) {

    companion object {
        private const val PHONE_PREFIX = "+7 "
        private const val ARG_IBAN = "arg_iban"
        private const val ARG_CARD_EXTERNAL_ID = "arg_card_external_id"
        private const val ARG_CARD_DESIGN_CODE = "arg_card_design_code"

        /**
         * Builds the fragment arguments. onLoanApproved reads all three values with !!, so a
         * successful approval throws unless the fragment was created with this bundle.
         */
        fun bundle(
            cardIban: String,
            cardExternalId: String,
            cardDesignCode: String
        ): Bundle {
            return bundleOf(
                ARG_IBAN to cardIban,
                ARG_CARD_EXTERNAL_ID to cardExternalId,
                ARG_CARD_DESIGN_CODE to cardDesignCode
            )
        }
    }

    private val binding: FragmentLoanQuestionnaireBinding by viewBindingFragment()

    /**
     * Holds 1 for the first person's phone field and 2 for the second. It is set just before
     * pickContact and cleared after every delivery, so it stays null while no pick is pending.
     */
    private var pendingContactRequestId: Int? = null

    /**
     * Runs only when viewModel is first resolved. It reads the host activity's intent extras, not
     * the fragment arguments, and falls back to false and CreditRequestType.BOTH when the extras
     * are missing or hold another type.
     */
    private val viewModelParameters = {
        val bundle = requireActivity().intent?.extras
        parametersOf(
            bundle?.getBoolean("extra_is_onboarding_flow") ?: false,
            bundle?.getSerializable("extra_loan_request_type") as? CreditRequestType ?: CreditRequestType.BOTH
        )
    }
    private val viewModel: LoanQuestionnaireViewModel by lifecycleScope.stateViewModel(
        this,
        parameters = viewModelParameters
    )

    /**
     * Enabled from construction, so while registered it takes every system back press. When
     * shouldOpenMainScreen is false the press does nothing; bindState sets the flag for each
     * state.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {

        var shouldOpenMainScreen = false

        override fun handleOnBackPressed() {
            if (shouldOpenMainScreen) {
                requireActivity().startSingleMainActivityClearTop()
            }
        }
    }

    /**
     * Writes the picked number into the field chosen by pendingContactRequestId. Any other id,
     * including null, is only logged. The id is cleared in every case, so a second delivery
     * without a new request is logged instead of overwriting a field.
     */
    override fun onContactSelected(phoneNumber: String) {
        when (pendingContactRequestId) {
            1 -> binding.firstPersonPhoneEditText.setText(phoneNumber)
            2 -> binding.secondPersonPhoneEditText.setText(phoneNumber)
            else -> {
                Timber.e(
                    IllegalStateException(
                        "Received phone number for pending request: $pendingContactRequestId"
                    )
                )
            }
        }
        pendingContactRequestId = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.firstPersonPhoneEditText.apply {
            setText(PHONE_PREFIX)
            // Moves the cursor past the three-character prefix so typing continues after "+7 ".
            // The mask watcher added next reformats the text on each edit.
            setSelection(text!!.length)
            addTextChangedListener(PhoneMaskWatcher("+7 (###) ### ## ##"))
        }
        binding.secondPersonPhoneEditText.apply {
            setText(PHONE_PREFIX)
            setSelection(text!!.length)
            addTextChangedListener(PhoneMaskWatcher("+7 (###) ### ## ##"))
        }
        setupListeners()
        observeViewModel()
    }

    private fun setupListeners() {
        // Tying the callback to viewLifecycleOwner removes it when the view is destroyed, so it
        // cannot act on a dead binding.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            onBackPressedCallback
        )
        with(binding) {
            // Each edit clears that field's error, so a validation message disappears once the
            // user starts fixing it and returns only when a new state is bound.
            incomeEditText.doAfterTextChanged { incomeInput.error = null }
            educationEditText.doAfterTextChanged { educationInput.error = null }
            educationEditText.setSafeOnClickListener {
                showEducationList()
            }
            firstPersonLastNameEditText.doAfterTextChanged { firstPersonLastNameInput.error = null }
            firstPersonNameEditText.doAfterTextChanged { firstPersonNameInput.error = null }
            // Phone fields clear their error when they gain focus rather than when the text
            // changes.
            firstPersonPhoneEditText.onFocusChangeListener =
                View.OnFocusChangeListener { _, hasFocus ->
                    if (hasFocus) {
                        firstPersonPhoneInput.error = null
                    }
                }
            firstPersonPhoneInput.setEndIconOnClickListener {
                // Must be set before pickContact, because onContactSelected uses it to choose the
                // target field.
                pendingContactRequestId = 1
                pickContact()
            }
            secondPersonLastNameEditText.doAfterTextChanged { secondPersonLastNameInput.error = null }
            secondPersonNameEditText.doAfterTextChanged { secondPersonNameInput.error = null }
            secondPersonPhoneEditText.onFocusChangeListener =
                View.OnFocusChangeListener { _, hasFocus ->
                    if (hasFocus) {
                        secondPersonPhoneInput.error = null
                    }
                }
            secondPersonPhoneInput.setEndIconOnClickListener {
                pendingContactRequestId = 2
                pickContact()
            }
            actionButton.setSafeOnClickListener {
                onContinueClicked()
            }
            toolbar.setNavigationOnClickListener {
                // Calls the same callback directly, so the toolbar navigation icon and the system
                // back button behave the same way in every state.
                onBackPressedCallback.handleOnBackPressed()
            }
        }
    }

    private fun onContinueClicked() {
        with (binding) {
            // Sends raw text; validation happens in the view model. Education comes from the tag
            // set in showEducationList, so it is null until an item has been picked from the
            // dialog. Phone values keep the prefix and mask formatting.
            viewModel.onContinueClicked(
                incomeValue = incomeEditText.text.toString(),
                educationValue = educationEditText.tag as? EducationType,
                aspReceiverValue = aspSwitch.isChecked,
                // first person
                firstPersonNameValue = firstPersonNameEditText.text.toString(),
                firstPersonLastNameValue = firstPersonLastNameEditText.text.toString(),
                firstPersonPhoneNumberValue = firstPersonPhoneEditText.text.toString(),
                // second person
                secondPersonNameValue = secondPersonNameEditText.text.toString(),
                secondPersonLastNameValue = secondPersonLastNameEditText.text.toString(),
                secondPersonPhoneNumberValue = secondPersonPhoneEditText.text.toString()
            )
        }
    }

    private fun observeViewModel() {
        viewModel.stateLiveData.observe(viewLifecycleOwner, ::bindState)
        viewModel.approvedEvent.observe(viewLifecycleOwner, ::onLoanApproved)
    }

    private fun onLoanApproved(resource: Resource<String>) {
        // Empty means the flow continues without the loan and the activity closes. Success
        // forwards the string data as the first calculator argument. Any other Resource type is
        // logged and nothing happens.
        when (val value = resource) {
            is Resource.Empty -> continueWithDebitPart()
            is Resource.Success -> {
                val bundle = requireArguments()
                findNavController().navigate(
                    R.id.open_calculator_action,
                    CreditCalculatorFragment.bundle(
                        value.data,
                        bundle.getString(ARG_IBAN)!!,
                        bundle.getString(ARG_CARD_EXTERNAL_ID)!!,
                        bundle.getString(ARG_CARD_DESIGN_CODE)!!
                    )
                )
            }
            else -> Timber.e(IllegalArgumentException("Unsupported resource type: $value"))
        }
    }

    private fun bindState(questionnaireState: QuestionnaireState) {
        val context = requireContext()
        Timber.d("yyy bindState $questionnaireState")
        with(binding) {
            // Every branch sets the visibility of the toolbar, the action button, the content, the
            // progress view and the error group, so switching states never leaves views from the
            // previous one visible.
            when (questionnaireState) {
                is WaitingForUserInputState -> {
                    root.background = null
                    // Back opens the main screen from the form and from the error panel, but does
                    // nothing while a decision is awaited.
                    onBackPressedCallback.shouldOpenMainScreen = true
                    toolbar.isVisible = true
                    toolbar.setTitle(R.string.questionnaire_title)
                    actionButton.isVisible = true
                    contentView.isVisible = true
                    progressView.isVisible = false
                    errorGroup.isVisible = false
                    // Re-attaches the continue handler on every form state.
                    actionButton.setSafeOnClickListener {
                        onContinueClicked()
                    }
                    bindFieldsState(questionnaireState)
                }
                is WaitingForDecisionState -> {
                    root.background = null
                    onBackPressedCallback.shouldOpenMainScreen = false
                    toolbar.isVisible = true
                    toolbar.setTitle(R.string.make_a_decision)
                    actionButton.isVisible = false
                    contentView.isVisible = false
                    progressView.isVisible = true
                    errorGroup.isVisible = false
                    // The progress value is taken from the state on each emission, so repeated
                    // WaitingForDecisionState updates advance the same view.
                    progressView.setProgress(questionnaireState.progress)
                }
                is ErrorState -> {
                    // The error panel replaces the toolbar with a gradient background. Its retry
                    // button runs whatever action the state carries, and its label and texts are
                    // resolved against the current context.
                    root.setBackgroundResource(R.drawable.main_background_gradient)
                    onBackPressedCallback.shouldOpenMainScreen = true
                    toolbar.isVisible = false
                    actionButton.isVisible = false
                    retryButton.text = questionnaireState.actionText.getString(context)
                    retryButton.setSafeOnClickListener {
                        questionnaireState.action.invoke()
                    }
                    contentView.isVisible = false
                    progressView.isVisible = false
                    errorGroup.isVisible = true
                    errorStateTitle.text = questionnaireState.title.getString(context)
                    errorStateDescription.text = questionnaireState.message.getString(context)
                }
            }
        }
    }

    private fun continueWithDebitPart() {
        with(requireActivity()) {
            // The activity returns RESULT_CANCELED to whoever started it.
            setResult(Activity.RESULT_CANCELED)
            finish()
        }
    }

    private fun showEducationList() {
        val educationTypes = EducationType.values()
        // The names are built from educationTypes in the same order, so a checked list position
        // indexes educationTypes directly.
        val educationNames = educationTypes.map { getString(it.title) }.toTypedArray()
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(getString(R.string.questionnaire_education_hint))
            .setSingleChoiceItems(educationNames, -1) { _, _ -> }
            .setNegativeButton(getString(R.string.cancel)) { _, _ -> }
            .setPositiveButton(resources.getString(R.string.ok)) { dialogInterface, _ ->
                dialogInterface as AlertDialog
                val listView = dialogInterface.listView
                // If OK is pressed with nothing checked, the count is 0 and the field and its tag
                // stay as they were.
                if (listView.checkedItemCount > 0) {
                    val selectedItem = educationTypes[listView.checkedItemPosition]
                    binding.educationEditText.apply {
                        // Uses the resource-id overload of setText. The enum is stored in the tag,
                        // which is what onContinueClicked reads.
                        setText(selectedItem.title)
                        tag = selectedItem
                    }
                }
            }
            .show()
    }

    /**
     * Only errors and the switch are bound; typed text is left alone. A null error clears a
     * field's indicator, and a null switch value unchecks the switch.
     */
    private fun bindFieldsState(questionnaireState: WaitingForUserInputState) {
        val context = requireContext()
        with(binding) {
            incomeInput.error = questionnaireState.income.error?.getString(context)
            educationInput.error = questionnaireState.education.error?.getString(context)
            aspSwitch.isChecked = (questionnaireState.aspReceiver.value as Boolean?) ?: false
            // first person
            firstPersonLastNameInput.error = questionnaireState.firstPersonLastName.error?.getString(context)
            firstPersonNameInput.error = questionnaireState.firstPersonName.error?.getString(context)
            firstPersonPhoneInput.error = questionnaireState.firstPersonPhoneNumber.error?.getString(context)
            // second person
            secondPersonLastNameInput.error = questionnaireState.secondPersonLastName.error?.getString(context)
            secondPersonNameInput.error = questionnaireState.secondPersonName.error?.getString(context)
            secondPersonPhoneInput.error = questionnaireState.secondPersonPhoneNumber.error?.getString(context)
        }
    }

}
