/*
 * Shows the preloaded services of one category, filtered by the user's search text, and opens a
 * service once any notice about it has been checked. Creating the view model starts a forced
 * reload through the update use case. The reloaded list and its cache state come back as flows,
 * which are turned into LiveData. The `services` mediator rebuilds the visible list whenever the
 * cached list or the query changes. A click first asks for the service's notification, then either
 * emits a notification state or calls `loadService`, whose result arrives once through
 * `openServiceEvent`.
 */
package kz.calsavo.app.ui.main.payments.makePayment.service.services

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kz.calsavo.app.core.extension.searchPreloadedService
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.platform.SearchTextChangedListener
import kz.calsavo.app.core.platform.SingleLiveEvent
import kz.calsavo.app.core.storage.ProfileStorage
import kz.calsavo.app.domain.payments.GetServiceNotificationUseCase
import kz.calsavo.app.entity.PreloadedService
import kz.calsavo.app.entity.Service
import kz.calsavo.app.ui.main.payments.makePayment.service.ServiceNotificationState
import kz.calsavo.app.ui.main.payments.makePayment.service.category.usecase.SyncPaymentProductsUseCase
import kz.calsavo.app.ui.main.payments.makePayment.service.pay.domain.usecase.GetServiceUseCase

class ServiceViewModel(
    private val categoryId: String,
    private val getServiceUseCase: GetServiceUseCase,
    private val updatePreloadedServicesFlowUseCase: UpdatePreloadedServiceListFlowUseCase,
    private val syncPaymentProductsUseCase: SyncPaymentProductsUseCase,
    private val getServiceNotificationUseCase: GetServiceNotificationUseCase
) : ViewModel(), SearchTextChangedListener {

    /**
     * Holds the latest reload so each new request cancels the previous one before it starts.
     */
    private var updateServiceJob: Job? = null

    private val _servicesUpdated = updatePreloadedServicesFlowUseCase.value.asLiveData()
    val servicesState = updatePreloadedServicesFlowUseCase.state.asLiveData()

    private val searchQueryLiveData = MutableLiveData<String>()
    private val _openServiceEvent = SingleLiveEvent<Resource<Service>>()
    private val _serviceNotificationState = SingleLiveEvent<Resource<ServiceNotificationState>>()

    /**
     * Both sources recompute from the current list and query. The value stays null until the first
     * list arrives, even if a query is typed earlier. The underlying flow is only collected while
     * this mediator has active observers.
     */
    val services = MediatorLiveData<List<Any>>().apply {
        addSource(_servicesUpdated) {
            this.value = getSortedServices()
        }
        addSource(searchQueryLiveData) {
            this.value = getSortedServices()
        }
    }

    val openServiceEvent: LiveData<Resource<Service>> get() = _openServiceEvent
    val serviceNotificationState: LiveData<Resource<ServiceNotificationState>> get() = _serviceNotificationState

    init {
        loadServicesByCategoryId(true)
    }

    /**
     * Returns null while no list has been emitted yet. A query that was never set is passed as an
     * empty string.
     */
    private fun getSortedServices() = _servicesUpdated.value?.searchPreloadedService(searchQueryLiveData.value ?: "")

    /**
     * Loading is emitted first so the UI can show progress. If the notification request fails, the
     * service is opened directly instead of the error being shown. A blocking notice carries only
     * its message. A non-blocking notice also carries the id, so the user can still go on to that
     * service.
     */
    fun onServiceClicked(service: PreloadedService) {
        _serviceNotificationState.value = Resource.Loading
        viewModelScope.launch {
            getServiceNotificationUseCase(service.id)
                .onFailure {
                    loadService(service.id)
                }
                .onSuccess {
                    if (it.serviceNotification != null) {
                        if (it.serviceNotification?.withServiceBlock == true) {
                            _serviceNotificationState.value =
                                Resource.Success(ServiceNotificationState.BlockedService(it.serviceNotification.message))
                        } else {
                            _serviceNotificationState.value =
                                Resource.Success(ServiceNotificationState.NonBlockedService(it.serviceNotification.message, service.id))
                        }
                    } else {
                        loadService(service.id)
                    }
                }
        }
    }

    /**
     * The region is read from ProfileStorage on every call. The product sync is started with an
     * empty callback and is not awaited, so the service fetch runs alongside it.
     */
    fun loadService(id: String) {
        val regionId = ProfileStorage.paymentProfile?.serviceRegion?.id
        _openServiceEvent.value = Resource.Loading

        syncPaymentProductsUseCase(regionId) { }

        viewModelScope.launch {
            getServiceUseCase(id)
                .onFailure { _openServiceEvent.value = Resource.Error(it) }
                .onSuccess { service -> _openServiceEvent.value = Resource.Success(service) }
        }

    }

    /**
     * Refresh always forces an update rather than relying on the cache.
     */
    fun onRefresh() = loadServicesByCategoryId(true)

    override fun onSearchTextChanged(query: String) {
        searchQueryLiveData.value = query
    }

    private fun loadServicesByCategoryId(forceUpdate: Boolean) {
        val regionId = ProfileStorage.paymentProfile?.serviceRegion?.id
        // Cancelling first keeps an older reload from finishing after a newer one.
        updateServiceJob?.cancel()
        updateServiceJob = viewModelScope.launch {
            updatePreloadedServicesFlowUseCase(categoryId, forceUpdate, regionId)
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Releases what `loadService` started through the sync use case when the screen's view
        // model is destroyed.
        syncPaymentProductsUseCase.dispose()
    }
}
