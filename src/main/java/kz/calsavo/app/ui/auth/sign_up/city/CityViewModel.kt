/*
 * Drives the sign-up city screen. It loads the city list and sorts it, then filters it for search
 * and tracks which city is selected. After that it saves the chosen city id and signs the client
 * up with an iin string. Each network action posts Resource.Loading and then Error or Success on
 * its own LiveData from viewModelScope. getCityListNew must run before search or setSelectedCity,
 * because both read the lists it fills.
 */
package kz.calsavo.app.ui.auth.sign_up.city

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.util.Locale
import kotlinx.coroutines.launch
import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.platform.SingleLiveEvent
import kz.calsavo.app.data.remote.model.auth.ClientProfile
import kz.calsavo.app.domain.auth.SignUpUseCase
import kz.calsavo.app.entity.registry.CityItemDTO
import kz.calsavo.app.entity.registry.CityResponseDTO
import timber.log.Timber

class CityViewModel(
    private val getCitiesUseCase: GetCitiesUseCase,
    private val saveCityUseCase: SaveCityUseCase,
    private val signUpUseCase: SignUpUseCase,
) : ViewModel() {

    private val _citiesLiveData = MutableLiveData<Resource<List<Any>>>()
    val citiesLiveData: LiveData<Resource<List<Any>>> get() = _citiesLiveData
    private val _searchLiveData = MutableLiveData<List<CityItem>>()
    val searchLiveData: LiveData<List<CityItem>> get() = _searchLiveData
    private val _selectedProduct = SingleLiveEvent<CityItem>()
    val selectedProduct: LiveData<CityItem> get() = _selectedProduct
    private val _saveCityLiveData = SingleLiveEvent<Resource<CityShortInfo>>()
    val saveCityLiveData: LiveData<Resource<CityShortInfo>> get() = _saveCityLiveData

    private val _clientProfile = SingleLiveEvent<Resource<ClientProfile>>()
    val clientProfile: LiveData<Resource<ClientProfile>> get() = _clientProfile

    private var cityListDTO: CityResponseDTO? = null
    /**
     * Holds the same CityItem objects as cityList, in sorted order, so isSelected flags set
     * through cityList also show up here.
     */
    private var collecItems: MutableList<Any> = mutableListOf()
    /**
     * Keeps the unsorted mapping order, so search results come back in that order, not in the
     * sorted order.
     */
    private var cityList: List<CityItem> = emptyList()


    fun getCityListNew() {
        _citiesLiveData.value = Resource.Loading
        viewModelScope.launch {
            // Whatever passes a null delivery flag to the repository.
            when (val result = getCitiesUseCase.invoke(GetCitiesUseCase.DeliveryPresence.Whatever)) {
                is Either.Left -> {
                    Timber.e(result.a, "Either#onFailure called")
                    _citiesLiveData.value = Resource.Error(result.a)
                }
                is Either.Right -> {
                    cityListDTO = result.b
                    // Each DTO becomes a new, unselected CityItem. compareBy puts items whose
                    // order is null before all others, so orders null, 2, 1 sort to null, 1, 2.
                    cityList = result.b.cities.map { cityDTOtoCity(it) }
                    // Cities are shown in the order given by the server
                    val sortedCities: List<CityItem> = cityList
                        .sortedWith(compareBy({it.cityDto?.order}))
                    // A cleared search shows this whole list again.
                    collecItems = sortedCities.toMutableList()
                    _citiesLiveData.value = Resource.Success(sortedCities)
                }
            }
        }
    }

    fun saveCity(info: CityShortInfo) {
        _saveCityLiveData.value = Resource.Loading
        viewModelScope.launch {
            // Only the id is sent. On success, the caller's own info is echoed back instead of the
            // response body.
            when (val result = saveCityUseCase.invoke(info.id)) {
                is Either.Left -> {
                    Timber.e(result.a, "Either#onFailure called")
                    _saveCityLiveData.value = Resource.Error(result.a)
                }
                is Either.Right -> _saveCityLiveData.value = Resource.Success(info)
            }
        }
    }

    private fun cityDTOtoCity(item: CityItemDTO): CityItem {
        val city = CityItem(
            name = item.name,
            isSelected = false,
            cityDto = item
        )
        return city
    }

    /**
     * Matching is by name, not by identity. Every item with that name is selected and emitted, so
     * with duplicate names the last match is the final value. If nothing matches, all items are
     * cleared and nothing is emitted.
     */
    fun setSelectedCity(item: CityItem) {
        cityList.forEach {
            if (it.name == item.name) {
                _selectedProduct.value = it
                it.isSelected = true
            } else {
                it.isSelected = false
            }
        }
    }

    /**
     * Matches a case-insensitive substring using the default locale, so "ala" matches any name
     * containing "Ala". A blank query republishes the full sorted list on citiesLiveData, while
     * other queries publish to searchLiveData, so the screen must observe both.
     */
    fun search(query: String) {
        if(query.isBlank()) {
            _citiesLiveData.value = Resource.Success(collecItems)
        } else {
            val filteredList = cityList.filter {
                item ->
                item.name.lowercase(Locale.getDefault()).contains(query.lowercase(Locale.getDefault()))
            }
            _searchLiveData.value = filteredList
        }
    }

    fun signUp(iin: String) {
        viewModelScope.launch {
            // Loading is set inside the coroutine here, unlike the other actions. viewModelScope
            // runs on the main thread, so setting value directly is allowed.
            _clientProfile.value = Resource.Loading
            when (val result = signUpUseCase.invoke(iin)) {
                is Either.Left -> {
                    Timber.e(result.a, "Either#onFailure called")
                    _clientProfile.value = Resource.Error(result.a)
                }
                is Either.Right -> _clientProfile.value = Resource.Success(result.b)
            }
        }
    }

}
