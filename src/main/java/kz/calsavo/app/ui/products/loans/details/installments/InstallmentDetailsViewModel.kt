/*
 * Loads one installment's details as soon as the view model is created and maps the result into
 * three outputs for the screen: the detail rows, the status banners and the repayment progress. On
 * a failed load only the detail list gets an error state, and retryDetailsList repeats the whole
 * load.
 */
package kz.calsavo.app.ui.products.loans.details.installments

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.utils.TextResource
import kz.calsavo.app.R
import kz.calsavo.app.domain.products.loans.installment.GetInstallmentDetailsUseCase
import kz.calsavo.app.entity.Balance
import kz.calsavo.app.ui.products.loans.details.AbstractLoanDetailsViewModel
import kz.calsavo.app.ui.products.loans.details.LoanDetailInfoModel
import kz.calsavo.app.ui.products.loans.details.LoanDetailProgressModel
import kz.calsavo.app.ui.products.loans.details.RightDetailValue
import kz.calsavo.app.ui.products.loans.main.PaymentBanner
import timber.log.Timber

class InstallmentDetailsViewModel(
    private val installmentId: String,
    private val isInstallmentPaymentActive: Boolean,
    private val getInstallmentDetailsUseCase: GetInstallmentDetailsUseCase
) : AbstractLoanDetailsViewModel() {
    private val _progressModel = MutableLiveData<LoanDetailProgressModel>()
    val progressModel: LiveData<LoanDetailProgressModel>
        get() = _progressModel

    /**
     * Loading starts at construction, so no call from the fragment is needed to trigger it.
     */
    init {
        loadDetails()
    }

    private fun loadDetails() {
        viewModelScope.launch {
            // The list is marked as loading before the suspending call, so a retry also shows the
            // loading state again.
            _detailList.value = Resource.Loading
            val either = getInstallmentDetailsUseCase(installmentId)
            // On failure, the banners and progress keep their previous values; only the detail
            // list changes to Error.
            if (either is Either.Left) {
                if (either.a is Throwable) {
                    Timber.e(either.a, "Either#onFailure called")
                }
                _detailList.value = Resource.Error(either.a)
            }
            if (either is Either.Right) {
                val data = either.b

                val resultList = mapDetailInfoList(data)
                // On success, the list is published first, then the banners, then the progress.
                _detailList.value = Resource.Success(resultList)

                val banner = mapStatusBanner(data)
                _statusBanners.value = banner

                val progress = mapProgress(data)
                _progressModel.value = progress
            }
        }
    }

    /**
     * Builds three rows, or four when both debt parts are present. The top row has rounded top
     * corners and the expiration-date row, always last, has rounded bottom corners.
     */
    private fun mapDetailInfoList(result: GetInstallmentDetailsUseCase.Result): List<LoanDetailInfoModel> {
        val data = mutableListOf<LoanDetailInfoModel>(
            LoanDetailInfoModel.Container(
                leftDetailValue = TextResource.create(R.string.remaining_amount),
                rightDetailValue = RightDetailValue.StringValue(
                    text = result.remainingAmount.toSpan().toString()
                ),
                roundTopCorners = true
            ),
            LoanDetailInfoModel.Container(
                leftDetailValue = TextResource.create(R.string.issuance_date),
                rightDetailValue = RightDetailValue.DateValue(result.startPaymentDate)
            )
        )

        if (result.mainDebt != null && result.accruedInterest != null) {
            // The minimal payment is the sum of main debt and accrued interest, always labelled
            // KZT; for example, 10000 plus 500 gives 10500.
            data += LoanDetailInfoModel.Container(
                leftDetailValue = TextResource.create(R.string.total_minimal_payment),
                rightDetailValue = RightDetailValue.StringValue(
                    text = Balance(
                        amount = result.mainDebt.amount + result.accruedInterest.amount,
                        currency = "KZT"
                    ).toSpan().toString()
                ),
                mainDebt = result.mainDebt,
                accruedInterest = result.accruedInterest
            )
        }

        return data + LoanDetailInfoModel.Container(
            leftDetailValue = TextResource.create(R.string.expiration_date),
            rightDetailValue = RightDetailValue.DateValue(result.endPaymentDate),
            roundBottomCorners = true
        )
    }

    /**
     * When payments are not active, the only banner is NotUsed. Otherwise the overdue banner comes
     * before the monthly banner.
     */
    private fun mapStatusBanner(result: GetInstallmentDetailsUseCase.Result): List<PaymentBanner> {
        if (!isInstallmentPaymentActive) {
            return listOf(PaymentBanner.NotUsed)
        }
        val list = arrayListOf<PaymentBanner>()

        // An overdue banner needs a positive amount and a date; a zero amount skips it.
        if (
            result.overduePayment != null && result.overduePayment.amount > 0.0 &&
            result.overdueDate != null
        ) {
            list += PaymentBanner.OverduePayment(
                date = result.overdueDate,
                amount = result.overduePayment,
                false
            )
        }

        // For example, if nothing is overdue and 15000 is due next with a date, the result is a
        // single MonthlyPayment.
        if (
            result.nextPaymentBalance != null && result.nextPaymentBalance.amount > 0.0 &&
            result.nextPaymentDate != null
        ) {
            list += PaymentBanner.MonthlyPayment(
                amount = result.nextPaymentBalance,
                date = result.nextPaymentDate,
                false
            )
        }

        // When neither a due nor an overdue payment qualifies, the month counts as repaid.
        if (list.isEmpty()) {
            list += PaymentBanner.MonthlyRepaid
        }

        return list
    }

    /**
     * Copies the counts and amounts without any change; the fragment uses totalCount as the bar
     * maximum.
     */
    private fun mapProgress(result: GetInstallmentDetailsUseCase.Result): LoanDetailProgressModel {
        return LoanDetailProgressModel(
            totalCount = result.totalPaymentsCount,
            paidCount = result.paidPaymentsCount,
            totalAmount = result.totalAmount,
            paidAmount = result.paidAmount
        )
    }

    override fun retryDetailsList() = loadDetails()
}
