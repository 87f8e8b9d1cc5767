/*
 * Drives a loan calculator screen: on creation it loads the loan offer for the order, runs it
 * through `CreditCalculator`, and publishes the result as a `CalculatorState` through
 * `stateLiveData`. Each user edit is checked against the limits from the last calculation. A valid
 * edit triggers a full recalculation; an invalid one only patches the displayed state with error
 * texts. Continue emits a confirmation summary of the displayed state. Confirm posts the decision
 * built from the last calculation, then follows the order status flow, raising progress until a
 * final status arrives.
 */
package kz.calsavo.app.ui.auth.sign_up.calculator

import android.util.Range
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.math.BigInteger
import kotlinx.coroutines.flow.transformWhile
import kotlinx.coroutines.launch
import kz.calsavo.app.R
import kz.calsavo.app.core.analytics.TakeLoanAnalytics
import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.core.platform.SingleLiveEvent
import kz.calsavo.app.core.utils.TextResource
import kz.calsavo.app.data.remote.model.product.loan.CreditRequestType
import kz.calsavo.app.data.remote.model.product.loan.ForteBlackSasLoanInfo
import kz.calsavo.app.data.remote.model.product.loan.LoanStatus
import kz.calsavo.app.domain.products.loans.forteblack.GetForteBlackLoansInfoUseCase
import kz.calsavo.app.domain.products.loans.forteblack.LoanOrderStatus
import kz.calsavo.app.domain.products.loans.forteblack.ObserveForteBlackLoanStatusUseCase
import kz.calsavo.app.domain.products.loans.forteblack.PostLoanDecisionUseCase
import kz.calsavo.app.entity.Balance
import timber.log.Timber

/**
 * The state fields `loanInfo`, `calculatorResult`, `lastInputState` and `userInput` are touched
 * only from `viewModelScope` coroutines and UI callbacks, so they are read and written in call
 * order rather than concurrently.
 */
