/*
 * Builds a bid from the instrument and, optionally, an order-book offer passed in the arguments.
 * The chosen side decides the currencies. The account whose currency is spent is looked up among
 * the user's accounts, and its balance, best rate and rate corridor arrive through the view
 * model's live data. Each amount change asks for a new fee, and the totals are recomputed locally
 * from amount, rate and the last fee on every change. Amount and rate checks run from the forex
 * keyboard's enter and ready keys and again on submit. Only a bid that passes both is packed into
 * a CreateBidDto and sent to the confirmation screen.
 */
package kz.calsavo.app.ui.exchange.bids.create

import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.navigation.fragment.findNavController
import kz.calsavo.app.R
import kz.calsavo.app.core.delegate.viewbinding.viewBindingFragment
import kz.calsavo.app.core.extension.navigateSafe
import kz.calsavo.app.core.extension.showToast
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.matomo.ForexAnalytics
import kz.calsavo.app.core.platform.BaseFragment
import kz.calsavo.app.core.storage.KeyValueStorage
import kz.calsavo.app.core.view.ForteLoaderDialog
import kz.calsavo.app.databinding.FragmentCreateBidBinding
import kz.calsavo.app.entity.Balance
import kz.calsavo.app.entity.exchange.FinancialInstrument
import kz.calsavo.app.ui.exchange.bids.create.usecases.RateResult
import kz.calsavo.app.ui.exchange.bids.list.pager.usecases.ActualOffersResult
import kz.calsavo.app.ui.exchange.confirmation.ExchangeConfirmationFragment
import kz.calsavo.app.ui.exchange.home.usecases.OperationType
import kz.calsavo.app.ui.exchange.home.usecases.OrderType
import kz.calsavo.app.ui.exchange.settings.ExchangeSteps
import kz.calsavo.app.ui.exchange.settings.usecases.UserAccountsExchange
import org.koin.android.ext.android.inject
import org.koin.androidx.scope.lifecycleScope
import org.koin.androidx.viewmodel.scope.viewModel

/**
 * A buy or sell bid on one instrument: amount and rate are typed on the forex keyboard, checked
 * against the instrument's lot, limits, balance and the rate corridor, then sent to confirmation.
 * Opened from a bid in the order book, it starts as the opposite side at that bid's rate.
 */
class CreateBidFragment : BaseFragment(R.layout.fragment_create_bid) {

    private val binding by viewBindingFragment(FragmentCreateBidBinding::bind)

    private val viewModel by lifecycleScope.viewModel<CreateBidViewModel>(this)

    private val forexAnalytics: ForexAnalytics by inject()

    private val storage: KeyValueStorage by inject()

    private val loader by lazy { ForteLoaderDialog(requireContext()) }

    private val instrument: FinancialInstrument by lazy {
        // requireNotNull fails on first use when the instrument argument is missing, so the screen
        // must be opened with bundle().
        requireNotNull(requireArguments().getParcelable(ARG_INSTRUMENT))
    }

    private val selectedOffer: ActualOffersResult? by lazy {
        // Null when the screen is opened for a fresh bid rather than from an offer.
        requireArguments().getParcelable(ARG_SELECTED_OFFER)
    }

    /**
     * Starts as BUY; an offer in the arguments can flip it in onViewCreated before the radio
     * buttons are set from it.
     */
    private var operationType = OperationType.BUY
    private var userAccounts: List<UserAccountsExchange> = emptyList()
    /**
     * balance and rateLimits stay null until they are loaded for the current side; while null, the
     * balance and corridor checks are skipped.
     */
    private var balance: Double? = null
    private var rateLimits: RateResult? = null
    /**
     * The last fee received. It stays at 0.0 until the first fee arrives and is not reset when the
     * side changes, so the totals use the previous fee until the new one comes in.
     */
    private var fee: Double = 0.0

