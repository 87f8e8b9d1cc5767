/*
 * Loads and exposes the state of the details screen for a cash loan, found by a card external id.
 * Construction starts a loan-info lookup that returns the iban, branch id and contract id. If the
 * lookup finds nothing, a not-found event fires. Otherwise a second call fetches the details,
 * which are mapped into info rows, payment banners and a progress model. The detail list and
 * banners live in fields inherited from the parent (_detailList and _statusBanners), while
 * progress and the two events are declared here. A retry reruns the whole chain, and schedule
 * downloads report through their own event.
 */
package kz.calsavo.app.ui.products.loans.details.credit_by_cash

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kz.calsavo.app.R
import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.platform.SingleLiveEvent
import kz.calsavo.app.core.utils.TextResource
import kz.calsavo.app.domain.products.GetPaymentScheduleUseCase
import kz.calsavo.app.domain.products.loans.credit.FindLoanInfoByCardExternalIdUseCase
import kz.calsavo.app.domain.products.loans.credit.GetCreditByCashDetailsUseCase
import kz.calsavo.app.entity.Balance
import kz.calsavo.app.ui.products.loans.details.AbstractLoanDetailsViewModel
import kz.calsavo.app.ui.products.loans.details.LoanDetailInfoModel
import kz.calsavo.app.ui.products.loans.details.LoanDetailProgressModel
import kz.calsavo.app.ui.products.loans.details.RightDetailValue
import kz.calsavo.app.ui.products.loans.main.MonthlyExtras
import kz.calsavo.app.ui.products.loans.main.OverdueExtras
import kz.calsavo.app.ui.products.loans.main.PaymentBanner
import timber.log.Timber

