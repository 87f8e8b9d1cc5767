/*
 * Runs a loan calculator screen. The user turns card credit and cash credit on or off, enters
 * amounts, picks a cash term and confirms. The view model is built from the order id, card
 * details, request type and onboarding flag, and it owns the state. Text watchers, switches and
 * dialogs push input into it, and its LiveData state is drawn back by handleStateChange.
 * Switch-off and continue answers come back as ForteAlertDialog results matched by request code; a
 * confirm event opens CreditCalculatorConfirmationDialogFragment, whose onConfirmed call reports
 * back. An accepted decision navigates to the credit contract, and a declined one starts the main
 * activity.
 */
package kz.calsavo.app.ui.auth.sign_up.calculator

import android.os.Bundle
import android.util.Range
import android.view.View
import android.widget.EditText
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputLayout
import java.math.BigInteger
import kz.calsavo.app.R
import kz.calsavo.app.core.analytics.TakeLoanAnalytics
import kz.calsavo.app.core.delegate.viewbinding.viewBindingFragment
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.extension.showToast
import kz.calsavo.app.core.platform.AmountTextWatcher
import kz.calsavo.app.core.view.ForteAlertDialog
import kz.calsavo.app.data.remote.model.product.loan.CreditRequestType
import kz.calsavo.app.databinding.FragmentCreditCalculatorBinding
import kz.calsavo.app.entity.Balance
import kz.calsavo.app.ui.auth.sign_up.credit_contract.CreditContractFragment
import kz.calsavo.app.ui.main.startMainActivityClearTop
import kz.calsavo.app.ui.main.startSingleMainActivityClearTop
import org.koin.android.ext.android.inject
import org.koin.androidx.scope.lifecycleScope
import org.koin.androidx.viewmodel.scope.viewModel
import org.koin.core.parameter.parametersOf
import kotlin.LazyThreadSafetyMode

/**
 * Implements the confirmation dialog's Listener so the summary dialog can report its confirmation
 * to this fragment.
 */