class CreditCalculatorViewModel(
    private val orderRequestId: String,
    private val creditRequestType: CreditRequestType,
    private val cardInfo: CardInfo,
    private val isOnboardingFlow: Boolean,
    private val creditCalculator: CreditCalculator,
    private val getForteBlackLoansInfoUseCase: GetForteBlackLoansInfoUseCase,
    private val postLoanDecisionUseCase: PostLoanDecisionUseCase,
    private val observeForteBlackLoanStatusUseCase: ObserveForteBlackLoanStatusUseCase,
    private val takeLoanAnalytics: TakeLoanAnalytics
) : ViewModel() {

    /**
     * Card identifiers copied unchanged into `PostLoanDecisionUseCase.CardData` when the decision
     * is confirmed.
     */
    data class CardInfo(val iban: String, val cardExternalId: String, val cardDesignCode: String)

    /**
     * Starts as `LoadingLoans` so observers see a loading state even before the `init` coroutine
     * runs.
     */
    private val _stateLiveData = MutableLiveData<CalculatorState>(CalculatorState.LoadingLoans)
    val stateLiveData: LiveData<CalculatorState> = _stateLiveData

    private val _decisionAcceptedEvent = SingleLiveEvent<Unit>()
    val decisionAcceptedEvent: LiveData<Unit> = _decisionAcceptedEvent

    private val _decisionDeclinedEvent = SingleLiveEvent<Unit>()
    val decisionDeclinedEvent: LiveData<Unit> = _decisionDeclinedEvent

    private val _confirmEvent = SingleLiveEvent<CalculatorConfirmationData>()
    val confirmEvent: LiveData<CalculatorConfirmationData> = _confirmEvent

    /**
     * Null whenever the screen is not in `WaitingForInput`, for example while loading, processing
     * or showing an error.
     */
    val currentCreditByCardInfo: CreditByCardInfo? get() {
        return (stateLiveData.value as? CalculatorState.WaitingForInput)?.cardInfo
    }

    val currentCreditByCashInfo: CashCreditInfo? get() {
        return (stateLiveData.value as? CalculatorState.WaitingForInput)?.cashCreditInfo
    }

    /**
     * Set only after a successful load; `onUserInputChanged` ignores edits until
     * `calculatorResult` exists.
     */
    private lateinit var loanInfo: ForteBlackSasLoanInfo
    /**
     * Replaced only by `recalculateResult`, so it always reflects the last input that passed
     * validation, not necessarily what is on screen.
     */
    private lateinit var calculatorResult: CreditCalculator.Result
    /**
     * Must be initialised before `onContinueClicked` or `onUserInputChanged` patch it;
     * `recalculateResult` is the first writer.
     */
    private lateinit var lastInputState: CalculatorState.WaitingForInput
    /**
     * Starts with both products enabled and no entered amounts or term, which lets the first
     * calculation choose its own defaults.
     */
    private var userInput = UserInput(true, true, null, null, null)

    init {
        loadLoanProducts()
    }

    /**
     * Every input handler copies `userInput` with one field changed and funnels it through
     * `onUserInputChanged`, so validation lives in one place.
     */
    fun onCardCreditCheckStateChanged(isChecked: Boolean) {
        onUserInputChanged(userInput.copy(isCreditByCardEnabled = isChecked))
    }

    fun onCashCreditCheckStateChanged(isChecked: Boolean) {
        onUserInputChanged(userInput.copy(isCashCreditEnabled = isChecked))
    }

    fun onCardCreditAmountChanged(amount: BigInteger) {
        onUserInputChanged(userInput.copy(enteredCardCreditAmount = amount))
    }

    fun onCashCreditAmountChanged(amount: BigInteger) {
        onUserInputChanged(userInput.copy(enteredCashCreditAmount = amount))
    }

    fun onCashCreditTermChanged(term: Int) {
        onUserInputChanged(userInput.copy(enteredTerm = term))
    }

    /**
     * Works on `lastInputState`, the displayed state, including any error texts from invalid edits
     * that were never recalculated.
     */
    fun onContinueClicked() {
        val inputState = lastInputState
        val cardInfo = inputState.cardInfo
        val cashInfo = inputState.cashCreditInfo

        // A part blocks continuing only when it exists and is enabled, and either carries an error
        // or has no positive amount entered; disabled parts are never checked.
        val cardHasError = cardInfo != null && cardInfo.isEnabled
                && (cardInfo.amountError != null || cardInfo.amount.isNullOrZero())
        val cashHasError = cashInfo != null && cashInfo.isEnabled
                && (cashInfo.amountError != null || cashInfo.amount.isNullOrZero())

        val continueErrorResId = R.string.credit_calculator_continue_amount_error
        val blockedErrorResId = R.string.credit_calculator_continue_blocked_error

        // The message depends on the amount. For example, an enabled card part with amount 0 gets
        // the continue error, while amount 500 with an out-of-range error gets the blocked error
        // plus that range text.
        if (cardHasError) {
            _confirmEvent.value = CalculatorConfirmationData(
                cardInfo?.amount,
                null,
                null,
                TextResource.create(
                    if (cardInfo?.amount.isNullOrZero())
                        continueErrorResId else blockedErrorResId
                ),
                cardInfo?.amountError
            )
        }

        // The same message choice as the card branch, written with the condition inverted; when
        // both parts fail, this assignment comes after the card one.
        if (cashHasError) {
            _confirmEvent.value = CalculatorConfirmationData(
                null,
                cashInfo?.amount,
                null,
                TextResource.create(
                    if (!cashInfo?.amount.isNullOrZero()
                    ) blockedErrorResId else continueErrorResId
                ),
                cashInfo?.amountError
            )
        }

        // Only enabled parts contribute to the confirmation. A disabled cash part yields null for
        // both its amount and its term.
        if (!cardHasError && !cashHasError) {
            _confirmEvent.value = CalculatorConfirmationData(
                cardAmount = if (cardInfo != null && cardInfo.isEnabled) cardInfo.amount else null,
                cashAmount = if (cashInfo != null && cashInfo.isEnabled) cashInfo.amount else null,
                cashTerm = if (cashInfo != null && cashInfo.isEnabled) cashInfo.term else null
            )
        }
    }

    /**
     * Reads amounts from `calculatorResult`, not from the screen, so an edit rejected by
     * validation never reaches the posted decision.
     */
    fun onConfirmClicked() {
        val cardData = PostLoanDecisionUseCase.CardData(
            externalId = cardInfo.cardExternalId,
            iban = cardInfo.iban,
            designCode = cardInfo.cardDesignCode
        )

        // The card loan always uses the product's minimum term. The `!!` requires the calculator
        // to have produced an amount for an enabled part.
        val cardLoanData = calculatorResult.creditByCardState
            ?.takeIf { userInput.isCreditByCardEnabled }
            ?.let {
                PostLoanDecisionUseCase.LoanData(
                    productNumber = it.possibleProduct.productNumber,
                    amount = it.amount!!,
                    loanRate = it.possibleProduct.rate,
                    loanTerm = it.possibleProduct.termMin
                )
            }

        // Unlike the card loan, the cash loan posts the term chosen in the calculation.
        val cashLoanData = calculatorResult.cashCreditState
            ?.takeIf { userInput.isCashCreditEnabled }
            ?.let {
                PostLoanDecisionUseCase.LoanData(
                    productNumber = it.possibleProduct.productNumber,
                    amount = it.amount!!,
                    loanRate = it.possibleProduct.rate,
                    loanTerm = it.term
                )
            }

        postUserDecision(
            cardData = cardData,
            cardLoanData = cardLoanData,
            cashLoanData = cashLoanData
        )
    }

    private fun postUserDecision(
        cardData: PostLoanDecisionUseCase.CardData,
        cardLoanData: PostLoanDecisionUseCase.LoanData?,
        cashLoanData: PostLoanDecisionUseCase.LoanData?
    ) {
        // Any exception thrown inside the block, from posting, analytics or status observation,
        // falls through to the generic retryable error below.
        viewModelScope.launch {
            try {
                // Progress starts at 10 and is raised by one per status received.
                _stateLiveData.value = CalculatorState.ProcessingDecision(10)

                postLoanDecisionUseCase.invoke(
                    requestId = orderRequestId,
                    sasId = loanInfo.sasId,
                    cardData = cardData,
                    cardLoanData = cardLoanData,
                    cashLoanData = cashLoanData
                )

                // Monthly payment is reported only when a cash loan is part of the decision.
                takeLoanAnalytics.onLoanLimitsChosen(
                    limitAmount = loanInfo.maxLoanAmount,
                    mainCardAmount = cardLoanData?.amount,
                    additionalCardAmount = cashLoanData?.amount,
                    monthlyPayment = cashLoanData?.let { calculatorResult.cashCreditState?.monthlyPayment },
                    isOnboardingFlow = isOnboardingFlow
                )

                // `transformWhile` emits each status before testing it. The final status still
                // reaches `collect`, and only then does the flow stop.
                val finalLoanStates = listOf(LoanStatus.AWAITING_CONFIRMATION, LoanStatus.ERROR)
                observeForteBlackLoanStatusUseCase.invoke(orderRequestId)
                    .transformWhile { status ->
                        emit(status)
                        status.state !in finalLoanStates
                    }
                    .collect { status ->
                        val previousState = _stateLiveData.value as CalculatorState.ProcessingDecision
                        val newProgress = previousState.progress + 1
                        // Capped so the bar never completes before a final status. For example,
                        // starting at 10, the 89th status brings it to 99, and later statuses
                        // leave it there.
                        val progress =
                            if (newProgress >= MAX_PROGRESS_BEFORE_FINISH) MAX_PROGRESS_BEFORE_FINISH
                            else newProgress
                        _stateLiveData.value = CalculatorState.ProcessingDecision(progress)

                        when (status) {
                            is LoanOrderStatus.Processing -> Unit

                            is LoanOrderStatus.AwaitingConfirmation -> {
                                // The state stays `ProcessingDecision`; navigating on from here is
                                // left to the event's observer.
                                _decisionAcceptedEvent.call()
                            }

                            is LoanOrderStatus.Error -> _stateLiveData.value =
                                CalculatorState.ProcessingError(
                                    message = TextResource.create(status.message),
                                    actionText = TextResource.create(R.string.try_again_action),
                                    action = {
                                        postUserDecision(
                                            cardData,
                                            cardLoanData,
                                            cashLoanData
                                        )
                                    }
                                )

                            is LoanOrderStatus.Declined -> {
                                // The denial action only fires the declined event and does not
                                // retry, unlike the error branches.
                                takeLoanAnalytics.onLoanDenied(isOnboardingFlow)
                                _stateLiveData.value =
                                    CalculatorState.ProcessingError(
                                        message = TextResource.create(status.message),
                                        actionText = TextResource.create(R.string.questionnaire_loan_denied_action),
                                        action = { _decisionDeclinedEvent.call() }
                                    )
                            }
                            else -> Timber.e(IllegalArgumentException("Status is not handled: $status"))
                        }
                    }
            } catch (e: Exception) {
                Timber.e(e)
                // Retrying reposts the same card and loan data, recreating the whole observation
                // from progress 10.
                _stateLiveData.value = CalculatorState.ProcessingError(
                    message = TextResource.create(R.string.contact_support_center),
                    actionText = TextResource.create(R.string.try_again_action),
                    action = {
                        postUserDecision(
                            cardData,
                            cardLoanData,
                            cashLoanData
                        )
                    }
                )
            }
        }
    }

    /**
     * Identical input is ignored. Input arriving before the first calculation is dropped entirely,
     * because `userInput` is assigned only inside the initialised branch.
     */
    private fun onUserInputChanged(newUserInput: UserInput) {
        if (newUserInput != this.userInput) {
            // A local copy of `calculatorResult` keeps the limits used for validation fixed while
            // `userInput` is replaced.
            if (this::calculatorResult.isInitialized) {
                val calculatorResult = this.calculatorResult
                this.userInput = newUserInput

                val cardAmountError =
                    calculatorResult.creditByCardState?.let { creditByCardState ->
                        getAmountError(
                            userInput.enteredCardCreditAmount,
                            creditByCardState.amountLimits
                        )
                    }

                val cashAmountError =
                    calculatorResult.cashCreditState?.let { cashCreditState ->
                        getAmountError(
                            userInput.enteredCashCreditAmount,
                            cashCreditState.amountLimits
                        )
                    }

                // True when no term was entered or no cash limits exist. For example, with term
                // limits [3, 60], entering 72 gives false and blocks recalculation without showing
                // an amount error.
                val termIsInLimits = userInput.enteredTerm?.let { enteredTerm ->
                    calculatorResult.cashCreditState?.termLimits?.contains(enteredTerm) ?: true
                } ?: true

                if (
                        cardAmountError != null ||
                        cashAmountError != null ||
                        !termIsInLimits
                ) {
                    // On invalid input, the calculator is not rerun: the last displayed state is
                    // patched with the raw entries and errors, and `calculatorResult` keeps the
                    // previous valid figures.
                    val newCardState = lastInputState.cardInfo?.copy(
                        isEnabled = userInput.isCreditByCardEnabled,
                        amount = userInput.enteredCardCreditAmount,
                        amountError = cardAmountError
                    )

                    val newCashState = lastInputState.cashCreditInfo?.copy(
                        isEnabled = userInput.isCashCreditEnabled,
                        amount = userInput.enteredCashCreditAmount,
                        term = userInput.enteredTerm
                            ?: lastInputState.cashCreditInfo!!.term,
                        amountError = cashAmountError
                    )

                    val newInputState = lastInputState.copy(
                        cardInfo = newCardState,
                        cashCreditInfo = newCashState
                    )

                    lastInputState = newInputState

                    _stateLiveData.value = newInputState

                } else {
                    // Only fully valid input reaches the calculator, which rebuilds the whole
                    // state and clears the card amount error.
                    recalculateResult(this.userInput, this.loanInfo)
                }
            }
        }
    }

    /**
     * Returns null when there is no error.
     */
    private fun getAmountError(amount: BigInteger?, limits: Range<BigInteger>): TextResource? {
        // Zero-to-zero limits mean nothing can be borrowed, so the limit-reached message wins even
        // when no amount is entered.
        if (
            limits.lower == BigInteger.ZERO &&
            limits.upper == BigInteger.ZERO
        ) {
            return TextResource.create(R.string.credit_calculator_limit_reached_error)
        }
        // `Range.contains` is inclusive. With limits [50 000, 1 000 000], 1 000 000 passes, 20 000
        // yields the range message, and 0 or null yields no error.
        return if (amount == null || amount == BigInteger.ZERO) null
        else if (amount !in limits) {
            formatAmountRange(limits)
        } else null
    }

    /**
     * The single place that rebuilds `calculatorResult`, `lastInputState` and the published state
     * together, keeping all three in step.
     */
    private fun recalculateResult(userInput: UserInput, loanInfo: ForteBlackSasLoanInfo) {
        this.calculatorResult = creditCalculator.recalculateResult(userInput, loanInfo, creditRequestType)

        val creditByCard = this.calculatorResult.creditByCardState
            ?.let {
                // The card part always starts without an amount error. The `!!` requires the card
                // product to define `aPeriod`.
                CreditByCardInfo(
                    isEnabled = userInput.isCreditByCardEnabled,
                    amount = it.amount,
                    amountRestrictions = it.amountLimits,
                    amountError = null,
                    term = it.possibleProduct.termMin,
                    rate = it.possibleProduct.rate,
                    period = it.possibleProduct.aPeriod!!
                )
            }

        val creditByCash = this.calculatorResult.cashCreditState
            ?.let {
                // The cash error is recomputed from the calculator's own amount, so a calculated
                // amount outside its limits is still flagged.
                CashCreditInfo(
                    isEnabled = userInput.isCashCreditEnabled,
                    amount = it.amount,
                    term = it.term,
                    amountRestrictions = it.amountLimits,
                    amountError = getAmountError(it.amount, it.amountLimits),
                    monthlyPayment = TextResource.create(
                        R.string.credit_calculator_monthly_payment_pattern,
                        formatAmount(it.monthlyPayment, true)
                    ),
                    hitPercents = it.hitPercents,
                    minTerm = it.termLimits.lower,
                    maxTerm = it.termLimits.upper,
                    minRate = it.rateLimits.lower,
                    maxRate = it.rateLimits.upper,
                )
            }

        // Disabled only when both parts exist and both are switched off. If only the card part
        // exists and is off, `creditByCash` is null, so continuing stays enabled.
        val isContinueEnabled = !((creditByCard != null && !creditByCard.isEnabled) && (creditByCash != null && !creditByCash.isEnabled))

        // The top balance shows the offer's maximum amount with the currency sign.
        val topBalance = formatAmount(loanInfo.maxLoanAmount.toBigInteger())
        val newInputState =
            CalculatorState.WaitingForInput(topBalance, creditByCard, creditByCash, isContinueEnabled)
        lastInputState = newInputState
        _stateLiveData.value = newInputState
    }

    /**
     * Both range ends are formatted without the currency sign, which is left to the pattern
     * string.
     */
    private fun formatAmountRange(range: Range<BigInteger>): TextResource {
        return TextResource.create(
            R.string.credit_calculator_amount_range_pattern,
            formatAmount(range.lower, false),
            formatAmount(range.upper, false)
        )
    }

    /**
     * Also serves as its own retry action, so each retry resets the screen to loading and repeats
     * the whole request.
     */
    private fun loadLoanProducts() {
        viewModelScope.launch {
            _stateLiveData.value = CalculatorState.LoadingLoans

            val result = getForteBlackLoansInfoUseCase.invoke(orderRequestId)
            if (result is Either.Left) {
                val failure = result.a
                // Only `Throwable` failures are logged; any other failure type still shows the
                // error state, just without a log entry.
                if (failure is Throwable) {
                    Timber.e(failure, "Either#onFailure called")
                }
                _stateLiveData.value = CalculatorState.ProcessingError(
                    TextResource.create(R.string.contact_support_center),
                    TextResource.create(R.string.try_again_action)
                ) {
                    loadLoanProducts()
                }
            }
            // The recalculation uses the current `userInput`, which before any edits still holds
            // the initial defaults.
            if (result is Either.Right) {
                val info = result.b
                loanInfo = info
                recalculateResult(userInput, info)
            }
        }
    }

    /**
     * The amount is converted to `Double` for formatting, so amounts beyond double precision are
     * shown rounded. The currency is always tenge (KZT).
     */
    private fun formatAmount(amount: BigInteger, withCurrencySign: Boolean = true): TextResource {
        return TextResource.create(
            Balance(amount.toDouble(), "KZT")
                .format(withCurrencySign = withCurrencySign)
        )
    }

    /**
     * Null and exact zero are treated alike; negative amounts count as non-zero.
     */
    private fun BigInteger?.isNullOrZero(): Boolean {
        return this == null || this == BigInteger.ZERO
    }

    companion object {
        /**
         * Maximum progress to show to user while processing the loan take order.
         *
         * @see CalculatorState.ProcessingDecision
         */
        private const val MAX_PROGRESS_BEFORE_FINISH = 99
    }
}
