/*
 * Deletes a regular payment by id and reports each step through a LiveData of Resource states.
 * deletePayment launches a coroutine, sets Loading and awaits the delete use case. A Left result
 * is logged and set as Error. A Right result removes the id from RegularPaymentsStorage, pushes
 * STATE.UPDATED to its regularPaymentsState, calls the template fetch use case with false, and
 * then sets Success.
 */
package kz.calsavo.app.ui.main.payments.templates.regularPayments

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.launch

import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.platform.SingleLiveEvent
import kz.calsavo.app.domain.payments.templates.FetchPaymentsTemplatesUseCase
import kz.calsavo.app.ui.main.payments.templates.DeleteRegularPaymentUseCase

import timber.log.Timber


class RegularPaymentViewModel(
    private val deleteRegularPaymentUseCase: DeleteRegularPaymentUseCase,
    private val fetchPaymentsTemplatesUseCase: FetchPaymentsTemplatesUseCase
) :
    ViewModel() {

    private val _deletePaymentLiveData = SingleLiveEvent<Resource<Unit>>()
    val deletePaymentLiveData: LiveData<Resource<Unit>> = _deletePaymentLiveData

    fun deletePayment(id: String) {
        // viewModelScope runs on the main dispatcher, so assigning value directly is allowed
        // inside this coroutine.
        viewModelScope.launch {
            _deletePaymentLiveData.value = Resource.Loading
            when (val result = deleteRegularPaymentUseCase(id)) {
                is Either.Left -> handleDeleteTemplateFailure(result.a)
                is Either.Right -> {
                    // Storage is changed only on a Right result, so a failed delete leaves it as
                    // it was.
                    RegularPaymentsStorage.deletePayment(id)
                    RegularPaymentsStorage.regularPaymentsState.onNext(RegularPaymentsStorage.STATE.UPDATED)
                    fetchPaymentsTemplatesUseCase.invoke(false)
                    // Success is set only after the storage and fetch steps above have run.
                    _deletePaymentLiveData.value = Resource.Success(Unit)
                }
            }
        }
    }

    private fun handleDeleteTemplateFailure(error: Throwable) {
        Timber.e(error, "Either#onFailure called")
        _deletePaymentLiveData.value = Resource.Error(error)
    }
}