class CreditCalculatorFragment : Fragment(R.layout.fragment_credit_calculator),
    CreditCalculatorConfirmationDialogFragment.Listener {

    /**
     * Each argument is read once from the bundle built by bundle(); if it is absent, the cast to
     * String throws on first access.
     */
    private val orderRequestId: String by lazy(LazyThreadSafetyMode.NONE) { arguments?.get(ARG_ORDER_REQUEST_ID) as String }
    private val iban: String by lazy(LazyThreadSafetyMode.NONE) { arguments?.get(ARG_IBAN) as String }
    private val cardExternalId: String by lazy(LazyThreadSafetyMode.NONE) { arguments?.get(ARG_CARD_EXTERNAL_ID) as String }
    private val cardDesignCode: String by lazy(LazyThreadSafetyMode.NONE) { arguments?.get(ARG_CARD_DESIGN_CODE) as String }
    /**
     * Read from the hosting activity's intent rather than the fragment arguments; false when the
     * extra is absent.
     */
    private val isOnboardingFlow: Boolean by lazy(LazyThreadSafetyMode.NONE) {
        requireActivity().intent?.extras?.getBoolean(
            "extra_is_onboarding_flow"
        ) ?: false
    }

    /**
     * Falls back to BOTH when the extra is missing or is not a CreditRequestType; BOTH is also the
     * only type that shows the helper text group.
     */
    private val creditRequestType: CreditRequestType by lazy(LazyThreadSafetyMode.NONE) {
        requireActivity().intent?.extras?.getSerializable(
            "extra_loan_request_type"
        ) as? CreditRequestType ?: CreditRequestType.BOTH
    }

    private val binding by viewBindingFragment(FragmentCreditCalculatorBinding::bind)

    /**
     * Koin hands these values to the view model's definition by position, so their order matters;
     * the lazy arguments above are first read when this lambda runs.
     */
    private val viewModel: CreditCalculatorViewModel by lifecycleScope.viewModel(this) {
        parametersOf(
            creditRequestType,
            orderRequestId,
            CreditCalculatorViewModel.CardInfo(iban, cardExternalId, cardDesignCode),
            isOnboardingFlow
        )
    }

    private val takeLoanAnalytics: TakeLoanAnalytics by inject()

    /**
     * Enabled from creation, so it consumes every back press; when shouldOpenMainScreen is false,
     * as during ProcessingDecision, back does nothing at all.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {

        var shouldOpenMainScreen: Boolean = false

        override fun handleOnBackPressed() {
            if (shouldOpenMainScreen) {
                requireActivity().startSingleMainActivityClearTop()
            }
        }
    }

    /**
     * Blank text is sent as zero, so clearing the field reports an amount of 0 rather than no
     * amount.
     */
    private val cardCreditAmountTextWatcher = AmountTextWatcher {
        val amount = binding.cardCreditAmountEditText.textToBigInteger() ?: BigInteger.ZERO
        viewModel.onCardCreditAmountChanged(amount)
    }

    private val cashCreditAmountTextWatcher = AmountTextWatcher {
        val amount = binding.cashCreditEditText.textToBigInteger() ?: BigInteger.ZERO
        viewModel.onCashCreditAmountChanged(amount)
    }

    /**
     * Null for empty or blank text; any other text goes to the BigInteger constructor, which
     * throws NumberFormatException if it is not a plain integer.
     */
    private fun EditText.textToBigInteger(): BigInteger? {
        return this.text?.toString()?.takeIf(String::isNotBlank)?.let(::BigInteger)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.helperTextGroup.isVisible = creditRequestType == CreditRequestType.BOTH
        setupListeners()
        observeViewModel()
        handleAlertListeners()
    }

    private fun setupListeners() {
        // Tied to the view lifecycle, so the callback is removed when the view is destroyed and
        // added again on the next onViewCreated.
        requireActivity().onBackPressedDispatcher.addCallback(
            this.viewLifecycleOwner,
            onBackPressedCallback
        )
        binding.toolbar.setNavigationOnClickListener {
            requireActivity().startSingleMainActivityClearTop()
        }
        // The answer to this dialog arrives through the REQUEST_CODE_CONTINUE_DIALOG handler in
        // handleAlertListeners, not here.
        binding.continueButton.setSafeOnClickListener {
            context?.run {
                ForteAlertDialog.Companion.Builder(
                    this,
                    parentFragmentManager,
                    REQUEST_CODE_CONTINUE_DIALOG
                )
                    .setTitle(R.string.credit_calculator_confirm_dialog_title)
                    .setDescription(R.string.credit_calculator_confirm_dialog_hint)
                    .setPositiveButton(R.string.yes)
                    .setNegativeButton(R.string.no)
                    .show()
            }
        }
        // Turning a switch off does not reach the view model directly: it opens a confirmation
        // dialog, and the result handler either reports false or turns the switch back on. Turning
        // it on reports true right away, and that includes the handler turning it back on.
        binding.cardCreditSwitch.setOnCheckedChangeListener { _, isChecked ->
            if (!isChecked) {
                showConfirmUncheckDialog(REQUEST_CODE_CONFIRM_UNCHECK_CARD_DIALOG)
            } else {
                viewModel.onCardCreditCheckStateChanged(isChecked)
            }
        }
        binding.cashCreditSwitch.setOnCheckedChangeListener { _, isChecked ->
            if (!isChecked) {
                showConfirmUncheckDialog(REQUEST_CODE_CONFIRM_UNCHECK_CASH_DIALOG)
            } else {
                viewModel.onCashCreditCheckStateChanged(isChecked)
            }
        }
        binding.cardCreditAmountEditText.addTextChangedListener(cardCreditAmountTextWatcher)
        binding.cashCreditEditText.addTextChangedListener(cashCreditAmountTextWatcher)
        binding.cashCreditMonthEditText.setSafeOnClickListener {
            showChooseTermDialog { viewModel.onCashCreditTermChanged(it) }
        }
    }

    private fun showChooseTermDialog(action: (Int) -> Unit) {
        // The cast and the !! throw unless the current state is WaitingForInput with cash info;
        // the month field sits inside the cash container, which is hidden when that info is null.
        val state = viewModel.stateLiveData.value as CalculatorState.WaitingForInput
        val minTerm = state.cashCreditInfo!!.minTerm
        val maxTerm = state.cashCreditInfo!!.maxTerm
        val terms = createTermsProgression(minTerm, maxTerm)
        // The tag holds the last chosen or bound term; without one the longest term is
        // preselected. If the term is not in the list, indexOf gives -1 and no item starts
        // checked.
        val currentTerm = binding.cashCreditMonthEditText.tag as? Int ?: terms.last()

        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.credit_calculator_choose_term_title)
            .setSingleChoiceItems(
                terms.map { value ->
                    getString(R.string.credit_calculator_choose_term_item_pattern, value)
                }.toTypedArray<CharSequence>(),
                terms.indexOf(currentTerm)
            ) { _, _, -> }
            .setPositiveButton(R.string.ok) { dialog, _ ->
                val listView = (dialog as AlertDialog).listView
                // Guards the case where no item was ever checked, when checkedItemPosition would
                // not point at a term.
                if (listView.checkedItemCount > 0) {
                    val checkedItemPosition = listView.checkedItemPosition
                    val selectedTerm = terms[checkedItemPosition]
                    // The tag is set along with the text so the next dialog preselects this term.
                    binding.cashCreditMonthEditText.run {
                        setText("$selectedTerm")
                        tag = selectedTerm
                    }
                    action(selectedTerm)
                }
            }
            .show()
    }

    // Minimum term, every multiple of TERMS_STEP above it and below the maximum, then the maximum term
    private fun createTermsProgression(minTerm: Int, maxTerm: Int): List<Int> {
        // Example: min 3 and max 24 give 3, 6, 12, 18, 24. Min 6 gives 6, 12, 18, 24, because only
        // values strictly above the minimum are added. Equal bounds such as 12 and 12 give 12
        // twice. A maximum that is a multiple of TERMS_STEP appears once, since until excludes it.
        return mutableListOf<Int>().apply {
            add(minTerm)
            (0 until maxTerm step TERMS_STEP).forEach {
                if (it > minTerm) {
                    add(it)
                }
            }
            add(maxTerm)
        }
    }

    /**
     * The request code decides which of the two uncheck handlers in handleAlertListeners receives
     * the answer.
     */
    private fun showConfirmUncheckDialog(requestCode: String) {
        context?.run {
            ForteAlertDialog.Companion.Builder(
                this,
                parentFragmentManager,
                requestCode
            )
                .setTitle(R.string.credit_calculator_confirm_uncheck_title)
                .setDescription(R.string.credit_calculator_confirm_uncheck_message)
                .setPositiveButton(R.string.yes)
                .setNegativeButton(R.string.no)
                .show()
        }
    }

    private fun observeViewModel() {
        with(viewModel) {
            // Each observer is bound to the view lifecycle, so a recreated view receives the
            // latest state again and redraws it.
            stateLiveData.observe(viewLifecycleOwner) { handleStateChange(it) }
            decisionAcceptedEvent.observe(viewLifecycleOwner) { onDecisionAccepted() }
            decisionDeclinedEvent.observe(viewLifecycleOwner) { onDecisionDeclined() }
            confirmEvent.observe(viewLifecycleOwner) { onConfirmationRequired(it) }
        }
    }

    /**
     * Only the order id is passed on to the contract screen.
     */
    private fun onDecisionAccepted() {
        findNavController().navigate(
            R.id.open_credit_contract,
            CreditContractFragment.bundle(orderRequestId)
        )
    }

    private fun onDecisionDeclined() {
        requireActivity().startMainActivityClearTop()
    }

    private fun findConfirmationFragment(): CreditCalculatorConfirmationDialogFragment? {
        return childFragmentManager.findFragmentByTag(CONFIRMATION_DIALOG_TAG) as? CreditCalculatorConfirmationDialogFragment
    }

    /**
     * With an error text, a toast shows the error and, on a second line, the amount error or
     * nothing. Otherwise the summary dialog opens, unless one with the same tag is already
     * attached, so repeated events do not stack dialogs.
     */
    private fun onConfirmationRequired(data: CalculatorConfirmationData) {
        val errorText = data.errorText
        if (errorText != null) {
            val errorMessage = errorText.getString(requireContext())
            val amountErrorMessage = data.amountError?.getString(requireContext()).orEmpty()
            requireContext().showToast("$errorMessage\n$amountErrorMessage")
        } else {
            val sum = findConfirmationFragment()
            if (sum == null) {
                // Null amounts stay null instead of being formatted; the term is passed as it is.
                CreditCalculatorConfirmationDialogFragment.newInstance(
                    data.cardAmount?.let(::formatAmount),
                    data.cashAmount?.let(::formatAmount),
                    data.cashTerm
                ).show(
                    childFragmentManager,
                    CONFIRMATION_DIALOG_TAG
                )
            }
        }
    }

    private fun handleStateChange(state: CalculatorState) {
        // Every state emission first closes an open confirmation dialog, so the dialog cannot
        // outlive the state it was shown for.
        findConfirmationFragment()?.dismiss()
        // Each branch sets the visibility of the same set of views, so no part of a previous state
        // stays on screen. Back returns to the main screen in every state except
        // ProcessingDecision, where back is ignored, although the toolbar arrow still leads out.
        when (state) {
            is CalculatorState.LoadingLoans -> {
                onBackPressedCallback.shouldOpenMainScreen = true
                binding.continueButton.isVisible = false
                binding.contentContainer.isVisible = false
                binding.errorContainer.isVisible = false
                binding.statusProgressBar.isVisible = false
                binding.progressBar.isVisible = true
                binding.toolbar.setTitle(R.string.credit_calculator_title)
                // Without a navigation icon the toolbar offers no way out while loans load; only
                // back works.
                binding.toolbar.navigationIcon = null
            }
            is CalculatorState.WaitingForInput -> {
                onBackPressedCallback.shouldOpenMainScreen = true
                binding.continueButton.isVisible = true
                binding.contentContainer.isVisible = true
                binding.errorContainer.isVisible = false
                binding.progressBar.isVisible = false
                binding.statusProgressBar.isVisible = false
                binding.toolbar.setTitle(R.string.credit_calculator_title)
                binding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back)
                bindWaitingForDecisionState(state)
            }
            is CalculatorState.ProcessingDecision -> {
                onBackPressedCallback.shouldOpenMainScreen = false
                binding.continueButton.isVisible = false
                binding.contentContainer.isVisible = false
                binding.progressBar.isVisible = false
                binding.errorContainer.isVisible = false
                binding.statusProgressBar.isVisible = true
                binding.statusProgressBar.setProgress(state.progress)
                binding.toolbar.setTitle(R.string.credit_calculator_prepare_title)
                binding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back)
            }
            is CalculatorState.ProcessingError -> {
                onBackPressedCallback.shouldOpenMainScreen = true
                binding.continueButton.isVisible = false
                binding.contentContainer.isVisible = false
                binding.errorContainer.isVisible = true
                binding.progressBar.isVisible = false
                binding.statusProgressBar.isVisible = false
                binding.toolbar.setTitle(R.string.credit_calculator_title)
                binding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back)
                binding.errorStateDescription.setText(state.message.getString(requireContext()))
                binding.buttonRetry.setText(state.actionText.getString(requireContext()))
                // The click listener is replaced on each error state, so retry runs the action of
                // the latest one; a null action makes the button do nothing.
                binding.buttonRetry.setSafeOnClickListener { state.action?.invoke() }
            }
        }
    }

    private fun bindWaitingForDecisionState(state: CalculatorState.WaitingForInput) {
        binding.totalLimitApprovedTextView.text = getString(
            R.string.credit_calculator_limit_title,
            state.approvedTotalAmount.getString(requireContext())
        )
        // The same approved amount is shown twice: once inside the title pattern and once on its
        // own.
        binding.totalLimitTextView.text = state.approvedTotalAmount.getString(requireContext())
        binding.continueButton.isEnabled = state.isContinueButtonEnabled
        // Card info presence controls the cash switch, and cash info presence controls the card
        // switch. A switch is shown only when the other option exists too, so a lone option cannot
        // be switched off.
        val showCashCredit = state.cardInfo != null
        val showCardCredit = state.cashCreditInfo != null
        bindCardCreditInfo(state.cardInfo, showCardCredit)
        bindCashCreditInfo(state.cashCreditInfo, showCashCredit)
    }

    private fun bindCardCreditInfo(info: CreditByCardInfo?, showCashCredit: Boolean) {
        if (info == null) {
            binding.containerCardCredit.isVisible = false
        } else {
            binding.containerCardCredit.isVisible = true
            val isEnabled = info.isEnabled
            binding.cardCreditSwitch.isVisible = showCashCredit
            binding.cardCreditSwitch.isChecked = isEnabled
            binding.cardCreditAmountTextInput.isVisible = isEnabled
            // Goes through setCardCreditAmount so the watcher does not echo this value back to the
            // view model.
            binding.cardCreditAmountEditText.setCardCreditAmount(info.amount)
            val helperText = formatAmountRange(info.amountRestrictions)
            showHelperOrErrorText(
                textInput = binding.cardCreditAmountTextInput,
                helperText = helperText,
                error = info.amountError?.getString(requireContext())
            )
        }
    }

    private fun bindCashCreditInfo(info: CashCreditInfo?, showCardCredit: Boolean) {
        if (info == null) {
            binding.containerCashCredit.isVisible = false
        } else {
            val isEnabled = info.isEnabled
            binding.containerCashCredit.isVisible = true
            binding.cashCreditSwitch.isVisible = showCardCredit
            binding.cashCreditSwitch.isChecked = isEnabled
            binding.cashCreditAmountTextInput.isVisible = isEnabled
            binding.cashCreditMonthTextInput.isVisible = isEnabled
            binding.cashCreditPayment.isVisible = isEnabled
            binding.cashCreditEditText.setCashCreditAmount(info.amount)
            val helperText = formatAmountRange(info.amountRestrictions)
            showHelperOrErrorText(
                textInput = binding.cashCreditAmountTextInput,
                helperText = helperText,
                error = info.amountError?.getString(requireContext())
            )
            // The month field has no text watcher, so setting its text here reports nothing; term
            // changes reach the view model only through the term dialog.
            binding.cashCreditMonthEditText.setText("${info.term}")
            binding.cashCreditMonthTextInput.helperText = getString(
                R.string.credit_calculator_month_range_pattern,
                info.minTerm,
                info.maxTerm
            )
            // Keeps the tag in step with the state's term so the term dialog preselects it.
            binding.cashCreditMonthEditText.tag = info.term
            binding.cashCreditPayment.text = info.monthlyPayment.getString(requireContext())
        }
    }

    private fun showHelperOrErrorText(
        textInput: TextInputLayout,
        helperText: CharSequence?,
        error: CharSequence?
    ) {
        // An error replaces the helper text; the helper text is set again only once the error
        // clears.
        if (error != null) {
            textInput.error = error
        } else {
            textInput.error = null
            textInput.helperText = helperText
        }
    }

    /**
     * Rewrites the text only when it differs, which keeps the cursor in place while the user types
     * a value the state already holds. The watcher is detached during setText so the change is not
     * reported as user input. A null amount clears the field.
     */
    private fun EditText.setCardCreditAmount(value: BigInteger?) {
        val newValue = value?.toString()
        if (newValue != this.text?.toString()) {
            this.removeTextChangedListener(cardCreditAmountTextWatcher)
            this.setText(newValue)
            this.addTextChangedListener(cardCreditAmountTextWatcher)
        }
    }

    /**
     * Same as setCardCreditAmount, for the cash field and its own watcher.
     */
    private fun EditText.setCashCreditAmount(value: BigInteger?) {
        val newValue = value?.toString()
        if (newValue != this.text?.toString()) {
            this.removeTextChangedListener(cashCreditAmountTextWatcher)
            this.setText(newValue)
            this.addTextChangedListener(cashCreditAmountTextWatcher)
        }
    }

    /**
     * Both bounds are formatted without a currency sign and placed into the range pattern as
     * lower, then upper.
     */
    private fun formatAmountRange(range: Range<BigInteger>): String {
        val lower = formatAmount(range.lower, withCurrencySign = false)
        val upper = formatAmount(range.upper, withCurrencySign = false)
        return getString(R.string.credit_calculator_amount_range_pattern, lower, upper)
    }

    private fun formatAmount(amount: BigInteger, withCurrencySign: Boolean = true): String {
        // The amount goes through Double, so values above 2^53 lose exact digits; KZT is the
        // currency code handed to Balance.
        return Balance(amount.toDouble(), "KZT").format(withCurrencySign = withCurrencySign)
    }

    /**
     * Called by CreditCalculatorConfirmationDialogFragment through the Listener interface when the
     * summary is confirmed.
     */
    override fun onConfirmed() {
        viewModel.onConfirmClicked()
    }

    /**
     * Results are matched by request code, so each switch's dialog and the continue dialog reach
     * only their own handler.
     */
    private fun handleAlertListeners() {
        // true: the switch stays off and the change is reported; false: the switch is turned back on
        val cardCallback: (Boolean) -> Unit = { isConfirmed ->
            binding.cardCreditSwitch.isChecked = !isConfirmed
            if (isConfirmed) {
                // Analytics is sent only for a confirmed switch-off, tagged with the option and
                // the onboarding flag.
                takeLoanAnalytics.onLoanOptionSwitchedOff("card", isOnboardingFlow)
                viewModel.onCardCreditCheckStateChanged(false)
            }
        }
        // The first lambda passes false to the callback and the second passes true.
        ForteAlertDialog.subscribeListeners(
            parentFragmentManager,
            this,
            REQUEST_CODE_CONFIRM_UNCHECK_CARD_DIALOG,
            { cardCallback(false) },
            { cardCallback(true) }
        )
        val cashCallback: (Boolean) -> Unit = { isConfirmed ->
            binding.cashCreditSwitch.isChecked = !isConfirmed
            if (isConfirmed) {
                takeLoanAnalytics.onLoanOptionSwitchedOff("cash", isOnboardingFlow)
                viewModel.onCashCreditCheckStateChanged(false)
            }
        }
        ForteAlertDialog.subscribeListeners(
            parentFragmentManager,
            this,
            REQUEST_CODE_CONFIRM_UNCHECK_CASH_DIALOG,
            { cashCallback(false) },
            { cashCallback(true) }
        )
        // Only one handler is given here; it starts the request through onContinueClicked.
        ForteAlertDialog.subscribeListeners(
            parentFragmentManager,
            this,
            REQUEST_CODE_CONTINUE_DIALOG,
            {
                viewModel.onContinueClicked()
            }
        )
    }

    companion object {
        private const val ARG_ORDER_REQUEST_ID = "arg_order_request_id"
        private const val ARG_IBAN = "arg_iban"
        private const val ARG_CARD_EXTERNAL_ID = "arg_card_external_id"
        private const val ARG_CARD_DESIGN_CODE = "arg_card_design_code"
        private const val REQUEST_CODE_CONFIRM_UNCHECK_CARD_DIALOG =
            "REQUEST_CODE_CONFIRM_UNCHECK_CARD_DIALOG"
        private const val REQUEST_CODE_CONFIRM_UNCHECK_CASH_DIALOG =
            "REQUEST_CODE_CONFIRM_UNCHECK_CASH_DIALOG"
        private const val REQUEST_CODE_CONTINUE_DIALOG =
            "REQUEST_CODE_CONTINUE_DIALOG"

        private const val CONFIRMATION_DIALOG_TAG = "confirmation_dialog"

        /**
         * Step in months between the terms offered by createTermsProgression.
         */
        private const val TERMS_STEP = 6

        /**
         * These keys must match the ones read by the lazy argument properties; all four are
         * required.
         */
        fun bundle(orderRequestId: String, iban: String, cardExternalId: String, cardDesignCode: String): Bundle {
            return bundleOf(
                ARG_ORDER_REQUEST_ID to orderRequestId,
                ARG_IBAN to iban,
                ARG_CARD_EXTERNAL_ID to cardExternalId,
                ARG_CARD_DESIGN_CODE to cardDesignCode
            )
        }
    }
}
