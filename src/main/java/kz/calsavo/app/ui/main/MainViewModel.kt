/*
 * Holds the main screen's state and one-shot events, and runs its use cases on behalf of the
 * views. Coroutine work runs in viewModelScope. Repository-style calls are moved to the IO
 * dispatcher with withContext, and their results are written back as Resource values on the main
 * thread. The app update check and the screen-block check start lazily, the first time their
 * LiveData is read. fetchData uses a callback-based use case instead, which is disposed in
 * onCleared. Several other events are simple relays that fragments use to signal one another.
 */
package kz.calsavo.app.ui.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import kz.calsavo.app.core.executor.CoroutineContextProvider
import kz.calsavo.app.core.extension.removeAllDots
import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.platform.SingleLiveEvent
import kz.calsavo.app.core.storage.SmartPushStorage
import kz.calsavo.app.domain.auth.LogoutUseCase
import kz.calsavo.app.domain.payments.PaymentBadgeVisibilityManager
import kz.calsavo.app.domain.rates.FetchRatesUseCase
import kz.calsavo.app.entity.Product
import kz.calsavo.app.entity.SmartPush
import kz.calsavo.app.entity.registry.AppUpdateStatus
import kz.calsavo.app.ui.main.home.usecase.GoogleProvisionUseCase
import kz.calsavo.app.ui.splitBill.usecase.CheckIsUserBlockedUseCase

import timber.log.Timber

