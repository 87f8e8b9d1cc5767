/*
 * Exposes state for a rates screen: a rates stream converted from a use-case flow, plus three
 * request-driven results for forex access, the best USD/KZT exchange rate and a product refresh.
 * getRates only triggers fetchRatesUseCase and discards its return value, so the screen sees rates
 * solely through ratesLiveData. Each other operation first sets Loading on its own LiveData, then
 * replaces it with Error or Success. The three callback-style use cases are disposed in onCleared.
 */
package kz.calsavo.app.ui.main.extraMenu.rates

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kz.calsavo.app.auth.AuthState
import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.functional.State
import kz.calsavo.app.core.functional.StatefulResource
import kz.calsavo.app.core.platform.SingleLiveEvent
import kz.calsavo.app.core.storage.ProfileStorage
import kz.calsavo.app.domain.products.FetchProductsUseCase
import kz.calsavo.app.domain.rates.FetchRatesUseCase
import kz.calsavo.app.domain.rates.GetRatesUseCase
import kz.calsavo.app.entity.Rate
import kz.calsavo.app.entity.exchange.FinancialInstrument
import kz.calsavo.app.ui.exchange.home.usecases.BestExchangeRateParams
import kz.calsavo.app.ui.exchange.home.usecases.BestExchangeRateResult
import kz.calsavo.app.ui.exchange.home.usecases.BestExchangeRateUseCase
import kz.calsavo.app.ui.exchange.home.usecases.FinancialInstrumentsUseCase
import kz.calsavo.app.ui.exchange.home.usecases.GetAccessUseCase
import kz.calsavo.app.ui.exchange.home.usecases.OperationType
import timber.log.Timber

class RatesViewModel(
    private val getRatesUseCase: GetRatesUseCase,
    private val getAccessUseCase: GetAccessUseCase,
    private val getFinancialInstrumentsUseCase: FinancialInstrumentsUseCase,
    private val getBestExchangeRateUseCase: BestExchangeRateUseCase,
    private val fetchProductsUseCase: FetchProductsUseCase,
    private val fetchRatesUseCase: FetchRatesUseCase,
): ViewModel() {

    /**
     * Carries the outcome of getForexAccess; the payload is Unit because only success or failure
     * matters.
     */
    private val _forexAccessEvent = SingleLiveEvent<Resource<Unit>>()
    val forexAccessEvent: LiveData<Resource<Unit>> get() = _forexAccessEvent

    /**
     * Carries the outcome of refreshAccountsAndTransfers, following the same Loading then Error or
     * Success sequence.
     */
    private val _refreshProductsEvent = SingleLiveEvent<Resource<Unit>>()
    val refreshProductsEvent: LiveData<Resource<Unit>> get() = _refreshProductsEvent

    // Maps the repository state of the rates into the UI resource states
    private val _ratesLiveData: LiveData<StatefulResource<List<Rate>>> = getRatesUseCase()
        .map { state ->
            when (state) {
                is State.Failure -> StatefulResource.Error(state.exception)
                State.Loading -> StatefulResource.Loading
                State.Initial -> StatefulResource.Initial
                is State.Data -> StatefulResource.Data(state.data)
            }
        }
        .asLiveData()

    val ratesLiveData: LiveData<StatefulResource<List<Rate>>> get() = _ratesLiveData

    /**
     * Holds the best exchange rate paired with the instrument it was requested for, so observers
     * get both together.
     */
    private val _exchangeRateData: MutableLiveData<Resource<Pair<BestExchangeRateResult, FinancialInstrument>>> = MutableLiveData()
    val exchangeRateData: LiveData<Resource<Pair<BestExchangeRateResult, FinancialInstrument>>> get() = _exchangeRateData

    /**
     * Read once when the ViewModel is constructed, so a later profile change is not reflected
     * until a new instance is created.
     */
    val isChild = ProfileStorage.isChild()

    /**
     * Returns immediately; the fetch runs in viewModelScope and is cancelled if the ViewModel is
     * cleared first.
     */
    fun getRates() {
        viewModelScope.launch {
            fetchRatesUseCase()
        }
    }

    fun getForexAccess() {
        viewModelScope.launch {
            _forexAccessEvent.value = Resource.Loading
            // The result arrives in a callback rather than as a return value, so the Error or
            // Success state is set from inside it.
            getAccessUseCase { result ->
                when (result) {
                    is Either.Left -> {
                        Timber.e(result.a, "Either#onFailure called")
                        _forexAccessEvent.value = Resource.Error(result.a)
                    }
                    is Either.Right -> {
                        _forexAccessEvent.value = Resource.Success(Unit)
                    }
                }
            }
        }
    }

    fun getFinancialInstrumentsAndBestRate() {
        // Unauthorized users get no state change at all, not even Loading, so observers keep
        // whatever value they last saw.
        if (!AuthState.isAuthorized()) return
        viewModelScope.launch {
            _exchangeRateData.value = Resource.Loading
            // Two requests are chained: instruments are fetched first, and the best-rate request
            // starts only after a matching instrument is found.
            getFinancialInstrumentsUseCase { either ->
                when (either) {
                    is Either.Left -> {
                        Timber.e(either.a, "Either#onFailure called")
                        _exchangeRateData.value = Resource.Error(either.a)
                    }
                    is Either.Right -> {
                        val financialInstrument = either.b
                        // find returns the first instrument whose name equals "USD/KZT" exactly; a
                        // name such as "usd/kzt" would not match and would go to the empty branch.
                        val usdToKztInstrument =
                            financialInstrument.find { it.nameFinancialInstrument == "USD/KZT" }
                        usdToKztInstrument?.let {
                            // OperationType.ALL is passed with the instrument's id, so the best
                            // rate is requested for every operation type of that pair.
                            getBestExchangeRateUseCase(
                                BestExchangeRateParams(
                                    it.instrumentId,
                                    OperationType.ALL
                                )
                            ) { bestExRateResult ->
                                when (bestExRateResult) {
                                    is Either.Left -> {
                                        Timber.e(bestExRateResult.a, "Either#onFailure called")
                                        _exchangeRateData.value = Resource.Error(bestExRateResult.a)
                                    }
                                    is Either.Right -> {
                                        _exchangeRateData.value = Resource.Success(bestExRateResult.b to usdToKztInstrument)
                                    }
                                }
                            }
                        } ?: run {
                            // Reached when the instrument list has no USD/KZT entry, including an
                            // empty list, so observers still leave the Loading state.
                            _exchangeRateData.value = Resource.Error(Exception("empty"))
                        }
                    }
                }
            }
        }
    }

    public fun refreshAccountsAndTransfers() {
        viewModelScope.launch {
            _refreshProductsEvent.value = Resource.Loading

            // Unlike the access and rate calls, this use case returns its Either directly, so the
            // result is handled inline after the call.
            val result = fetchProductsUseCase()
            when (result) {
                is Either.Left -> {
                    Timber.e(result.a, "Either#onFailure called")
                    _refreshProductsEvent.value = Resource.Error(result.a)
                }
                is Either.Right -> {
                    _refreshProductsEvent.value = Resource.Success(Unit)
                }
            }
        }
    }

    /**
     * Disposes only the three callback-based use cases; the suspend calls are cancelled together
     * with viewModelScope.
     */
    override fun onCleared() {
        super.onCleared()
        getAccessUseCase.dispose()
        getFinancialInstrumentsUseCase.dispose()
        getBestExchangeRateUseCase.dispose()
    }
}