class CreditByCashDetailsViewModel(
        private val cardExternalId: String,
        private val getCreditByCashDetailsUseCase: GetCreditByCashDetailsUseCase,
        private val findLoanInfoByCardExternalIdUseCase: FindLoanInfoByCardExternalIdUseCase,
        private val getPaymentScheduleUseCase: GetPaymentScheduleUseCase
) : AbstractLoanDetailsViewModel() {
    /**
     * This is set only after details load successfully, and it keeps its earlier value, or has
     * none, after a failure.
     */
    private val _progressModel = MutableLiveData<LoanDetailProgressModel>()
    val progressModel: LiveData<LoanDetailProgressModel>
        get() = _progressModel

    /**
     * Receives Unit when no loan account matches the card id. In that case the detail list is
     * never set to Loading.
     */
    private val _loanAccountNotFoundEvent = SingleLiveEvent<Unit>()
    val loanAccountNotFoundEvent: LiveData<Unit>
        get() = _loanAccountNotFoundEvent

    /**
     * Emits Loading, then either Success with the schedule string or Error.
     */
    private val _openPaymentScheduleEvent = SingleLiveEvent<Resource<String>>()
    val openPaymentScheduleEvent: LiveData<Resource<String>>
        get() = _openPaymentScheduleEvent

    init {
        // Loading begins as soon as the ViewModel is constructed, with no call needed from the
        // screen.
        findBranchIdAndContractId()
    }

    private fun findBranchIdAndContractId() {
        viewModelScope.launch {
            when (val result = findLoanInfoByCardExternalIdUseCase(cardExternalId)) {
                is FindLoanInfoByCardExternalIdUseCase.Result.LoanInfo -> {
                    // The lookup result is passed on so that the schedule button row can carry its
                    // iban, branch id and contract id.
                    loadDetails(result)
                }
                FindLoanInfoByCardExternalIdUseCase.Result.NotFound -> {
                    _loanAccountNotFoundEvent.value = Unit
                }
            }
        }
    }

    private fun loadDetails(loanInfo: FindLoanInfoByCardExternalIdUseCase.Result.LoanInfo) {
        viewModelScope.launch {
            // Loading is set before every fetch, including retries, so the list shows progress
            // again.
            _detailList.value = Resource.Loading
            val result = getCreditByCashDetailsUseCase(cardExternalId)
            if (result is Either.Left) {
                val error = result.a
                // Failures that carry a throwable are logged before being shown
                if (error is Throwable) {
                    Timber.e(error, "Either#onFailure called")
                }
                // On failure, banners and progress are left untouched and keep any values from an
                // earlier success.
                _detailList.value = Resource.Error(error)
            }
            if (result is Either.Right) {
                val details = result.b
                // The detail list is published first, then the banners, then the progress.
                _detailList.value = Resource.Success(mapDetailInfoList(details, loanInfo))
                _statusBanners.value = mapBanners(details)
                _progressModel.value = mapProgress(details)
            }
        }
    }

    private fun mapDetailInfoList(result: GetCreditByCashDetailsUseCase.Result,
                                  loanInfo: FindLoanInfoByCardExternalIdUseCase.Result.LoanInfo): List<LoanDetailInfoModel> {
        // Rows come in this order: remaining amount (with rounded top corners as the first row),
        // issuance date, the optional total minimal payment, expiration date and the schedule
        // button.
        val infoModels = mutableListOf<LoanDetailInfoModel>()
        infoModels.add(LoanDetailInfoModel.Container(
                leftDetailValue = TextResource.create(R.string.remaining_amount),
                rightDetailValue = RightDetailValue.StringValue(result.remainingAmount.toSpan().toString()),
                roundTopCorners = true))

        infoModels.add(LoanDetailInfoModel.Container(
                leftDetailValue = TextResource.create(R.string.issuance_date),
                rightDetailValue = RightDetailValue.DateValue(result.contractStartDate)))

        // The row needs both parts. For example, a mainDebt of 50,000 and an accruedInterest of
        // 2,500 give a row showing 52,500 formatted as KZT, and the row is skipped if either part
        // is null.
        if (result.mainDebt != null && result.accruedInterest != null) {
            val totalMinimalPayment = result.mainDebt.amount + result.accruedInterest.amount
            infoModels.add(
                    LoanDetailInfoModel.Container(
                            leftDetailValue = TextResource.create(R.string.total_minimal_payment),
                            rightDetailValue = RightDetailValue.StringValue(Balance(totalMinimalPayment, "KZT").toSpan().toString()),
                            mainDebt = result.mainDebt,
                            accruedInterest = result.accruedInterest))
        }
        // The expiration date and the schedule button are always appended last, whatever the
        // optional rows were.
        return infoModels + listOf(
                LoanDetailInfoModel.Container(
                        leftDetailValue = TextResource.create(R.string.expiration_date),
                        rightDetailValue = RightDetailValue.DateValue(result.contractEndDate)
                ),
                LoanDetailInfoModel.ButtonToOpenPaymentSchedule(
                        iban = loanInfo.iban,
                        branchId = loanInfo.branchId,
                        contractId = loanInfo.contractId
                )
        )
    }

    private fun mapBanners(result: GetCreditByCashDetailsUseCase.Result): List<PaymentBanner> {
        val banners = mutableListOf<PaymentBanner>()
        // The overdue banner, for the total overdue (mainDebt), is added when an overdue amount or
        // fines (accruedInterest) are present, and only with that total and a date.
        if (result.mainDebt != null && result.overduePaymentDate != null
                && (result.overduePayment != null || result.accruedInterest != null)) {
            val extras = OverdueExtras(
                    result.mainDebt,
                    result.overduePayment,
                    result.accruedInterest,
                    result.overduePaymentDate
            )
            // The banner shows mainDebt as its amount, dated by overduePaymentDate.
            banners.add(PaymentBanner.OverduePayment(
                    result.overduePaymentDate,
                    result.mainDebt,
                    true,
                    null,
                    extras
            ))
        }
        // A next payment of zero or less is skipped. For example, an amount of 0.0 with a valid
        // date adds no monthly banner.
        if (result.nextPayment != null && result.nextPayment.amount > .0 && result.nextPaymentDate != null) {
            banners.add(
                    PaymentBanner.MonthlyPayment(
                            result.nextPayment,
                            result.nextPaymentDate,
                            true,
                            null,
                            MonthlyExtras(result.nextPayment, result.nextPaymentDate)
                    )
            )
        }
        // When neither banner qualifies, a single MonthlyRepaid banner is added, so the returned
        // list is never empty.
        if (banners.isEmpty()) {
            banners.add(PaymentBanner.MonthlyRepaid)
        }
        return banners
    }

    /**
     * The month counts and amounts are copied unchanged from the details result.
     */
    private fun mapProgress(result: GetCreditByCashDetailsUseCase.Result): LoanDetailProgressModel {
        return LoanDetailProgressModel(
                totalCount = result.durationInMonths,
                paidCount = result.paidDurationInMonths,
                totalAmount = result.contractAmount,
                paidAmount = result.paidAmount
        )
    }

    /**
     * A retry starts again from the loan-info lookup, not just from the details call, so a
     * not-found result can fire again.
     */
    override fun retryDetailsList() {
        findBranchIdAndContractId()
    }

    /**
     * branchId and contractId match the fields carried by the schedule button row that
     * mapDetailInfoList builds.
     */
    fun downloadPaymentSchedule(productId: String, branchId: Long, contractId: Long) {
        viewModelScope.launch {
            _openPaymentScheduleEvent.value = Resource.Loading
            val result = getPaymentScheduleUseCase(productId, branchId, contractId)
            if (result is Either.Right) {
                // A null schedule becomes an empty string, so Success never carries null.
                _openPaymentScheduleEvent.value = Resource.Success(result.b.orEmpty())
            }
            if (result is Either.Left) {
                val error = result.a
                // As in loadDetails, only errors that are Throwables are logged, but every error
                // is still emitted.
                if (error is Throwable) {
                    Timber.e(error, "Either#onFailure called")
                }
                _openPaymentScheduleEvent.value = Resource.Error(error)
            }
        }
    }
}
