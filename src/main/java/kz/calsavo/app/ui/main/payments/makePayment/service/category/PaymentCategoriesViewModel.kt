/*
 * Backs the payment categories screen: it merges the cached category list from the update use case
 * with search results into one list, and turns clicks into screen states. A category click runs
 * the daily payment count check before choosing a navigation state from the category's action
 * type. A service click or deep link first looks up a service notification, and only loads the
 * service when there is none or the lookup fails. Choosing a region saves it, reloads user
 * settings into ProfileStorage, and later category loads read the region back from there. The init
 * block at the end wires the merged list and starts a forced load.
 */
package kz.calsavo.app.ui.main.payments.makePayment.service.category

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.launch

import kz.calsavo.app.core.functional.CacheState
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.functional.Resource.Empty
import kz.calsavo.app.core.functional.Resource.Loading
import kz.calsavo.app.core.matomo.PaymentsAnalytics
import kz.calsavo.app.core.platform.SearchTextChangedListener
import kz.calsavo.app.core.platform.SingleLiveEvent
import kz.calsavo.app.core.storage.ProfileStorage
import kz.calsavo.app.data.preferences.PaymentServiceDateUpdatedPreferences
import kz.calsavo.app.domain.payments.GetServiceNotificationUseCase
import kz.calsavo.app.domain.payments.GetServiceRegionsUseCase
import kz.calsavo.app.entity.ActionType
import kz.calsavo.app.entity.LocalizedName
import kz.calsavo.app.entity.PreloadedService
import kz.calsavo.app.entity.RegionsData
import kz.calsavo.app.entity.ServiceCategory
import kz.calsavo.app.ui.main.payments.makePayment.service.ServiceNotificationState
import kz.calsavo.app.ui.main.payments.makePayment.service.ServiceNotificationState.BlockedService
import kz.calsavo.app.ui.main.payments.makePayment.service.ServiceNotificationState.NonBlockedService
import kz.calsavo.app.ui.main.payments.makePayment.service.category.ServiceCategoryState.OpenService
import kz.calsavo.app.ui.main.payments.makePayment.service.category.usecase.CheckDailyPaymentCountLimitUseCase
import kz.calsavo.app.ui.main.payments.makePayment.service.category.usecase.CheckResult
import kz.calsavo.app.ui.main.payments.makePayment.service.category.usecase.SearchServicesUseCase
import kz.calsavo.app.ui.main.payments.makePayment.service.category.usecase.SyncPaymentProductsUseCase
import kz.calsavo.app.ui.main.payments.makePayment.service.category.usecase.UpdateServiceCategoryListFlowUseCase
import kz.calsavo.app.ui.main.payments.makePayment.service.pay.domain.usecase.GetServiceUseCase
import kz.calsavo.app.ui.main.profile.usecase.PaymentServiceRegionUseCase
import kz.calsavo.app.ui.main.profile.usecase.UserProfileAndSettingsResponse
import kz.calsavo.app.ui.main.profile.usecase.UserProfileAndSettingsUseCase

import timber.log.Timber

/**
 * Implements SearchTextChangedListener, so the screen's query changes arrive in
 * onSearchTextChanged.
 */
