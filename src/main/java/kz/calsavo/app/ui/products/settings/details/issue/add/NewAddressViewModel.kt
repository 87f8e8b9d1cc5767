/*
 * Backs an address form: it loads the list of cities, creates or edits an address, and refreshes
 * the stored user profile. Results from the use cases are turned into Resource states on two
 * LiveData streams: a persistent one for cities, and a SingleLiveEvent for save outcomes. Creating
 * and changing an address both report through handleAddressResult.
 */
package kz.calsavo.app.ui.products.settings.details.issue.add

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.platform.SingleLiveEvent
import kz.calsavo.app.core.storage.ProfileStorage
import kz.calsavo.app.core.viewmodel.BaseViewModel
import kz.calsavo.app.entity.Address
import kz.calsavo.app.entity.registry.CityItemDTO
import kz.calsavo.app.ui.auth.sign_up.city.GetCitiesUseCase
import kz.calsavo.app.ui.main.profile.address.usecase.ChangeAddressUseCase
import kz.calsavo.app.ui.main.profile.address.usecase.CreateAddressUseCase
import kz.calsavo.app.ui.main.profile.usecase.GetUserProfileUseCase
import timber.log.Timber

class NewAddressViewModel(
    private val createAddressUseCase: CreateAddressUseCase,
    private val changeAddressUseCase: ChangeAddressUseCase,
    private val getUserProfileUseCase: GetUserProfileUseCase,
    private val getCitiesUseCase: GetCitiesUseCase
) : BaseViewModel() {

    /**
     * Holds the latest cities state, so observers that subscribe again get the last Loading,
     * Success or Error value.
     */
    private val _citiesLiveData = MutableLiveData<Resource<List<CityItemDTO>>>()

    val citiesLiveData: LiveData<Resource<List<CityItemDTO>>>
        get() = _citiesLiveData

    /**
     * Carries Loading, Success or Error for the most recent create or change request.
     */
    private val _addressLiveData = SingleLiveEvent<Resource<Unit>>()

    val addressEvent: LiveData<Resource<Unit>>
        get() = _addressLiveData

    fun fetchRegionsWithCities() {
        _citiesLiveData.value = Resource.Loading
        viewModelScope.launch {
            // Asks only for cities marked IsPresent for delivery.
            val result = getCitiesUseCase(GetCitiesUseCase.DeliveryPresence.IsPresent)
            if (result is Either.Left) {
                val error = result.a
                // Only Throwable errors are logged, but the Left value is posted as the error in
                // every case.
                if (error is Throwable) {
                    Timber.e(error, "Either#onFailure called")
                }
                _citiesLiveData.value = Resource.Error(result.a)
            }
            if (result is Either.Right) {
                // Only the cities list from the response is exposed; other fields are dropped.
                _citiesLiveData.value = Resource.Success(result.b.cities)
            }
        }
    }

    fun addAddress(address: Address) {
        _addressLiveData.value = Resource.Loading
        viewModelScope.launch {
            // The result comes back through a callback, not as a return value.
            createAddressUseCase(address) { handleAddressResult(it) }
        }
    }

    fun changeAddress(address: Address) {
        _addressLiveData.value = Resource.Loading
        changeAddressUseCase(address) { handleAddressResult(it) }
    }

    // Shared result handling for creating and changing an address
    private fun handleAddressResult(result: Either<Throwable, Either.Empty>) {
        if (result is Either.Right) {
            _addressLiveData.value = Resource.Success(Unit)
        }
        if (result is Either.Left) {
            val error = result.a
            if (error is Throwable) {
                Timber.e(error, "Either#onFailure called")
            }
            _addressLiveData.value = Resource.Error(result.a)
        }
    }

    fun updateUserProfile() {
        viewModelScope.launch {
            val result = getUserProfileUseCase()
            if (result is Either.Right) {
                // Left results are ignored, so the stored profile stays unchanged on failure.
                ProfileStorage.setUserProfile(result.b.userProfile)
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Only the two callback-based use cases are disposed here.
        createAddressUseCase.dispose()
        changeAddressUseCase.dispose()
    }

}
