/*
 * Backs the screen that confirms an installment on an existing transaction. On construction it
 * fills the inherited _confirmInfo with display rows built from the model. confirm() sends the
 * same model values to the use case. Progress and the outcome go out through
 * confirmInstallmentEvent: first Loading, then Error or Success. The model is only read, so the
 * rows and the request always describe the same values.
 */
package kz.calsavo.app.ui.products.loans.installment.after.confirm

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kz.calsavo.app.R
import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.platform.SingleLiveEvent
import kz.calsavo.app.core.utils.TextResource
import kz.calsavo.app.domain.products.loans.installment.FormalizeInstallmentAfterUseCase
import kz.calsavo.app.ui.products.loans.confirm.AbstractConfirmLoansModel
import kz.calsavo.app.ui.products.loans.confirm.AbstractConfirmLoansViewModel
import timber.log.Timber

class ConfirmInstallmentAfterViewModel(
  private val model: ConfirmInstallmentAfterModel,
  private val formalizeInstallmentAfterUseCase: FormalizeInstallmentAfterUseCase,
) : AbstractConfirmLoansViewModel() {

  /**
   * The mutable source is private. Observers only see the read-only LiveData view below.
   */
  private val _confirmInstallmentEvent = SingleLiveEvent<Resource<Unit>>()
  val confirmInstallmentEvent : LiveData<Resource<Unit>> get() = _confirmInstallmentEvent

  /**
   * In Kotlin, constructor properties are assigned before init runs, so model is already set when
   * assembleList reads it.
   */
  init {
    _confirmInfo.value = assembleList()
  }

  override fun assembleList(): List<AbstractConfirmLoansModel> {
    // Order is the display order: icon, header, then four rows with a divider between each. Only
    // the first row rounds its top corners and only the last its bottom corners.
    return mutableListOf<AbstractConfirmLoansModel>().apply {
      val icon = AbstractConfirmLoansModel.Icon(R.drawable.ic_lock_3d)
      add(icon)

      val header = AbstractConfirmLoansModel.Header(TextResource.create(R.string.confirm_installment))
      add(header)

      val monthlyPaymentItem = AbstractConfirmLoansModel.Container(
        leftDetailValue = TextResource.create(R.string.loans_monthly_pay_off),
        rightDetailValue = TextResource.create(model.monthlyPaymentAmount.toSpan().toString()),
        roundTopCorners = true
      )
      add(monthlyPaymentItem)

      add(AbstractConfirmLoansModel.Divider)

      val overpaymentItem = AbstractConfirmLoansModel.Container(
        leftDetailValue = TextResource.create(R.string.month_overpaid),
        rightDetailValue = TextResource.create(model.overpaymentAmount.toSpan().toString())
      )
      add(overpaymentItem)

      add(AbstractConfirmLoansModel.Divider)

      val totalAmountItem = AbstractConfirmLoansModel.Container(
        leftDetailValue = TextResource.create(R.string.total_amount),
        rightDetailValue = TextResource.create(model.totalAmount.toSpan().toString())
      )
      add(totalAmountItem)

      add(AbstractConfirmLoansModel.Divider)

      val deadlineItem = AbstractConfirmLoansModel.Container(
        leftDetailValue = TextResource.create(R.string.deadline),
        rightDetailValue = TextResource.create(R.string.installment_period_suffix, model.monthCount),
        roundBottomCorners = true
      )
      add(deadlineItem)
    }
  }

  fun confirm() {
    viewModelScope.launch {
      // Loading is set before the suspending call, so observers see it before any result.
      _confirmInstallmentEvent.value = Resource.Loading
      val params = FormalizeInstallmentAfterUseCase.Params(
        installmentAmount = model.installmentAmount,
        monthCount = model.monthCount,
        cardExternalId = model.cardExternalId,
        transactionId = model.transactionId,
      )
      // The use case is invoked as a function and suspends inside viewModelScope. If the view
      // model is cleared, the coroutine is cancelled.
      val result = formalizeInstallmentAfterUseCase(params)
      if (result is Either.Left) {
        val failure = result.a
        // The failure is logged only when it is a Throwable, but the Error event is sent either
        // way.
        if (failure is Throwable) {
          Timber.e(failure, "Either#onFailure called")
        }
        _confirmInstallmentEvent.value = Resource.Error(failure)
      }
      if (result is Either.Right) {
        // On success, the Unit value carried by Right is passed on inside Resource.Success.
        _confirmInstallmentEvent.value = Resource.Success(result.b)
      }
    }
  }

}
