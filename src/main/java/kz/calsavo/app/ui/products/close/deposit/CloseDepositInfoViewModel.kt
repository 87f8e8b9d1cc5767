/*
 * Submits a deposit-closing order and reports the outcome through a single observable event.
 * closeDepositOrder posts Loading, then calls the use case in viewModelScope with the DEPO type
 * and the IBAN. A failure is logged and posted as Error; a returned response goes to
 * onCloseDepositOrder. That method turns the backend status into a CloseDepositOrderStatus and
 * posts it as Resource.Success. Observers see every state through the read-only
 * closeDepositOrderEvent.
 */
package kz.calsavo.app.ui.products.close.deposit

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.launch

import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.platform.SingleLiveEvent
import kz.calsavo.app.domain.model.CloseAccountType
import kz.calsavo.app.ui.model.deposit.CloseDepositOrderStatus
import kz.calsavo.app.ui.products.close.currentAccount.data.CloseAccountOrderErrorEnum
import kz.calsavo.app.ui.products.close.currentAccount.data.CloseAccountOrderResponse
import kz.calsavo.app.ui.products.close.currentAccount.data.CloseAccountStatusEnum
import kz.calsavo.app.ui.products.close.currentAccount.usecase.CloseAccountStatementUseCase

import timber.log.Timber

class CloseDepositInfoViewModel(private val closeAccountStatementUseCase: CloseAccountStatementUseCase) :
    ViewModel() {

    private val _closeDepositOrderEvent =
        SingleLiveEvent<Resource<CloseDepositOrderStatus>>()
    val closeDepositOrderEvent: LiveData<Resource<CloseDepositOrderStatus>>
        get() = _closeDepositOrderEvent


    /**
     * Loading is set synchronously before the coroutine starts, so observers see it before any
     * result. Left and Right are checked separately, so one outcome follows the Loading state.
     */
    fun closeDepositOrder(iban: String) {
        _closeDepositOrderEvent.value = Resource.Loading
        viewModelScope.launch {
            val either =
                closeAccountStatementUseCase.closeAccountOrder(CloseAccountType.DEPO, iban)
            if (either is Either.Left) {
                Timber.e(either.a, "Either#onFailure called")
                _closeDepositOrderEvent.value = Resource.Error(either.a)
            }
            if (either is Either.Right) {
                onCloseDepositOrder(either.b)
            }
        }
    }

    private fun onCloseDepositOrder(response: CloseAccountOrderResponse) {
        // Any status other than FAILED counts as success, including unexpected ones. A FAILED
        // response with no error object still yields an Error, with an empty title and message.
        val finalResponse: CloseDepositOrderStatus = when (response.status) {
            CloseAccountStatusEnum.FAILED -> {
                val title = response.error?.title ?: ""
                val message = response.error?.message ?: ""
                CloseDepositOrderStatus.Error(title, message)
            }
            else -> {
                val orderId = response.orderId
                // A missing destination account becomes an empty string rather than null.
                val accountNumber = response.remainingBalanceDestinationAccount ?: ""
                // A non-failed response can still carry an error object. Only the
                // NONOPERATIONAL_DAY_ERROR code is checked here to set the flag; other codes on a
                // non-failed response are ignored.
                val isNonOperationalDay =
                    response.error?.code == CloseAccountOrderErrorEnum.NONOPERATIONAL_DAY_ERROR
                CloseDepositOrderStatus.Success(
                    orderId,
                    accountNumber,
                    isNonOperationalDay
                )
            }
        }
        _closeDepositOrderEvent.value = Resource.Success(finalResponse)
    }

}
