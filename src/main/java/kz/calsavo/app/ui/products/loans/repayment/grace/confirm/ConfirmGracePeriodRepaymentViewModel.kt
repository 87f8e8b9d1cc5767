/*
 * Drives the grace-period repayment confirmation screen. It builds the rows shown for review from
 * the model, and confirm() sends an early soft-loan repayment through the use case. That call
 * emits Loading, then Success or Error, on a single-shot event that the screen observes.
 */
package kz.calsavo.app.ui.products.loans.repayment.grace.confirm

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.launch

import kz.calsavo.app.R
import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.platform.SingleLiveEvent
import kz.calsavo.app.core.utils.TextResource
import kz.calsavo.app.domain.products.loans.CreateRepaymentUseCase
import kz.calsavo.app.ui.products.loans.confirm.AbstractConfirmLoansModel
import kz.calsavo.app.ui.products.loans.confirm.AbstractConfirmLoansViewModel

import timber.log.Timber

class ConfirmGracePeriodRepaymentViewModel(
    private val model: ConfirmGracePeriodRepaymentModel,
    private val createRepaymentUseCase: CreateRepaymentUseCase
) : AbstractConfirmLoansViewModel() {

    /**
     * This block runs before the _confirmRepaymentEvent initializer below, so assembleList must
     * not touch that event.
     */
    init {
        _confirmInfo.value = assembleList()
    }

    /**
     * Kept private so only this view model posts states, while observers get the read-only
     * LiveData.
     */
    private val _confirmRepaymentEvent: SingleLiveEvent<Resource<Unit>> = SingleLiveEvent()
    val confirmRepaymentEvent: LiveData<Resource<Unit>> get() = _confirmRepaymentEvent

    /**
     * The amount row rounds its top corners and the source row rounds its bottom corners, so with
     * the divider between them they draw as one rounded block.
     */
    override fun assembleList(): List<AbstractConfirmLoansModel> {
        return listOf<AbstractConfirmLoansModel>(
            AbstractConfirmLoansModel.Icon(R.drawable.ic_lock_3d),
            AbstractConfirmLoansModel.Header(TextResource.create(R.string.confirm_repayment)),
            AbstractConfirmLoansModel.Container(
                leftDetailValue = TextResource.create(R.string.amount),
                rightDetailValue = TextResource.create(model.paymentAmount.toSpan().toString()),
                roundTopCorners = true
            ),
            AbstractConfirmLoansModel.Divider,
            AbstractConfirmLoansModel.Container(
                leftDetailValue = TextResource.create(R.string.from_card),
                rightDetailValue = TextResource.create(model.sourceName),
                roundBottomCorners = true
            ),
            AbstractConfirmLoansModel.Title(TextResource.create(R.string.confirm_loan_operation_hint))
        )
    }

    fun confirm() {
        viewModelScope.launch {
            // Loading is posted before the suspend call so the screen can show progress while the
            // request runs.
            _confirmRepaymentEvent.value = Resource.Loading

            // The source account is debited and the destination account is credited as the card
            // account, always with the early soft-loan repayment type.
            val result = createRepaymentUseCase(
                CreateRepaymentUseCase.Params(
                    type = CreateRepaymentUseCase.RepaymentType.EARLY_SOFT_LOAN_REPAYMENT,
                    amount = model.paymentAmount,
                    debitAccountNumber = model.sourceAccountNumber,
                    creditCardAccount = model.destinationAccountNumber
                )
            )
            // The two checks are exclusive, so each call posts exactly one final state after
            // Loading.
            if (result is Either.Left) handleFailure(result.a)
            if (result is Either.Right) handleRepaymentSuccess(result.b)
        }
    }

    private fun handleRepaymentSuccess(response: Unit) {
        _confirmRepaymentEvent.value = Resource.Success(response)
    }

    private fun handleFailure(failure: Throwable) {
        // The failure is logged before it is passed to the screen as an Error.
        Timber.e(failure, "Either#onFailure called")
        _confirmRepaymentEvent.value = Resource.Error(failure)
    }
}