class MainViewModel(
    private val contextProvider: CoroutineContextProvider,
    private val mainUseCase: MainUseCase,
    private val fetchRatesUseCase: FetchRatesUseCase,
    private val getAppVersionUseCase: GetAppVersionUseCase,
    private val getRemoteAccessUseCase: GetRemoteAccessUseCase,
    private val checkIsUserBlockedUseCase: CheckIsUserBlockedUseCase,
    private val getGoogleProvisionUseCase: GoogleProvisionUseCase,
    private val logoutUseCase: LogoutUseCase,
    private val badgeVisibilityManager: PaymentBadgeVisibilityManager,
    private val currentAppVersion: String
) : ViewModel() {

    /**
     * Shared by fetchData and checIskUserBlocked. Each sets Loading before its request, so
     * whichever finishes last decides the final state.
     */
    private val _viewState = MutableLiveData<Resource<Unit>>()

    // The request starts on first access to the event.
    private val _appUpdateState by lazy {
        SingleLiveEvent<Resource<Pair<AppUpdateStatus, String>>>()
            .apply { onAppUpdateResult() }
    }
    /**
     * Built lazily, like the update state, so the remote-access request runs only once something
     * reads screenBlocked.
     */
    private val _screenBlocked by lazy {
        SingleLiveEvent<Boolean>()
            .apply { onScreenBlockedResult() }
    }
    private val _checkIsBlocked = SingleLiveEvent<Boolean>()
    private val _refreshData = SingleLiveEvent<Boolean>()
    private val _openProductSettingsEvent = SingleLiveEvent<Product>()
    private val _provisionLiveData = SingleLiveEvent<Resource<String>>()
    private val _logoutEvent = SingleLiveEvent<Resource<Unit>>()
    private val _createWalletEvent = SingleLiveEvent<Boolean>()

    val viewState: LiveData<Resource<Unit>> get() = _viewState
    val appUpdateState: LiveData<Resource<Pair<AppUpdateStatus, String>>> get() = _appUpdateState
    val checkIsBlocked: LiveData<Boolean> get() = _checkIsBlocked
    val productForSetting: LiveData<Product> get() = _openProductSettingsEvent
    val refreshData:LiveData<Boolean> = _refreshData
    val logoutEvent: LiveData<Resource<Unit>> get() = _logoutEvent
    val createWalletEvent: LiveData<Boolean> get() = _createWalletEvent
    val screenBlocked: LiveData<Boolean> get() = _screenBlocked
    val provisionLiveData: LiveData<Resource<String>> get() = _provisionLiveData
    /**
     * Delegates to the manager's LiveData, so the badge state is owned outside this ViewModel.
     */
    val showPaymentBadge: LiveData<Boolean> get() = badgeVisibilityManager.showBadgeLiveData

    var serviceIdDeeplink:String? = null

    fun fetchRates() {
        // Fire-and-forget: the result of the rates fetch is not exposed by this ViewModel.
        viewModelScope.launch { fetchRatesUseCase.invoke() }
    }

    fun fetchData() {
        _viewState.value = Resource.Loading
        // A Left response sets nothing, so viewState stays at Loading after a failure here.
        mainUseCase.invoke { response ->
            if (response is Either.Right) {
                // Smart pushes are stored only while the storage state is not FAILED, so a failed
                // state is not overwritten by this response.
                if (SmartPushStorage.smartPushesState.value!= SmartPushStorage.STATE.FAILED){
                    onSmartPushListResult(response.b)
                }
                _viewState.value = Resource.Success(Unit)
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // mainUseCase is callback-based and not tied to viewModelScope, so it must be disposed
        // here to stop work after the ViewModel is gone.
        mainUseCase.dispose()
    }

    fun onAppUpdateResult() {
        viewModelScope.launch {
            // If the converted version string is not a whole number, toIntOrNull yields null, and
            // that null is passed to the use case.
            val appVersion = currentAppVersion.removeAllDots().toIntOrNull()
            getAppUpdateStatus(appVersion).either(
                { _appUpdateState.value = Resource.Error(it) },
                { it?.let { _appUpdateState.value = Resource.Success(it) } }
            )
        }
    }

    fun onScreenBlockedResult() {
        viewModelScope.launch {
            getScreenBlocked().either(
                { _screenBlocked.value = false },
                { _screenBlocked.value = it.enabled }
            )
        }
    }

    /**
     * Runs on the provider's IO context, then resumes in viewModelScope's main dispatcher, where
     * LiveData.value may be set.
     */
    private suspend fun getAppUpdateStatus(appVersion: Int?) = withContext(contextProvider.io) {
        getAppVersionUseCase.invoke(appVersion)
    }

    private suspend fun getScreenBlocked() = withContext(contextProvider.io) {
        getRemoteAccessUseCase.invoke()
    }

    fun checIskUserBlocked() {
        _viewState.value = Resource.Loading
        viewModelScope.launch {
            // On failure, checkIsBlocked is also set to false, so observers always get a blocked
            // flag along with the view state.
            when (val result = checkIsUserBlockedUseCase()) {
                is Either.Left -> {
                    Timber.e(result.a, "Either#onFailure called")
                    _viewState.value = Resource.Error(result.a)
                    _checkIsBlocked.value = false
                }
                is Either.Right -> {
                    _viewState.value = Resource.Success(Unit)
                    _checkIsBlocked.value = result.b
                }
            }
        }
    }

    fun googleProvision(productId: String, hardwareId: String, walletId: String) {
        // Loading is posted before the coroutine starts, so the view can react at once.
        _provisionLiveData.value = Resource.Loading
        viewModelScope.launch {
            when (val result = getGoogleProvisionUseCase.invoke(productId, hardwareId, walletId)) {
                is Either.Left -> {
                    Timber.e(result.a, "Either#onFailure called")
                    _provisionLiveData.value = Resource.Error(result.a)
                }
                is Either.Right -> {
                    // Success carries only the data field of the use case's response.
                    _provisionLiveData.value = Resource.Success(result.b!!.data)
                }
            }
        }
    }

    fun onLogoutConfirmed() {
        viewModelScope.launch {
            // Unlike the other requests, Loading is set inside the coroutine.
            _logoutEvent.value = Resource.Loading
            when (val result = logoutUseCase("0")) {
                is Either.Left -> {
                    Timber.e(result.a, "Either#onFailure called")
                    _logoutEvent.value = Resource.Error(result.a)
                }
                is Either.Right -> {
                    _logoutEvent.value = Resource.Success(Unit)
                }
            }
        }
    }

    private fun onSmartPushListResult(list: List<SmartPush>) {
        // Writes to the shared SmartPushStorage object rather than to this ViewModel's state, so
        // other screens read the same list.
        SmartPushStorage.setSmartPushes(list)
    }

    fun openProductSettings(product: Product) {
        _openProductSettingsEvent.value = product
    }
    fun needRefreshData(){
        // Only ever emits true, and acts as a signal for observers to reload.
        _refreshData.value = true
    }

    /**
     * Relays the wallet creation outcome to whichever view observes createWalletEvent.
     */
    fun walletCreateResult(result: Boolean) {
        _createWalletEvent.value = result
    }
}
