/*
 * Loads and holds the loans overview state for the single card named by cardExternalId.
 * Grace-period and payment data, plus the active loans list, are fetched when the view model is
 * created and again on swipe refresh, and each is exposed as LiveData carrying Loading, Error or
 * Success. Mediators turn each successful payment result into a grace-period model and a list of
 * payment banners, and the banners in turn drive the installment buttons' enabled flag. The two
 * installment actions first check the cached banners for an overdue payment. Only the "before"
 * action then asks the backend about a pending installment. The available balances are kept from
 * the last successful load, and their accessors fall back to zero.
 */
package kz.calsavo.app.ui.products.loans.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.platform.SingleLiveEvent
import kz.calsavo.app.domain.products.loans.GetActiveLoansUseCase
import kz.calsavo.app.domain.products.loans.GetGracePeriodAndMonthlyPaymentsUseCase
import kz.calsavo.app.domain.products.loans.installment.CheckHasPendingInstallmentUseCase
import kz.calsavo.app.entity.Balance
import timber.log.Timber

/**
 * Every load and check below passes the same cardExternalId to its use case, so one instance
 * serves exactly one card.
 */
class LoansOverviewViewModel(
    private val cardExternalId: String,
    private val getGracePeriodAndMonthlyPaymentsUseCase: GetGracePeriodAndMonthlyPaymentsUseCase,
    private val getActiveLoansUseCase: GetActiveLoansUseCase,
    private val checkHasPendingInstallmentUseCase: CheckHasPendingInstallmentUseCase,
) : ViewModel() {

    /**
     * Written only by a successful grace/payment load, so it stays unset until the first success
     * and keeps its old value after a failed refresh.
     */
    private val _availableBalance = MutableLiveData<Balance>()
    val availableBalance: LiveData<Balance> = _availableBalance

    private val _availableOverLimit = MutableLiveData<Balance>()
    val availableOverLimit: LiveData<Balance> = _availableOverLimit

    /**
     * Holds the raw Loading, Error or Success state of the grace/payment request; the gracePeriod
     * and paymentBanners mediators read from it.
     */
    private val _gracePeriodAndMonthlyPayments =
        MutableLiveData<Resource<GetGracePeriodAndMonthlyPaymentsUseCase.Result>>()
    val gracePeriodAndMonthlyPayments: LiveData<Resource<GetGracePeriodAndMonthlyPaymentsUseCase.Result>> =
        _gracePeriodAndMonthlyPayments

    /**
     * Updated only when the source holds Success, so Loading and Error states leave the last
     * derived grace period in place.
     */
    private val _gracePeriod = MediatorLiveData<GracePeriod>()
    val gracePeriod: LiveData<GracePeriod> = _gracePeriod

    /**
     * Also used by hasOverduePayment, which makes the installment actions depend on this list
     * having been derived.
     */
    private val _paymentBanners = MediatorLiveData<List<PaymentBanner>>()
    val paymentBanners: LiveData<List<PaymentBanner>> = _paymentBanners

    private val _activeOperations = MutableLiveData<Resource<List<GetActiveLoansUseCase.Loan>>>()
    val activeOperations: LiveData<Resource<List<GetActiveLoansUseCase.Loan>>> = _activeOperations

    private val _openInstallmentBeforeEvent =
        SingleLiveEvent<Resource<OpenInstallmentBeforeState>>()
    val openInstallmentBeforeEvent: LiveData<Resource<OpenInstallmentBeforeState>> = _openInstallmentBeforeEvent

    private val _openInstallmentAfterEvent =
        SingleLiveEvent<OpenInstallmentAfterState>()
    val openInstallmentAfterEvent: LiveData<OpenInstallmentAfterState> = _openInstallmentAfterEvent

    /**
     * extractMonthlyPayment never returns null, so this is unset before the first derived banner
     * list and true after it; no code path sets it to false.
     */
    private val _isInstallmentButtonsEnabled = MediatorLiveData<Boolean>()
    val isInstallmentButtonsEnabled: LiveData<Boolean> = _isInstallmentButtonsEnabled

    /**
     * A MediatorLiveData forwards its sources only while it has an active observer, so these
     * derived values fill in only while the UI observes them.
     */
    init {
        _gracePeriod.addSource(gracePeriodAndMonthlyPayments) {
            if (it is Resource.Success) _gracePeriod.value = extractGracePeriod(it.data)
        }
        _paymentBanners.addSource(gracePeriodAndMonthlyPayments) {
            if (it is Resource.Success) _paymentBanners.value = extractMonthlyPayment(it.data)
        }

        _isInstallmentButtonsEnabled.addSource(paymentBanners) {
            _isInstallmentButtonsEnabled.value = it != null
        }

        // Both requests run as separate coroutines, and neither waits for the other.
        loadGracePeriodAndMonthlyPayment()
        loadActiveLoansAndInstallments()
    }

    /**
     * Gives Active only when graceBalance, pastDays, startDate and endDate are all non-null;
     * otherwise gives Inactive with just allDays. For example, a result with pastDays = 5 and a
     * null endDate yields Inactive.
     */
    private fun extractGracePeriod(result: GetGracePeriodAndMonthlyPaymentsUseCase.Result): GracePeriod {
        with(result.gracePeriod) {
            return if (graceBalance != null && pastDays != null && startDate != null && endDate != null) {
                GracePeriod.Active(
                    allDays = allDays,
                    pastDays = pastDays!!.toInt(),
                    amountToRepayment = graceBalance!!,
                    startDate = startDate!!,
                    endDate = endDate!!,
                )
            } else {
                GracePeriod.Inactive(
                    allDays = allDays
                )
            }
        }
    }

    /**
     * Builds the banner list, which is never empty. If monthly payment is inactive, the list is
     * just [NotUsed]. Otherwise the MonthlyPayment banner comes before the OverduePayment banner,
     * each added only if its own checks pass, and [MonthlyRepaid] is used when neither is added.
     * Example: active, next payment 0 and overdue 150 with a date gives [OverduePayment].
     */
    private fun extractMonthlyPayment(data: GetGracePeriodAndMonthlyPaymentsUseCase.Result): List<PaymentBanner> {
        val paymentBanners = arrayListOf<PaymentBanner>()
        val monthlyPayment = data.monthlyPayment
        val overduePayment = data.overduePayment

        if (!data.isMonthlyPaymentActive) {
            paymentBanners.add(PaymentBanner.NotUsed)
        } else {
            tryPutMonthlyPaymentBanner(monthlyPayment, paymentBanners)
            tryPutOverdueMonthlyPaymentBanner(overduePayment, paymentBanners)

            if (paymentBanners.isEmpty()) {
                paymentBanners.add(PaymentBanner.MonthlyRepaid)
            }
        }
        return paymentBanners
    }

    /**
     * Adds a banner only when the total next payment is strictly above zero and a next payment
     * date exists. Each product's extras follow the same two tests on their own fields and are
     * otherwise null. So a card amount of 0 drops only the card extras, not the banner.
     */
    private fun tryPutMonthlyPaymentBanner(
        monthlyPayment: GetGracePeriodAndMonthlyPaymentsUseCase.MonthlyPayment,
        paymentBanners: MutableList<PaymentBanner>
    ) {
        if (monthlyPayment.totalNextPayment.isGreaterThanZero() &&
            monthlyPayment.nextPaymentDate != null
        ) {
            // A null info object makes the safe call yield a null Balance, which isGreaterThanZero
            // treats as false, so the later !! calls run only when both fields are present.
            val monthlyExtrasCreditByCard = if (
                monthlyPayment.creditByCardAndInstallmentAdditionalInfo?.nextPayment
                    .isGreaterThanZero() &&
                monthlyPayment.creditByCardAndInstallmentAdditionalInfo?.nextPaymentDate != null
            ) {
                MonthlyExtras(
                    monthlyPayment.creditByCardAndInstallmentAdditionalInfo!!.nextPayment!!,
                    monthlyPayment.creditByCardAndInstallmentAdditionalInfo!!.nextPaymentDate!!,
                )
            } else null

            val monthlyExtrasCreditByCash = if (
                monthlyPayment.creditByCashAdditionalInfo?.nextPayment
                    .isGreaterThanZero() &&
                monthlyPayment.creditByCashAdditionalInfo?.nextPaymentDate != null
            ) {
                MonthlyExtras(
                    monthlyPayment.creditByCashAdditionalInfo!!.nextPayment!!,
                    monthlyPayment.creditByCashAdditionalInfo!!.nextPaymentDate!!,
                )
            } else null

            // The third constructor parameter keeps its default value
            val monthlyPaymentBanner = PaymentBanner.MonthlyPayment(
                monthlyPayment.totalNextPayment!!,
                monthlyPayment.nextPaymentDate,
                creditByCardAndInstallmentExtras = monthlyExtrasCreditByCard,
                creditByCashExtras = monthlyExtrasCreditByCash,
            )
            paymentBanners.add(monthlyPaymentBanner)
        }
    }

    /**
     * Adds a banner when the total overdue amount is above zero and an overdue date exists. The
     * extras test differs from the monthly one: the amount is only checked for null, not for being
     * above zero.
     */
    private fun tryPutOverdueMonthlyPaymentBanner(
        overduePayment: GetGracePeriodAndMonthlyPaymentsUseCase.OverduePayment,
        paymentBanners: MutableList<PaymentBanner>
    ) {
        if (overduePayment.totalOverduePayment.isGreaterThanZero() &&
            overduePayment.overduePaymentDate != null
        ) {
            // Extras are built when the overdue amount and its date are both present, or when
            // fines alone are present. So fines = 20 with a null amount and a null date still
            // yields extras holding those nulls.
            val overdueExtrasCreditByCard = if (
                (overduePayment.creditByCardAndInstallmentAdditionalInfo?.overduePayment != null &&
                        overduePayment.creditByCardAndInstallmentAdditionalInfo?.overduePaymentDate != null) ||
                (overduePayment.creditByCardAndInstallmentAdditionalInfo?.finesPayment != null)
            ) {
                OverdueExtras(
                    overduePayment.creditByCardAndInstallmentAdditionalInfo!!.totalOverduePayment,
                    overduePayment.creditByCardAndInstallmentAdditionalInfo!!.overduePayment,
                    overduePayment.creditByCardAndInstallmentAdditionalInfo!!.finesPayment,
                    overduePayment.creditByCardAndInstallmentAdditionalInfo!!.overduePaymentDate,
                )
            } else null

            val overdueExtrasCreditByCash = if (
                (overduePayment.creditByCashOverdueAdditionalInfo?.overduePayment != null &&
                        overduePayment.creditByCashOverdueAdditionalInfo?.overduePaymentDate != null) ||
                (overduePayment.creditByCashOverdueAdditionalInfo?.finesPayment != null)
            ) {
                OverdueExtras(
                    overduePayment.creditByCashOverdueAdditionalInfo!!.totalOverduePayment,
                    overduePayment.creditByCashOverdueAdditionalInfo!!.overduePayment,
                    overduePayment.creditByCashOverdueAdditionalInfo!!.finesPayment,
                    overduePayment.creditByCashOverdueAdditionalInfo!!.overduePaymentDate,
                )
            } else null

            // The third constructor parameter keeps its default value
            val overdueBanner = PaymentBanner.OverduePayment(
                overduePayment.overduePaymentDate,
                overduePayment.totalOverduePayment!!,
                creditByCardAndInstallmentOverdueExtras = overdueExtrasCreditByCard,
                creditByCashOverdueExtras = overdueExtrasCreditByCash,
            )
            paymentBanners.add(overdueBanner)
        }
    }

    /**
     * Publishes Loading first. A Left is logged when it is a Throwable and becomes Error, and the
     * balances are left untouched.
     */
    fun loadGracePeriodAndMonthlyPayment() {
        viewModelScope.launch {
            _gracePeriodAndMonthlyPayments.value = Resource.Loading
            when (val either = getGracePeriodAndMonthlyPaymentsUseCase.invoke(cardExternalId)) {
                is Either.Left -> {
                    val failure = either.a
                    if (failure is Throwable) Timber.e(failure, "Either#onFailure called")
                    _gracePeriodAndMonthlyPayments.value = Resource.Error(failure)
                }
                is Either.Right -> {
                    val result = either.b
                    // The balances are written before Success is posted, so any observer reacting
                    // to Success already reads the new balances.
                    _availableBalance.value = result.availableBalance
                    _availableOverLimit.value = result.availableOverLimit
                    _gracePeriodAndMonthlyPayments.value = Resource.Success(result)
                }
            }
        }
    }

    /**
     * Same Loading/Error/Success flow for the active loans list. Loading replaces any earlier
     * Success, so observers stop seeing the old list while a refresh runs.
     */
    fun loadActiveLoansAndInstallments() {
        viewModelScope.launch {
            _activeOperations.value = Resource.Loading
            when (val either = getActiveLoansUseCase.invoke(cardExternalId)) {
                is Either.Left -> {
                    val failure = either.a
                    if (failure is Throwable) Timber.e(failure, "Either#onFailure called")
                    _activeOperations.value = Resource.Error(failure)
                }
                is Either.Right -> {
                    _activeOperations.value = Resource.Success(either.b)
                }
            }
        }
    }

    /**
     * The overdue check is local and reads the cached banners. If the banners are not loaded yet,
     * the check finds no overdue payment and the flow goes on to the backend check for a pending
     * installment. That check ends in Error, DisabledHasPendingInstallment or Enabled.
     */
    fun tryOpenInstallmentBefore() {
        if (hasOverduePayment()) {
            _openInstallmentBeforeEvent.value = Resource.Success(
                OpenInstallmentBeforeState.DisabledHasOverduePayment
            )
            return
        }

        viewModelScope.launch {
            _openInstallmentBeforeEvent.value = Resource.Loading
            when (val either = checkHasPendingInstallmentUseCase.invoke(cardExternalId)) {
                is Either.Left -> {
                    val failure = either.a
                    if (failure is Throwable) Timber.e(failure, "Either#onFailure called")
                    _openInstallmentBeforeEvent.value = Resource.Error(failure)
                }
                is Either.Right -> {
                    val hasPendingInstallment = either.b
                    if (hasPendingInstallment) {
                        _openInstallmentBeforeEvent.value = Resource.Success(
                            OpenInstallmentBeforeState.DisabledHasPendingInstallment
                        )
                    } else {
                        _openInstallmentBeforeEvent.value = Resource.Success(
                            OpenInstallmentBeforeState.Enabled
                        )
                    }
                }
            }
        }
    }

    /**
     * Unlike the "before" flow, this one is synchronous and never checks for a pending
     * installment; only an overdue banner blocks it.
     */
    fun tryOpenInstallmentAfter() {
        if (hasOverduePayment()) {
            _openInstallmentAfterEvent.value = OpenInstallmentAfterState.DisabledHasOverduePayment
        } else {
            _openInstallmentAfterEvent.value = OpenInstallmentAfterState.Enabled
        }
    }

    /**
     * Reads the last derived banner list. A null list, either before the first success or while
     * paymentBanners is unobserved, counts as having no overdue payment.
     */
    fun hasOverduePayment(): Boolean {
        return (paymentBanners.value ?: emptyList()).any { it is PaymentBanner.OverduePayment }
    }

    /**
     * A missing value is logged as an error and replaced by Balance.zero(), so callers cannot tell
     * "not loaded" from a real zero.
     */
    fun availableOverLimitOrZero(): Balance {
        return availableOverLimit.value ?: run {
            Timber.e(IllegalArgumentException("LoansOverviewViewModel availableOverLimit cannot be null"))
            Balance.zero()
        }
    }

    /**
     * Same fallback for the available balance. It happens whenever this is called before the first
     * successful grace/payment load.
     */
    fun availableBalanceOrZero(): Balance {
        return availableBalance.value ?: run {
            Timber.e(IllegalArgumentException("LoansOverviewViewModel availableBalance cannot be null"))
            Balance.zero()
        }
    }

    /**
     * Earlier loads still running are not cancelled, so overlapping refreshes each write their
     * result, and the one that finishes last wins.
     */
    fun onSwipeRefresh() {
        loadGracePeriodAndMonthlyPayment()
        loadActiveLoansAndInstallments()
    }

    companion object {
        private const val ZERO_AMOUNT = 0.0

        /**
         * Null-safe: a null Balance gives false, and any amount not strictly above 0.0, including
         * exactly zero, also gives false.
         */
        private fun Balance?.isGreaterThanZero(): Boolean {
            return this != null && amount > ZERO_AMOUNT
        }
    }
}