    /**
     * Null for empty or non-numeric text, such as "" or "1,5".
     */
    private val amount get() = binding.amountInput.text.toString().toDoubleOrNull()
    private val rate get() = binding.rateInput.text.toString().toDoubleOrNull()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The offer's values are set before the text listeners exist, so they do not trigger
        // onInputChanged on their own.
        selectedOffer?.let { offer ->
            // Answering someone's bid means taking its other side.
            operationType = if (offer.orderType == OrderType.BUY) OperationType.SELL else OperationType.BUY
            binding.amountInput.setText(offer.sumBase.toString())
            binding.rateInput.setText(offer.rate.toString())
        }
        initViews()
        // This explicit call makes up for that: it asks for the fee and fills in the totals for
        // the prefilled offer.
        selectedOffer?.let { onInputChanged(true) }
        observeViewModel()
        forexAnalytics.openScreenCreateBid(instrument.codeFinancialInstrument)
        // Loading the accounts starts the chain: once they arrive, loadRates requests the data for
        // the paying account.
        viewModel.getUserAccounts()
    }

    private fun initViews() {
        binding.toolbarLayout.title = instrument.nameFinancialInstrument
        binding.toolbarLayout.setNavigationOnClickListener { handleBackPress() }

        binding.buyRadioButton.isChecked = operationType == OperationType.BUY
        binding.sellRadioButton.isChecked = operationType == OperationType.SELL
        binding.radioGroup.setOnCheckedChangeListener { _, checkedId ->
            operationType = if (checkedId == R.id.sellRadioButton) OperationType.SELL else OperationType.BUY
            if (operationType == OperationType.SELL) {
                forexAnalytics.sellButtonChecked(instrument.codeFinancialInstrument)
            } else {
                forexAnalytics.buyButtonChecked(instrument.codeFinancialInstrument)
            }
            // A side change switches the paying account and the currencies, so the rate data and
            // the fee are requested again.
            loadRates()
            amount?.let { viewModel.calculateFee(instrument.instrumentId, it, operationType, false) }
            showTotals()
        }

        // The keyboard's ready key goes through OnReadyReference, and the enter keys go through
        // ValidateAmountReference and ValidateRateReference, each built on this fragment.
        val readyReference = OnReadyReference(this)
        binding.forexKeyboardView.onReady = { readyReference() }
        // The amount steps by the instrument's lot size, while the rate uses the step
        // ExchangeSteps gives for this instrument's name and decimals.
        attachKeyboard(binding.amountInput, instrument.aliquot, ValidateAmountReference(this))
        attachKeyboard(
            binding.rateInput,
            ExchangeSteps.stepFor(storage, instrument.nameFinancialInstrument, instrument.decimal),
            ValidateRateReference(this)
        )
        binding.amountInput.doAfterTextChanged { onInputChanged(true) }
        binding.rateInput.doAfterTextChanged { onInputChanged(false) }
        binding.submitButton.setOnClickListener { submit() }
    }

    /**
     * The field takes its input from the forex keyboard, whose +/- keys move it by [step] and
     * whose enter key checks it.
     */
    private fun attachKeyboard(input: EditText, step: Double, onEnter: () -> Any?) {
        // The system keyboard stays closed, so only the forex keyboard edits these fields.
        input.showSoftInputOnFocus = false
        input.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) return@setOnFocusChangeListener
            binding.forexKeyboardView.editText = input
            binding.forexKeyboardView.step = step
            binding.forexKeyboardView.onEnter = { onEnter() }
            binding.forexKeyboardView.isVisible = true
        }
    }

    private fun observeViewModel() {
        viewModel.userAccountsLiveData.observe(viewLifecycleOwner) { state ->
            handleLoading(state)
            if (state is Resource.Success) {
                userAccounts = state.data
                loadRates()
            }
        }
        viewModel.bestExchangeRateLiveData.observe(viewLifecycleOwner) { state ->
            handleLoading(state)
            if (state is Resource.Success) {
                // The side is read when the result arrives, so the best rate shown matches the
                // side selected at that moment.
                val best = if (operationType == OperationType.BUY) state.data.buyValue else state.data.sellValue
                binding.bestRateText.text = best?.toString().orEmpty()
            }
        }
        viewModel.balanceLiveData.observe(viewLifecycleOwner) { state ->
            handleLoading(state)
            if (state is Resource.Success) {
                balance = state.data.balance
                // The balance belongs to the paying account and is labelled in the currency spent
                // on this side.
                binding.balance.text = Balance(state.data.balance, spentCurrency()).toString()
            }
        }
        viewModel.rateLiveData.observe(viewLifecycleOwner) { state ->
            handleLoading(state)
            if (state is Resource.Success) {
                // Kept for checkRate, which accepts both bounds of this range.
                rateLimits = state.data
                binding.accountingRating.text = "${state.data.acceptLimitMin} – ${state.data.acceptLimitMax}"
            }
        }
        viewModel.feeLiveData.observe(viewLifecycleOwner) { state ->
            handleLoading(state)
            if (state is Resource.Success) {
                fee = state.data.fee
                showTotals()
            }
        }
    }

    /**
     * All five streams share the one loader and error display, and each emission shows or hides
     * the loader according to its own state.
     */
    private fun handleLoading(state: Resource<*>) {
        loader.showOrHide(state is Resource.Loading)
        if (state is Resource.Error) showError(state.exception)
    }

    /** BUY pays with the quote currency, SELL with the base currency. */
    private fun spentCurrency(): String =
        if (operationType == OperationType.BUY) instrument.quoteCurrency.code else instrument.baseCurrency.code

    private fun receivedCurrency(): String =
        if (operationType == OperationType.BUY) instrument.baseCurrency.code else instrument.quoteCurrency.code

    private fun loadRates() {
        // Cleared first, so that the checks do not use the previous side's balance or corridor
        // while the new ones load.
        balance = null
        rateLimits = null
        val account = userAccounts.firstOrNull { it.accountCurrency == spentCurrency() }
        // Without an account in the spent currency nothing is requested, and the balance and
        // corridor checks stay off.
        if (account == null) {
            requireContext().showToast(R.string.not_set_accounts)
            return
        }
        viewModel.getBestExchangeRateBalanceRate(account.accountCode, instrument.instrumentId, operationType)
    }

    private fun onInputChanged(isAmount: Boolean) {
        // Only an amount change affects the fee; a rate change just clears its own error and
        // redraws the totals.
        if (isAmount) {
            binding.amountInput.error = null
            amount?.let { viewModel.calculateFee(instrument.instrumentId, it, operationType, false) }
        } else {
            binding.rateInput.error = null
        }
        showTotals()
    }

    /**
     * Example with amount 100, rate 470 and fee 50: BUY writes off 47050 in the quote currency and
     * deposits 100 in the base currency. SELL writes off 100 in the base currency and deposits
     * 46950 in the quote currency. The commission is always shown in the quote currency.
     */
    private fun showTotals() {
        val amount = amount ?: 0.0
        val total = amount * (rate ?: 0.0)
        binding.totalSumTextView.text = Balance(total, instrument.quoteCurrency.code).toString()
        binding.commissionValue.text = Balance(fee, instrument.quoteCurrency.code).toString()
        val writeOff = if (operationType == OperationType.BUY) total + fee else amount
        val deposit = if (operationType == OperationType.BUY) amount else total - fee
        binding.totalWriteOff.text = Balance(writeOff, spentCurrency()).toString()
        binding.depositingAmount.text = Balance(deposit, receivedCurrency()).toString()
    }

    /**
     * The amount is at least the instrument's minimum, at most its maximum for a person, a whole
     * number of lots, and for a sale no more than the balance.
     */
    fun validateAmount() {
        checkAmount()
        // Moving focus to the rate field hands the forex keyboard over to it, whatever the check's
        // result.
        binding.rateInput.requestFocus()
    }

    private fun checkAmount(): Boolean {
        val amount = amount
        val error = when {
            // The first failing rule wins, and a null amount fails here, so the later rules only
            // ever see a number.
            amount == null || amount < instrument.minAmount ->
                getString(R.string.min_amount, instrument.minAmount.toString())
            instrument.maxAmountFl?.let { amount > it } == true ->
                getString(R.string.max_amount, instrument.maxAmountFl.toString())
            // A lot size of zero turns this rule off. IEEEremainder gives the remainder from the
            // nearest multiple, so with a lot of 100 an amount of 250 leaves 50 and fails, while
            // 300 leaves 0 and passes. The 1e-9 margin absorbs floating-point error.
            instrument.aliquot > 0 && Math.abs(Math.IEEEremainder(amount, instrument.aliquot)) > 1e-9 ->
                getString(R.string.impossible_to_create_bid)
            // A buy is not checked against the balance here.
            operationType == OperationType.SELL && balance?.let { amount > it } == true ->
                getString(R.string.text_insufficient_funds)
            else -> null
        }
        binding.amountInput.error = error
        // Analytics records the amount only when it passes.
        if (error == null) forexAnalytics.amountInput(instrument.codeFinancialInstrument, operationType.name)
        return error == null
    }

    /**
     * The rate stays inside the corridor the exchange accepts for this instrument.
     */
    fun validateRate() {
        checkRate()
        // The keyboard is hidden after the check, whatever its result.
        binding.forexKeyboardView.isVisible = false
    }

    private fun checkRate(): Boolean {
        val rate = rate
        val limits = rateLimits
        val error = when {
            rate == null || rate <= 0 -> getString(R.string.impossible_to_create_bid)
            // Both corridor bounds are accepted; with no corridor loaded, only a positive rate is
            // required.
            limits != null && (rate < limits.acceptLimitMin || rate > limits.acceptLimitMax) ->
                getString(R.string.impossible_to_create_bid)
            else -> null
        }
        binding.rateInput.error = error
        if (error == null) forexAnalytics.rateInput(instrument.codeFinancialInstrument, operationType.name)
        return error == null
    }

    /**
     * The ready key checks both fields at once, so both errors can show together.
     */
    fun onReady() {
        binding.forexKeyboardView.isVisible = false
        checkAmount()
        checkRate()
    }

    private fun submit() {
        // || stops at the first failure, so a bad amount leaves the rate field's error as it was.
        if (!checkAmount() || !checkRate()) return
        // Both checks already reject null values; these returns only make amount and rate non-null
        // here.
        val amount = amount ?: return
        val rate = rate ?: return
        forexAnalytics.applyBid(instrument.codeFinancialInstrument, operationType.name)
        // The total is recomputed from the current fields, while the commission is the last fee
        // received.
        val dto = CreateBidDto(
            userAccounts = userAccounts,
            instrument = instrument,
            amount = amount,
            total = amount * rate,
            commission = fee,
            operationType = operationType,
            rate = rate
        )
        navigateSafe(R.id.open_confirmation, ExchangeConfirmationFragment.bundle(dto))
    }

    /**
     * navigateUp returns false when this is the first screen of the graph, and then the activity
     * is closed.
     */
    override fun handleBackPress() {
        super.handleBackPress()
        if (!findNavController().navigateUp()) requireActivity().finish()
    }

    companion object {
        private const val ARG_INSTRUMENT = "ARG_INSTRUMENT"
        private const val ARG_SELECTED_OFFER = "ARG_SELECTED_OFFER"

        /**
         * A null offer is stored as null, and selectedOffer reads it back as a fresh bid.
         */
        fun bundle(instrument: FinancialInstrument, selectedOffer: ActualOffersResult?) = Bundle().apply {
            putParcelable(ARG_INSTRUMENT, instrument)
            putParcelable(ARG_SELECTED_OFFER, selectedOffer)
        }
    }
}
