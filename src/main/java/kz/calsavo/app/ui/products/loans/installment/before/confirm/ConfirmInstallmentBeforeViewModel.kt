/*
 * Shows a confirmation summary for an installment and submits it. At construction, the inherited
 * _confirmInfo list is filled from assembleList using the amounts and month count held in model.
 * confirm() then sends those model values to FormalizeInstallmentBeforeUseCase. It reports
 * progress through _confirmInstallmentEvent as Loading, followed by Error or Success.
 */
package kz.calsavo.app.ui.products.loans.installment.before.confirm

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kz.calsavo.app.R
import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.platform.SingleLiveEvent
import kz.calsavo.app.core.utils.TextResource
import kz.calsavo.app.domain.products.loans.installment.FormalizeInstallmentBeforeUseCase
import kz.calsavo.app.ui.products.loans.confirm.AbstractConfirmLoansModel
import kz.calsavo.app.ui.products.loans.confirm.AbstractConfirmLoansViewModel
import timber.log.Timber

class ConfirmInstallmentBeforeViewModel(
    private val model: ConfirmInstallmentBeforeModel,
    private val formalizeInstallmentBeforeUseCase: FormalizeInstallmentBeforeUseCase,
) : AbstractConfirmLoansViewModel() {

    /**
     * Only this class writes the event; observers get the read-only LiveData view below.
     */
    private val _confirmInstallmentEvent = SingleLiveEvent<Resource<Unit>>()
    val confirmInstallmentEvent: LiveData<Resource<Unit>> get() = _confirmInstallmentEvent

    init {
        // This runs after the superclass constructor, so _confirmInfo already exists. Because
        // model is a constructor property, its values can be read here. The list is built once, at
        // construction.
        _confirmInfo.value = assembleList()
    }

    /**
     * Rows run icon, header, then four value containers separated by dividers; only the first rounds
     * its top corners and only the last its bottom corners.
     */
    override fun assembleList(): List<AbstractConfirmLoansModel> {
        // Each amount goes through toSpan().toString(), so the row holds plain text. The deadline
        // row passes monthCount as the format argument of the period suffix string.
        return listOf(
            AbstractConfirmLoansModel.Icon(R.drawable.ic_lock_3d),
            AbstractConfirmLoansModel.Header(TextResource.create(R.string.confirm_installment)),
            AbstractConfirmLoansModel.Container(
                leftDetailValue = TextResource.create(R.string.loans_monthly_pay_off),
                rightDetailValue = TextResource.create(model.monthlyPaymentAmount.toSpan().toString()),
                roundTopCorners = true,
            ),
            AbstractConfirmLoansModel.Divider,
            AbstractConfirmLoansModel.Container(
                leftDetailValue = TextResource.create(R.string.month_overpaid),
                rightDetailValue = TextResource.create(model.overpaymentAmount.toSpan().toString()),
            ),
            AbstractConfirmLoansModel.Divider,
            AbstractConfirmLoansModel.Container(
                leftDetailValue = TextResource.create(R.string.total_amount),
                rightDetailValue = TextResource.create(model.totalAmount.toSpan().toString()),
            ),
            AbstractConfirmLoansModel.Divider,
            AbstractConfirmLoansModel.Container(
                leftDetailValue = TextResource.create(R.string.deadline),
                rightDetailValue = TextResource.create(R.string.installment_period_suffix, model.monthCount),
                roundBottomCorners = true,
            ),
        )
    }

    fun confirm() {
        // Launched in viewModelScope, so the request is cancelled if the view model is cleared
        // while it runs.
        viewModelScope.launch {
            // Set before the suspending call so observers can show progress while the request is
            // in flight.
            _confirmInstallmentEvent.value = Resource.Loading

            // Params is filled positionally, so the order must match its declaration. The
            // overpayment and monthly payment are sent as their raw amount values, not the
            // formatted text shown in the rows.
            val result = formalizeInstallmentBeforeUseCase(
                FormalizeInstallmentBeforeUseCase.Params(
                    model.installmentAmount,
                    model.monthCount,
                    model.cardExternalId,
                    model.overpaymentAmount.amount,
                    model.monthlyPaymentAmount.amount,
                )
            )

            if (result is Either.Left) {
                val failure = result.a
                // Only Throwable failures are logged; any other failure reaches the Error state
                // without a log entry.
                if (failure is Throwable) {
                    Timber.e(failure, "Either#onFailure called")
                }
                _confirmInstallmentEvent.value = Resource.Error(failure)
            }
            if (result is Either.Right) {
                _confirmInstallmentEvent.value = Resource.Success(result.b)
            }
        }
    }
}
