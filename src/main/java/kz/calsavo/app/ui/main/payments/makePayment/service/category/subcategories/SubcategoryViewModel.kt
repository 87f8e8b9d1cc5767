/*
 * Drives the payment subcategory screen for one categoryId. It loads subcategories on creation and
 * merges them with search results into one list stream. It also turns taps into one-shot states. A
 * service tap first asks for a service notification: a blocked or non-blocked notice is emitted,
 * and otherwise, or when that request fails, the service itself is loaded and sent on
 * openServiceEvent. A category tap passes through a daily payment count check before a navigation
 * state is chosen from the category's action type. Each new search cancels the previous one.
 */
package kz.calsavo.app.ui.main.payments.makePayment.service.category.subcategories

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.platform.SearchTextChangedListener
import kz.calsavo.app.core.platform.SingleLiveEvent
import kz.calsavo.app.domain.payments.GetServiceNotificationUseCase
import kz.calsavo.app.entity.ActionType
import kz.calsavo.app.entity.CategoryServiceView
import kz.calsavo.app.entity.PreloadedService
import kz.calsavo.app.entity.Service
import kz.calsavo.app.entity.ServiceCategory
import kz.calsavo.app.ui.main.payments.makePayment.service.ServiceNotificationState
import kz.calsavo.app.ui.main.payments.makePayment.service.category.ServiceCategoryState
import kz.calsavo.app.ui.main.payments.makePayment.service.category.usecase.CheckDailyPaymentCountLimitUseCase
import kz.calsavo.app.ui.main.payments.makePayment.service.category.usecase.CheckResult
import kz.calsavo.app.ui.main.payments.makePayment.service.category.usecase.GetSubCategoriesUseCase
import kz.calsavo.app.ui.main.payments.makePayment.service.category.usecase.SearchServicesUseCase
import kz.calsavo.app.ui.main.payments.makePayment.service.category.usecase.SyncPaymentProductsUseCase
import kz.calsavo.app.ui.main.payments.makePayment.service.pay.domain.usecase.GetServiceUseCase

