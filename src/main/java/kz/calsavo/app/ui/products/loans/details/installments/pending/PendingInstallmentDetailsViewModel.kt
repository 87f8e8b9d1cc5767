/*
 * Loads the details of one pending installment and publishes them through the loading, detail-list
 * and status-banner state inherited from AbstractLoanDetailsViewModel. A successful result is
 * turned into four labelled rows and one expiration banner. A failure is published as an error,
 * and retryDetailsList runs the same load again.
 */
package kz.calsavo.app.ui.products.loans.details.installments.pending

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kz.calsavo.app.R
import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.utils.TextResource
import kz.calsavo.app.domain.products.loans.installment.GetPendingInstallmentDetailsUseCase
import kz.calsavo.app.ui.products.loans.details.AbstractLoanDetailsViewModel
import kz.calsavo.app.ui.products.loans.details.LoanDetailInfoModel
import kz.calsavo.app.ui.products.loans.details.RightDetailValue
import kz.calsavo.app.ui.products.loans.main.PaymentBanner
import timber.log.Timber

class PendingInstallmentDetailsViewModel(
  private val cardExternalId: String,
  private val installmentId: String,
  private val getPendingInstallmentDetailsUseCase: GetPendingInstallmentDetailsUseCase
) : AbstractLoanDetailsViewModel() {

  /**
   * Loading starts as soon as the view model is created, so the screen does not need to request
   * the first load.
   */
  init {
    loanDetails()
  }

  fun loanDetails() {
    viewModelScope.launch {
      // Loading is published before the call on every attempt, retries included, so the UI drops
      // any earlier error or data.
      _detailList.value = Resource.Loading

      val either = getPendingInstallmentDetailsUseCase(cardExternalId, installmentId)

      // On failure the banners keep their previous value, and the failure is logged only when it
      // is a Throwable.
      if (either is Either.Left) {
        val failure = either.a
        if (failure is Throwable) {
          Timber.e(failure, "Either#onFailure called")
        }
        _detailList.value = Resource.Error(failure)
      }

      // The rows are published before the banner, and both come from the same result.
      if (either is Either.Right) {
        val result = either.b
        val details = mapPendingDetails(result)
        _detailList.value = Resource.Success(details)
        _statusBanners.value = mapStatusBanner(result)
      }
    }
  }

  private fun mapPendingDetails(result: GetPendingInstallmentDetailsUseCase.Result): List<LoanDetailInfoModel> {
    // Only the first row rounds its top corners and only the last rounds its bottom corners, so
    // the four rows render as one card; moving a row means moving these flags too. Converting the
    // spans to strings keeps only the plain text of each amount.
    return listOf(
      LoanDetailInfoModel.Container(
        leftDetailValue = TextResource.create(R.string.total_amount),
        rightDetailValue = RightDetailValue.StringValue(result.installmentAmount.toSpan().toString()),
        roundTopCorners = true
      ),
      LoanDetailInfoModel.Container(
        leftDetailValue = TextResource.create(R.string.deadline),
        rightDetailValue = RightDetailValue.ResourceValue(TextResource.create(R.string.installment_period_suffix, result.monthCount)),
      ),
      LoanDetailInfoModel.Container(
        leftDetailValue = TextResource.create(R.string.month_overpaid),
        rightDetailValue = RightDetailValue.StringValue(result.overpaymentAmount.toSpan().toString()),
      ),
      LoanDetailInfoModel.Container(
        leftDetailValue = TextResource.create(R.string.loans_monthly_payment),
        rightDetailValue = RightDetailValue.StringValue(result.monthlyPayment.toSpan().toString()),
        roundBottomCorners = true
      )
    )
  }

  private fun mapStatusBanner(result: GetPendingInstallmentDetailsUseCase.Result): List<PaymentBanner> = listOf(
    PaymentBanner.PendingInstallment(result.expirationDate)
  )

  /**
   * Reruns the whole load, so the Loading state is set again before the new request.
   */
  override fun retryDetailsList() = loanDetails()

}
