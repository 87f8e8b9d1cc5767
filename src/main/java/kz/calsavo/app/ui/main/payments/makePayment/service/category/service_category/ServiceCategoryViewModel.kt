/*
 * Backs a payment-service category screen: it exposes a paged list of services with its load
 * state, runs cancellable text searches inside the category, and turns a tapped service into
 * either a notification state or a loaded Service. A tap first asks the notification use case.
 * Only when there is no notification, or that lookup fails, does loadService run; it also starts a
 * product sync for the profile's service region. Results reach the screen through LiveData, with
 * SingleLiveEvent holders for opening a service and for notifications. The sync use case is
 * disposed when the ViewModel is cleared.
 */
package kz.calsavo.app.ui.main.payments.makePayment.service.category.service_category

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import androidx.paging.PagedList
import androidx.paging.toLiveData
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.functional.StatefulResource
import kz.calsavo.app.core.paging.PagingDataSource
import kz.calsavo.app.core.paging.PagingState
import kz.calsavo.app.core.platform.SearchTextChangedListener
import kz.calsavo.app.core.platform.SingleLiveEvent
import kz.calsavo.app.core.storage.ProfileStorage
import kz.calsavo.app.domain.payments.GetServiceNotificationUseCase
import kz.calsavo.app.entity.CategoryServiceView
import kz.calsavo.app.entity.PreloadedService
import kz.calsavo.app.entity.Service
import kz.calsavo.app.ui.main.payments.makePayment.service.ServiceNotificationState
import kz.calsavo.app.ui.main.payments.makePayment.service.category.usecase.SearchServicesUseCase
import kz.calsavo.app.ui.main.payments.makePayment.service.category.usecase.SyncPaymentProductsUseCase
import kz.calsavo.app.ui.main.payments.makePayment.service.pay.domain.usecase.GetServiceUseCase
import kz.calsavo.app.ui.main.payments.makePayment.service.services.paging.ServicesDataSourceFactory

class ServiceCategoryViewModel(
    private val categoryId: String,
    private val getServiceUseCase: GetServiceUseCase,
    private val syncPaymentProductsUseCase: SyncPaymentProductsUseCase,
    private val getServiceNotificationUseCase: GetServiceNotificationUseCase,
    private val dataSourceFactory: ServicesDataSourceFactory,
    private val searchServicesUseCase: SearchServicesUseCase
) : ViewModel(), SearchTextChangedListener {

    val services: LiveData<PagedList<Any>> =
        dataSourceFactory.toLiveData(PagingDataSource.PagedConfig())

    /**
     * Follows whichever data source the factory currently publishes. switchMap stops observing the
     * old source's pagingState, so after a refresh a replaced source cannot overwrite the state.
     */
    val viewState: LiveData<StatefulResource<Unit>> =
        dataSourceFactory
            .sourceLiveData
            .switchMap { it.pagingState.map { it.toStatefulResource() } }

    /**
     * Starts as Empty, so no search results show until a non-blank query succeeds.
     */
    private val _servicesSearched: MutableLiveData<Resource<List<Any>>> =
        MutableLiveData(Resource.Empty)
    val servicesSearched: LiveData<Resource<List<Any>>> get() = _servicesSearched

    /**
     * Kept so that a newer query can cancel the search still running for the previous one.
     */
    private var searchJob: Job? = null

    private val _openServiceEvent: SingleLiveEvent<Resource<Service>> = SingleLiveEvent()
    val openServiceEvent: LiveData<Resource<Service>> get() = _openServiceEvent

    private val _serviceNotificationState: SingleLiveEvent<Resource<ServiceNotificationState>> =
        SingleLiveEvent()
    val serviceNotificationState: LiveData<Resource<ServiceNotificationState>>
        get() = _serviceNotificationState

    /**
     * Success maps to Data(Unit) because the items themselves arrive through services; this stream
     * carries only the load state.
     */
    private fun PagingState.toStatefulResource(): StatefulResource<Unit> {
        return when(this) {
            is PagingState.Initial -> StatefulResource.Initial
            is PagingState.Loading -> StatefulResource.Loading
            is PagingState.Error -> StatefulResource.Error(exception)
            is PagingState.Success -> StatefulResource.Data(Unit)
        }
    }

    /**
     * viewState picks up any new source the factory then emits on sourceLiveData.
     */
    fun onRefresh() {
        dataSourceFactory.refresh()
    }

    fun onServiceClicked(service: CategoryServiceView) {
        // Set synchronously before the coroutine starts, so the screen can show progress at once.
        _serviceNotificationState.value = Resource.Loading
        viewModelScope.launch {
            // A failed notification lookup falls through to loadService, so an error there does
            // not stop the service from opening. withServiceBlock true yields BlockedService with
            // only the message. False yields NonBlockedService, which also carries the service id.
            getServiceNotificationUseCase(service.id)
                .onFailure { loadService(service.id) }
                .onSuccess {
                    val notification = it.serviceNotification
                    if (notification != null) {
                        if (notification.withServiceBlock) {
                            _serviceNotificationState.value = Resource.Success(
                                ServiceNotificationState.BlockedService(notification.message)
                            )
                        } else {
                            _serviceNotificationState.value = Resource.Success(
                                ServiceNotificationState.NonBlockedService(notification.message, service.id)
                            )
                        }
                    } else {
                        loadService(service.id)
                    }
                }
        }
    }

    /**
     * Same flow as the CategoryServiceView overload; only the parameter type differs.
     */
    fun onServiceClicked(service: PreloadedService) {
        _serviceNotificationState.value = Resource.Loading
        viewModelScope.launch {
            getServiceNotificationUseCase(service.id)
                .onFailure { loadService(service.id) }
                .onSuccess {
                    val notification = it.serviceNotification
                    if (notification != null) {
                        if (notification.withServiceBlock) {
                            _serviceNotificationState.value = Resource.Success(
                                ServiceNotificationState.BlockedService(notification.message)
                            )
                        } else {
                            _serviceNotificationState.value = Resource.Success(
                                ServiceNotificationState.NonBlockedService(notification.message, service.id)
                            )
                        }
                    } else {
                        loadService(service.id)
                    }
                }
        }
    }

    fun loadService(id: String) {
        // This is null when there is no payment profile or region, and it is passed to the sync as
        // is.
        val serviceRegionId = ProfileStorage.getPaymentProfile()?.serviceRegion?.id
        _openServiceEvent.value = Resource.Loading
        // The sync gets an empty callback and is not awaited, so getServiceUseCase runs regardless
        // of how the sync ends.
        syncPaymentProductsUseCase(serviceRegionId){}
        viewModelScope.launch {
            getServiceUseCase(id)
                .onFailure { _openServiceEvent.value = Resource.Error(it) }
                .onSuccess { _openServiceEvent.value = Resource.Success(it) }
        }
    }

    override fun onSearchTextChanged(query: String) {
        // Cancelling first means that typing "ab" then "abc" stops the "ab" search before the new
        // one starts.
        searchJob?.cancel()
        // An empty or whitespace-only query clears the results without calling the search use
        // case.
        if (query.isBlank()) {
            _servicesSearched.value = Resource.Empty
            return
        }
        searchJob = viewModelScope.launch {
            // ensureActive throws if this job was cancelled while the use case ran, so a
            // superseded query's result never replaces newer results.
            searchServicesUseCase(query, categoryId).also { ensureActive() }
                .onFailure { _servicesSearched.value = Resource.Error(it) }
                .onSuccess { _servicesSearched.value = Resource.Success(it) }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Disposes the sync use case that loadService calls.
        syncPaymentProductsUseCase.dispose()
    }
}