class SubcategoryViewModel(
    private val categoryId: String,
    private val getServiceUseCase: GetServiceUseCase,
    private val syncPaymentProductsUseCase: SyncPaymentProductsUseCase,
    private val getServiceNotificationUseCase: GetServiceNotificationUseCase,
    private val checkDailyPaymentCountLimitUseCase: CheckDailyPaymentCountLimitUseCase,
    private val getSubCategoriesUseCase: GetSubCategoriesUseCase,
    private val searchServicesUseCase: SearchServicesUseCase
) : ViewModel(), SearchTextChangedListener {

    private val _serviceCategoryState =
        SingleLiveEvent<Resource<ServiceCategoryState>>()

    /**
     * Starts as Resource.Empty so the merged list falls back to the subcategories until a search
     * has succeeded.
     */
    private val _serviceCategoriesSearched = MutableLiveData<Resource<List<Any>>>(Resource.Empty)
    private val _openServiceEvent = SingleLiveEvent<Resource<Service>>()
    private val _serviceNotificationState =
        SingleLiveEvent<Resource<ServiceNotificationState>>()
    private val _subCategoryList = MutableLiveData<Resource<List<Any>>>()
    /**
     * Written before any search runs, so the selector always judges results against the text
     * currently typed.
     */
    private var lastQuery: String =""
    /**
     * Holds the latest search only; it is cancelled on every text change so older queries cannot
     * overwrite newer results.
     */
    private var searchJob: Job? = null

    /**
     * Both sources go through the same selector, so a change to either re-decides the output.
     * Example: subcategories are loaded, "wa" is typed and its search succeeds, so the search list
     * is shown; clearing the text sets Resource.Empty and the subcategory list is shown again.
     */
    val subCategoryList: LiveData<Resource<List<Any>>> = MediatorLiveData<Resource<List<Any>>>().apply {
        addSource(_subCategoryList) {
            value = getSortedServiceCategories()
        }

        addSource(_serviceCategoriesSearched) {
            value = getSortedServiceCategories()
        }
    }

    /**
     * Runs after the property initializers above, so _subCategoryList already exists when loading
     * starts.
     */
    init {
        getSubCategories()
    }


    val openServiceEvent: LiveData<Resource<Service>>
        get() = _openServiceEvent

    val serviceCategoryState: LiveData<Resource<ServiceCategoryState>>
        get() = _serviceCategoryState

    val serviceNotificationState: LiveData<Resource<ServiceNotificationState>>
        get() = _serviceNotificationState

    // Search results win only while a non-empty query has a successful result
    private fun getSortedServiceCategories() : Resource<List<Any>>?{

        return if (_serviceCategoriesSearched.value is Resource.Success<*> && lastQuery.isNotEmpty())
            _serviceCategoriesSearched.value
        else _subCategoryList.value
    }

    /**
     * Emits Loading, then Success with the categories or Error, into the source the merged list
     * watches; it can be called again to reload.
     */
    fun getSubCategories() {
        viewModelScope.launch {
            _subCategoryList.value = Resource.Loading
            getSubCategoriesUseCase.invoke(categoryId)
                .onSuccess {
                    _subCategoryList.value = Resource.Success(it.categories)
                }.onFailure {
                    _subCategoryList.value = Resource.Error(it)
                }
        }
    }

    /**
     * Loading is set before the request starts, so observers see it first. A failed lookup and a
     * response without a notification both fall through to loadService, so a notice only
     * interrupts opening the service when one is present.
     */
    fun onServiceClicked(service: CategoryServiceView) {
        this._serviceNotificationState.value = Resource.Loading
        viewModelScope.launch {
            val result = getServiceNotificationUseCase(service.id)
            result.onFailure { loadService(service.id) }
            result.onSuccess { response ->
                response.serviceNotification?.apply {
                    if (withServiceBlock) {
                        _serviceNotificationState.value =
                            Resource.Success(ServiceNotificationState.BlockedService(this.message))
                    } else {
                        _serviceNotificationState.value =
                            Resource.Success(ServiceNotificationState.NonBlockedService(this.message, service.id))
                    }
                } ?: loadService(service.id)
            }
        }
    }

    /**
     * Same flow as the CategoryServiceView overload, for a PreloadedService.
     */
    fun onServiceClicked(service: PreloadedService) {
        this._serviceNotificationState.value = Resource.Loading
        viewModelScope.launch {
            val result = getServiceNotificationUseCase(service.id)
            result.onFailure { loadService(service.id) }
            result.onSuccess { response ->
                response.serviceNotification?.apply {
                    if (withServiceBlock) {
                        _serviceNotificationState.value =
                            Resource.Success(ServiceNotificationState.BlockedService(this.message))
                    } else {
                        _serviceNotificationState.value =
                            Resource.Success(ServiceNotificationState.NonBlockedService(this.message, service.id))
                    }
                } ?: loadService(service.id)
            }
        }
    }

    /**
     * The product sync is started with an empty callback and runs alongside the service request;
     * nothing orders the two.
     */
    fun loadService(id: String) {
        this._openServiceEvent.value = Resource.Loading
        // The sync result is not used here
        syncPaymentProductsUseCase {

        }
        viewModelScope.launch {
            // Success or failure of the request becomes the only result on openServiceEvent after
            // the Loading set above.
            val result = getServiceUseCase(id)
            result.onFailure {
                _openServiceEvent.value = Resource.Error(it)
            }
            result.onSuccess {
                _openServiceEvent.value = Resource.Success(it)
            }
        }
    }

    /**
     * The limit check answers through a callback rather than a coroutine. The right branch carries
     * the CheckResult, and a left value is reported as Error.
     */
    fun onCategoryClicked(category: ServiceCategory) {
        _serviceCategoryState.value = Resource.Loading
        checkDailyPaymentCountLimitUseCase(category.id) { either ->
            either.either(
                fnR = {
                    onDailyLimitResult(it, category)
                },
                fnL = {
                    _serviceCategoryState.value = Resource.Error(it)
                }
            )
        }
    }

    /**
     * A true result means the limit still allows payment, and the action type then picks the
     * navigation state. Example: true with OPEN_SERVICE_BY_ID gives
     * Success(OpenServiceById(category)); false gives DailyLimitExceeded whatever the action type.
     */
    internal fun onDailyLimitResult(
        limitNotExceeded: CheckResult,
        category: ServiceCategory
    ) {
        if (limitNotExceeded.result) {
            when (category.actionType) {
                ActionType.OPEN_SERVICES_BY_CATEGORY_ID ->
                    _serviceCategoryState.value =
                        Resource.Success(ServiceCategoryState.OpenServiceByCategoryId(category))

                ActionType.OPEN_CATEGORIES_BY_PARENT_CATEGORY_ID ->
                    _serviceCategoryState.value =
                        Resource.Success(ServiceCategoryState.OpenServiceCategoryByParentId(category))

                ActionType.OPEN_SERVICE_BY_ID ->
                    _serviceCategoryState.value =
                        Resource.Success(ServiceCategoryState.OpenServiceById(category))
            }
        } else {
            _serviceCategoryState.value = Resource.Success(ServiceCategoryState.DailyLimitExceeded)
        }
    }


    /**
     * A blank query, whitespace included, clears the results and returns without searching, which
     * brings the subcategory list back.
     */
    override fun onSearchTextChanged(query: String) {
        lastQuery = query
        searchJob?.cancel()

        if (query.isBlank()){
            _serviceCategoriesSearched.value = Resource.Empty
            return
        }

        searchJob = viewModelScope.launch {
            // ensureActive throws if this job was cancelled while the search ran. That keeps a
            // result that came back for an outdated query from being written.
            searchServicesUseCase(query, categoryId).also { ensureActive() }
                .onSuccess {
                    _serviceCategoriesSearched.value = Resource.Success(it)
                }.onFailure {
                    _serviceCategoriesSearched.value = Resource.Error(it)
                }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // The sync and limit-check use cases are started with a callback rather than in viewModelScope,
        // so clearing the scope does not stop them. They are disposed here.
        syncPaymentProductsUseCase.dispose()
        checkDailyPaymentCountLimitUseCase.dispose()
    }
}
