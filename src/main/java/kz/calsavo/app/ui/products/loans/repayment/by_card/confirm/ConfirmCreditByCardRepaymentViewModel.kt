/*
 * Builds the rows of the card repayment confirmation screen and submits the repayment. The init
 * block fills the inherited _confirmInfo once, when the ViewModel is created, so the rows are
 * ready before any observer attaches. Calling confirm() sends a request built from model with type
 * EARLY_RK_REPAYMENT to createRepaymentUseCase. It then reports Loading, followed by Error or
 * Success, on confirmRepaymentEvent.
 */
package kz.calsavo.app.ui.products.loans.repayment.by_card.confirm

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

class ConfirmCreditByCardRepaymentViewModel(
    private val model: ConfirmCreditByCardRepaymentModel,
    private val createRepaymentUseCase: CreateRepaymentUseCase
) : AbstractConfirmLoansViewModel() {

    /**
     * This mutable event is written only by confirm(); the UI sees it through
     * confirmRepaymentEvent, whose LiveData type offers no setter.
     */
    private val _confirmRepaymentEvent = SingleLiveEvent<Resource<Unit>>()
    val confirmRepaymentEvent: LiveData<Resource<Unit>>
        get() = _confirmRepaymentEvent

    /**
     * This runs once per ViewModel instance, and the ViewModel outlives configuration changes, so
     * a rotation does not rebuild the list.
     */
    init {
        _confirmInfo.value = assembleList()
    }

    /**
     * The rows render in list order: icon, header, then amount and source card as one rounded
     * block (top corners on the first container, bottom corners on the second, a divider between),
     * then a hint.
     */
    override fun assembleList(): List<AbstractConfirmLoansModel> = listOf(
        AbstractConfirmLoansModel.Icon(iconRes = R.drawable.ic_lock_3d),
        AbstractConfirmLoansModel.Header(title = TextResource.create(R.string.confirm_repayment)),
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
        AbstractConfirmLoansModel.Title(title = TextResource.create(R.string.confirm_loan_operation_hint)),
    )


    fun confirm() {
        viewModelScope.launch {
            // Loading is set before the suspend call so the UI can react while the request runs;
            // viewModelScope uses the main dispatcher, which assigning value requires.
            _confirmRepaymentEvent.value = Resource.Loading
            val result = createRepaymentUseCase(
                CreateRepaymentUseCase.Params(
                    type = CreateRepaymentUseCase.RepaymentType.EARLY_RK_REPAYMENT,
                    amount = model.paymentAmount,
                    debitAccountNumber = model.sourceAccountNumber,
                    creditCardAccount = model.destinationAccountNumber
                )
            )
            when (result) {
                is Either.Left -> {
                    val error = result.a
                    // Only Throwable failures are logged; any other error value still reaches the
                    // UI as Resource.Error.
                    if (error is Throwable) {
                        Timber.e(error, "Either#onFailure called")
                    }
                    _confirmRepaymentEvent.value = Resource.Error(error)
                }
                is Either.Right -> {
                    // result.b must be Unit to fit the event's Resource<Unit> type.
                    _confirmRepaymentEvent.value = Resource.Success(result.b)
                }
            }
        }
    }
}
