/*
 * Loads either all countries or, when a country code is given, the cities of that country, and
 * exposes each result as a Resource list of DestinationItem. The constructor picks which one-shot
 * load runs. Text written to searchQuery feeds a debounced flow that calls the matching use case
 * again for each distinct query. Every path maps results through GoldenCrownMapper and turns
 * failures into Resource.Error.
 */
package kz.calsavo.app.ui.main.transfers.makeTransfer.goldenCrown.helper

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.launch
import kz.calsavo.app.core.executor.CoroutineContextProvider
import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.utils.StringUtils.empty
import kz.calsavo.app.domain.transfers.goldenCrown.GetGoldenCrownCitiesUseCase
import kz.calsavo.app.domain.transfers.goldenCrown.GetGoldenCrownCountriesUseCase
import kz.calsavo.app.domain.transfers.goldenCrown.GoldenCrownCitiesResult
import kz.calsavo.app.domain.transfers.goldenCrown.GoldenCrownCountriesResult
import kz.calsavo.app.ui.main.transfers.makeTransfer.goldenCrown.model.GoldenCrownMapper
import timber.log.Timber

/**
 * This is the quiet period after the last change before a search runs. For example, typing "a",
 * "al" and "ala" within 500 ms sends one request, for "ala".
 */
private const val INPUT_DEBOUNCE_MS = 500L

class DestinationBottomSheetViewModel(
    private val coroutineContextProvider: CoroutineContextProvider,
    private val getGoldenCrownCountriesUseCase: GetGoldenCrownCountriesUseCase,
    private val getGoldenCrownCitiesUseCase: GetGoldenCrownCitiesUseCase,
    private val countryCode: String?
) : ViewModel() {

    /**
     * The query starts empty, so a collected search flow emits an empty query once the debounce
     * period passes.
     */
    private val searchFlow: MutableStateFlow<String> = MutableStateFlow(String.empty())

    /**
     * Both start as Loading so observers see a loading state first. Init fills only one of them,
     * chosen by countryCode.
     */
    private val _countriesLiveData = MutableLiveData<Resource<List<DestinationItem>>>(Resource.Loading)
    private val _citiesLiveData = MutableLiveData<Resource<List<DestinationItem>>>(Resource.Loading)

    /**
     * A null countryCode means countries are listed. Otherwise the cities of that country load
     * with no search filter.
     */
    init {
        countryCode?.let {
            getCities(it)
        } ?: getCountries()
    }
    /**
     * A new flow and LiveData are built on every read, so each read of searchResultLiveData runs
     * its own requests while it is observed.
     */
    private val _searchResultLiveData: LiveData<Resource<List<DestinationItem>>>
        get() {

            countryCode?.let { code ->
                return createCitiesSearchFlow(code).asLiveData(viewModelScope.coroutineContext)
            } ?: run {
                return createCountriesSearchFlow().asLiveData(viewModelScope.coroutineContext)
            }
        }

    val searchResultLiveData: LiveData<Resource<List<DestinationItem>>>
        get() = _searchResultLiveData

    val countriesLiveData: LiveData<Resource<List<DestinationItem>>>
        get() = _countriesLiveData

    val citiesLiveData: LiveData<Resource<List<DestinationItem>>>
        get() = _citiesLiveData

    /**
     * Writing here feeds searchFlow. StateFlow skips a value equal to the current one, so
     * repeating the same text starts no new search.
     */
    var searchQuery: String
        get() = searchFlow.value
        set(value) {
            searchFlow.value = value
        }

    /**
     * A failure is logged and published as Error, and a success replaces the list. A null
     * searchQuery is passed through unchanged.
     */
    fun getCountries(searchQuery: String? = null) {
        val params = GetGoldenCrownCountriesUseCase.Params(searchQuery = searchQuery)

        viewModelScope.launch {
            val either = getGoldenCrownCountriesUseCase(params)
            if (either is Either.Left) {
                Timber.e(either.a, "Either#onFailure called")
                _countriesLiveData.value = Resource.Error(either.a)
            }
            if (either is Either.Right) {
                _countriesLiveData.value = Resource.Success(either.b.countries.map {
                    with(GoldenCrownMapper) { it.toModel() }
                })
            }
        }
    }

    /**
     * This mirrors getCountries, but the result goes to citiesLiveData.
     */
    fun getCities(countryCode: String, searchQuery: String? = null) {
        val params = GetGoldenCrownCitiesUseCase.Params(countryCode, searchQuery)

        viewModelScope.launch {
            val either = getGoldenCrownCitiesUseCase(params)
            if (either is Either.Left) {
                Timber.e(either.a, "Either#onFailure called")
                _citiesLiveData.value = Resource.Error(either.a)
            }
            if (either is Either.Right) {
                _citiesLiveData.value = Resource.Success(either.b.cities.map {
                    with(GoldenCrownMapper) { it.toModel() }
                })
            }
        }
    }

    /**
     * The pipeline waits for typing to settle, drops repeated queries, builds params, calls the
     * use case and maps Either to Resource. Stages before the first flowOn run on the default
     * context and later ones on io.
     */
    @OptIn(FlowPreview::class, ExperimentalCoroutinesApi::class)
    private fun createCountriesSearchFlow(): Flow<Resource<List<DestinationItem>>> {
        return searchFlow
            .debounce(INPUT_DEBOUNCE_MS)
            .distinctUntilChanged()
            .flowOn(coroutineContextProvider.default)
            .mapLatest { query ->
                GetGoldenCrownCountriesUseCase.Params(searchQuery = query)
            }.map {
                getGoldenCrownCountriesUseCase(it)
            }.map {
                // Any value that is not Left is cast to Right.
                if (it is Either.Left) {
                    Resource.Error(it.a)
                } else {
                    Resource.Success((it as Either.Right<GoldenCrownCountriesResult>).b.countries.map { country ->
                        with(GoldenCrownMapper) { country.toModel() }
                    })
                }
            }
            .flowOn(coroutineContextProvider.io)
    }

    /**
     * This is the same pipeline as the countries search, with the constructor's countryCode fixed
     * into every query.
     */
    @OptIn(FlowPreview::class, ExperimentalCoroutinesApi::class)
    private fun createCitiesSearchFlow(countryCode: String): Flow<Resource<List<DestinationItem>>> {
        return searchFlow
            .debounce(INPUT_DEBOUNCE_MS)
            .distinctUntilChanged()
            .flowOn(coroutineContextProvider.default)
            .mapLatest { query ->
                GetGoldenCrownCitiesUseCase.Params(countryCode, query)
            }.map {
                getGoldenCrownCitiesUseCase(it)
            }.map {
                if (it is Either.Left) {
                    Resource.Error(it.a)
                } else {
                    Resource.Success((it as Either.Right<GoldenCrownCitiesResult>).b.cities.map { city ->
                        with(GoldenCrownMapper) { city.toModel() }
                    })
                }
            }
            .flowOn(coroutineContextProvider.io)
    }

}
