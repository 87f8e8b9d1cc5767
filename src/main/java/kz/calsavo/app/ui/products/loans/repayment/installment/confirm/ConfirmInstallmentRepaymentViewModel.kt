/*
 * Drives the confirmation screen for repaying an installment in full. Construction fills the
 * inherited confirmation list from the model, and confirm() submits the repayment. The outcome
 * reaches the screen through a single-delivery event as Loading, then Error or Success, and each
 * call to confirm() starts a new request.
 */
package kz.calsavo.app.ui.products.loans.repayment.installment.confirm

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

class ConfirmInstallmentRepaymentViewModel(
	private val model: ConfirmInstallmentRepaymentModel,
	private val createRepaymentUseCase: CreateRepaymentUseCase
) : AbstractConfirmLoansViewModel() {

	/**
	 * Kept private so only this view model posts repayment states, while observers read them
	 * through confirmRepaymentEvent.
	 */
	private val _confirmRepaymentEvent = SingleLiveEvent<Resource<Unit>>()
	val confirmRepaymentEvent: LiveData<Resource<Unit>>
		get() = _confirmRepaymentEvent

	init {
		// Runs in init so the list exists before the screen first observes it.
		_confirmInfo.value = assembleList()
	}

	/**
	 * Rows show in this order: the icon, the header, then one rounded block with the amount on top
	 * and the source card on the bottom, split by a divider.
	 */
	override fun assembleList(): List<AbstractConfirmLoansModel> =
		listOf(
			AbstractConfirmLoansModel.Icon(
				iconRes = R.drawable.ic_lock_3d
			),

			AbstractConfirmLoansModel.Header(
				title = TextResource.create(R.string.confirm_the_operation)
			),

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
			)
		)

	fun confirm() {
		viewModelScope.launch {
			// Posted before the suspend call, so the screen can show progress until a result
			// arrives.
			_confirmRepaymentEvent.value = Resource.Loading

			val result = createRepaymentUseCase(
				params = CreateRepaymentUseCase.Params(
					type = CreateRepaymentUseCase.RepaymentType.FULL_INSTALLMENT_REPAYMENT,
					amount = model.paymentAmount,
					debitAccountNumber = model.sourceAccountNumber,
					creditCardAccount = model.destinationAccountNumber
				)
			)
			// The failure is logged only if it is a Throwable, but it is always forwarded as
			// Error.
			if (result is Either.Left) {
				val failure = result.a
				if (failure is Throwable) {
					Timber.e(failure, "Either#onFailure called")
				}
				_confirmRepaymentEvent.value = Resource.Error(failure)
			}
			if (result is Either.Right) {
				_confirmRepaymentEvent.value = Resource.Success(result.b)
			}
		}
	}

}