class PaymentCategoriesViewModel(
    private val checkDailyPaymentCountLimitUseCase: CheckDailyPaymentCountLimitUseCase,
    private val paymentsAnalytics: PaymentsAnalytics,
    private val searchServicesUseCase: SearchServicesUseCase,
    private val updateServiceCategoryFlowUseCase: UpdateServiceCategoryListFlowUseCase,
    private val getServiceUseCase: GetServiceUseCase,
    private val syncPaymentProductsUseCase: SyncPaymentProductsUseCase,
    private val getServiceNotificationUseCase: GetServiceNotificationUseCase,
    private val getServiceRegions: GetServiceRegionsUseCase,
    private val paymentServiceRegionUseCase: PaymentServiceRegionUseCase,
    private val userProfileAndSettingsUseCase: UserProfileAndSettingsUseCase,
    private val paymentServiceDateUpdatedPreferences: PaymentServiceDateUpdatedPreferences
) : ViewModel(), SearchTextChangedListener {

    /**
     * Assigned in the init block, which runs after the property initializers above it, so both
     * sources already exist when they are added to the mediator.
     */
    val serviceCategories: LiveData<List<Any>?>
    /**
     * asLiveData collects the flow only while the LiveData is active, so this stays null until the
     * merged serviceCategories is observed.
     */
    private val _serviceCategories = updateServiceCategoryFlowUseCase.value.asLiveData()
    val serviceCategoriesState: LiveData<CacheState> = updateServiceCategoryFlowUseCase.state.asLiveData()
    /**
     * Starts as Empty, so getSortedServiceCategories shows the full category list until a search
     * succeeds.
     */
    private val _serviceCategoriesSearched: MutableLiveData<Resource<List<Any>>?> = MutableLiveData(Empty)
    private val _serviceCategoryState: SingleLiveEvent<Resource<ServiceCategoryState>> = SingleLiveEvent()
    private val _serviceNotificationState: SingleLiveEvent<Resource<ServiceNotificationState>> = SingleLiveEvent()
    private val _serviceRegions: SingleLiveEvent<Resource<RegionsData>> = SingleLiveEvent()
    private val _paymentServiceRegion: SingleLiveEvent<Resource<Unit>> = SingleLiveEvent()
    private val _userSettings = MutableLiveData<Resource<UserProfileAndSettingsResponse>>()

    /**
     * Holds the most recent query; stale search results are compared against it and dropped, and
     * it decides which list getSortedServiceCategories returns.
     */
    private var lastQuery: String = ""

    val serviceCategoryState: LiveData<Resource<ServiceCategoryState>>
        get() = _serviceCategoryState

    val serviceNotificationState: LiveData<Resource<ServiceNotificationState>>
        get() = _serviceNotificationState

    val serviceRegions: LiveData<Resource<RegionsData>>
        get() = _serviceRegions

    val paymentServiceRegion: LiveData<Resource<Unit>>
        get() = _paymentServiceRegion

    val userSettings: LiveData<Resource<UserProfileAndSettingsResponse>>
        get() = _userSettings

    override fun onSearchTextChanged(query: String) {
        // Set before the blank check, so clearing the query also makes any search still running
        // discard its result when it returns.
        lastQuery = query
        if (query.isBlank()) {
            // Resetting to Empty makes the mediator fall back to the full category list.
            _serviceCategoriesSearched.value = Empty
        } else {
            // Analytics is logged only for non-blank queries. Earlier searches are not cancelled,
            // but only results for the latest query are applied.
            paymentsAnalytics.searchServiceFromAllServices()
            viewModelScope.launch {
                val searchResult = searchServicesUseCase(query)
                if (query != lastQuery) return@launch
                searchResult.either({
                    Timber.e(it, "Either#onFailure called")
                    _serviceCategoriesSearched.value = Resource.Error(it)
                }) {
                    _serviceCategoriesSearched.value = Resource.Success(it)
                }
            }
        }
    }

    /**
     * Picks search results only when the last search succeeded and the query is non-empty; an
     * Error or Empty search value shows the full list. For example, a successful search for
     * "water" returns its own list, and an error for the same query returns
     * _serviceCategories.value.
     */
    private fun getSortedServiceCategories(): List<Any>? {
        return when {
            _serviceCategoriesSearched.value is Resource.Success && lastQuery.isNotEmpty() -> {
                val value = _serviceCategoriesSearched.value
                val successValue = value as? Resource.Success<List<Any>>
                successValue?.data
            }
            else -> _serviceCategories.value
        }
    }

    /**
     * Emits Loading, then waits for the callback-based limit check; a failure emits Error, and a
     * success goes to onDailyLimitResult.
     */
    fun onCategoryClicked(category: ServiceCategory) {
        paymentsAnalytics.chooseService(category.id)
        _serviceCategoryState.value = Loading
        checkDailyPaymentCountLimitUseCase.invoke(category.id) { result ->
            result.either({ throwable ->
                _serviceCategoryState.value = Resource.Error(throwable)
            }) { onDailyLimitResult(it, category) }
        }
    }

    /**
     * Emits Loading, then Success with the regions or Error with the failure.
     */
    fun onRegionClicked() {
        _serviceRegions.value = Loading
        viewModelScope.launch {
            getServiceRegions().either({
                Timber.e(it, "Either#onFailure called")
                _serviceRegions.value = Resource.Error(it)
            }) {
                _serviceRegions.value = Resource.Success(it)
            }
        }
    }

    /**
     * On success, writes 0 to the preloaded-service date preference and reloads user settings. The
     * categories are not reloaded here, but loadServiceCategories reads the region from
     * ProfileStorage, so later loads use the stored profile.
     */
    fun onPaymentServiceRegionChosen(paymentServiceRegion: String) {
        _paymentServiceRegion.value = Loading
        viewModelScope.launch {
            paymentServiceRegionUseCase.invoke(paymentServiceRegion).either({
                Timber.e(it, "Either#onFailure called")
                _paymentServiceRegion.value = Resource.Error(it)
            }) {
                _paymentServiceRegion.value = Resource.Success(it)
                paymentServiceDateUpdatedPreferences.setPreloadedServiceDateUpdated(0)
                loadUserSettings()
            }
        }
    }

    /**
     * The lookup uses the service id, while analytics gets the sid.
     */
    fun onServiceClicked(service: PreloadedService) {
        getServiceNotification(service.id)
        paymentsAnalytics.chooseService(service.sid)
    }

    /**
     * A successful result also replaces ProfileStorage.paymentProfile, which getRegionName and
     * loadServiceCategories both read.
     */
    private fun loadUserSettings() {
        _userSettings.value = Loading
        viewModelScope.launch {
            userProfileAndSettingsUseCase.invoke().either({
                Timber.e(it, "Either#onFailure called")
                _userSettings.value = Resource.Error(it)
            }) { result ->
                _userSettings.value = Resource.Success(result)
                ProfileStorage.paymentProfile = result.paymentProfile
            }
        }
    }

    /**
     * Null when no payment profile has been stored yet or it has no service region.
     */
    fun getRegionName(): LocalizedName? = ProfileStorage.paymentProfile?.serviceRegion?.localizedName

    /**
     * Only a found notification is emitted on _serviceNotificationState. A failed lookup or a null
     * notification falls through to loadServiceById, whose result arrives on
     * _serviceCategoryState, so this state stays at the Loading set here.
     */
    private fun getServiceNotification(id: String) {
        _serviceNotificationState.value = Loading
        viewModelScope.launch {
            getServiceNotificationUseCase.invoke(id).either(
                {
                    Timber.e(it, "Either#onFailure called")
                    loadServiceById(id)
                },
                { data ->
                    if (data.serviceNotification != null) {
                        // A blocking notification carries only the message; a non-blocking one
                        // also carries the id, so the service can still be opened by it.
                        if (data.serviceNotification!!.withServiceBlock) {
                            _serviceNotificationState.value =
                                Resource.Success(
                                    BlockedService(
                                        data.serviceNotification!!.message
                                    )
                                )
                        } else {
                            _serviceNotificationState.value =
                                Resource.Success(
                                    NonBlockedService(
                                        data.serviceNotification!!.message,
                                        id
                                    )
                                )
                        }
                    } else {
                        loadServiceById(id)
                    }
                }
            )
        }
    }

    /**
     * Starts a product sync with an empty callback and does not wait for it. It then fetches the
     * service and emits OpenService or Error on _serviceCategoryState, with no Loading state
     * first.
     */
    fun loadServiceById(id: String) {
        syncPaymentProductsUseCase.invoke {}
        viewModelScope.launch {
            getServiceUseCase(id).either({
                Timber.e(it, "Either#onFailure called")
                _serviceCategoryState.value = Resource.Error(it)
            }) { service ->
                _serviceCategoryState.value = Resource.Success(OpenService(service))
            }
        }
    }


    /**
     * Goes through the same notification check as a service click, but logs no analytics.
     */
    fun loadServiceFromDeeplink(id: String) {
        getServiceNotification(id)
    }


    /**
     * A refresh always forces the update, the same as the load at creation.
     */
    fun onRefresh() {
        loadServiceCategories(true)
    }

    /**
     * A false result means the limit was exceeded: it emits DailyLimitExceeded and skips the
     * action type. The when is an expression, so adding an ActionType value stops compilation
     * until it is handled here.
     */
    internal fun onDailyLimitResult(limitNotExceeded: CheckResult, category: ServiceCategory) {
        if (limitNotExceeded.result.not()) {
            _serviceCategoryState.value = Resource.Success(ServiceCategoryState.DailyLimitExceeded)
            return
        }

        _serviceCategoryState.value =
            when (category.actionType) {
                ActionType.OPEN_CATEGORIES_BY_PARENT_CATEGORY_ID ->
                    Resource.Success(ServiceCategoryState.OpenServiceCategoryByParentId(category))
                ActionType.OPEN_SERVICES_BY_CATEGORY_ID ->
                    Resource.Success(ServiceCategoryState.OpenServiceByCategoryId(category))
                ActionType.OPEN_SERVICE_BY_ID ->
                    Resource.Success(ServiceCategoryState.OpenServiceById(category))
            }
    }

    fun loadServiceCategories(forceUpdate: Boolean) {
        // Read at call time; null when no profile or region is stored, and that null is passed on
        // to the use case.
        val regionId = ProfileStorage.paymentProfile?.serviceRegion?.id

        viewModelScope.launch {
            // Returns nothing; new categories and cache state arrive through the use case's value
            // and state flows, which back _serviceCategories and serviceCategoriesState.
            updateServiceCategoryFlowUseCase.invoke(forceUpdate, regionId)
        }
    }

    override fun onCleared() {
        super.onCleared()
        // The two callback-based use cases are released by hand; coroutines started in
        // viewModelScope are cancelled with the scope.
        syncPaymentProductsUseCase.dispose()
        checkDailyPaymentCountLimitUseCase.dispose()
    }

    init {
        // Either source changing recomputes the list through getSortedServiceCategories, so search
        // results and cache updates share one output.
        serviceCategories = MediatorLiveData<List<Any>?>().also { result ->
            result.addSource(_serviceCategories) { result.value = getSortedServiceCategories() }
            result.addSource(_serviceCategoriesSearched) { result.value = getSortedServiceCategories() }
        }
        loadServiceCategories(true)
    }
}
