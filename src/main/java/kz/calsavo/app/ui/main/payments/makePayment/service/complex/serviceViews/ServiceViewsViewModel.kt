/*
 * Loads a service for display and reports progress through an event LiveData. loadService first
 * publishes Loading, starts a product sync whose outcome is dropped, then fetches the service in
 * viewModelScope and publishes Error or Success. Observers read openServiceEvent, a read-only view
 * of the private mutable event.
 */
package kz.calsavo.app.ui.main.payments.makePayment.service.complex.serviceViews

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.launch

import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.platform.SingleLiveEvent
import kz.calsavo.app.entity.Service
import kz.calsavo.app.ui.main.payments.makePayment.service.category.usecase.SyncPaymentProductsUseCase
import kz.calsavo.app.ui.main.payments.makePayment.service.pay.domain.usecase.GetServiceUseCase

import timber.log.Timber

class ServiceViewsViewModel(
    private val getServiceUseCase: GetServiceUseCase,
    private val syncPaymentProductsUseCase: SyncPaymentProductsUseCase
) : ViewModel() {
    
    private val _openServiceEvent = SingleLiveEvent<Resource<Service>>()
    val openServiceEvent: LiveData<Resource<Service>> get() = _openServiceEvent
    
    fun loadService(id: String, sid: String? = null) {
        // Set before the coroutine is launched, so observers get Loading ahead of any result.
        _openServiceEvent.value = Resource.Loading
        
        // Trigger sync, result is ignored
        syncPaymentProductsUseCase { }
        
        viewModelScope.launch {
            val result = getServiceUseCase(id, sid)
            // Left carries the failure in a, which is both logged and wrapped in Error.
            if (result is Either.Left) {
                Timber.e(result.a, "Either#onFailure called")
                _openServiceEvent.value = Resource.Error(result.a)
            }
            if (result is Either.Right) {
                _openServiceEvent.value = Resource.Success(result.b)
            }
        }
    }
}
