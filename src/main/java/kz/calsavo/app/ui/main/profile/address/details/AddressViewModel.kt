/*
 * Exposes address creation, address editing and a city list to the UI as LiveData holding Resource
 * states. Each public method launches a coroutine in viewModelScope, posts Loading first, then
 * turns the use case's Either into a final state: Left is logged and posted as Error, and Right is
 * posted as Success. Create and change results go to separate SingleLiveEvent streams, while
 * cities go to a plain MutableLiveData. onCleared disposes the two address use cases.
 */
package kz.calsavo.app.ui.main.profile.address.details

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.platform.SingleLiveEvent
import kz.calsavo.app.entity.Address
import kz.calsavo.app.entity.registry.CityItemDTO
import kz.calsavo.app.ui.auth.sign_up.city.GetCitiesUseCase
import kz.calsavo.app.ui.main.profile.address.usecase.ChangeAddressUseCase
import kz.calsavo.app.ui.main.profile.address.usecase.CreateAddressUseCase
import timber.log.Timber

class AddressViewModel(
    private val createAddressUseCase: CreateAddressUseCase,
    private val changeAddressUseCase: ChangeAddressUseCase,
    private val getCitiesUseCase: @JvmSuppressWildcards GetCitiesUseCase,
) : ViewModel() {

    /**
     * Separate streams keep the create and change states apart, so an observer of one never
     * receives the other's Loading or result.
     */
    private val _addAddressEvent: SingleLiveEvent<Resource<Unit>> = SingleLiveEvent()
    private val _changeAddressEvent: SingleLiveEvent<Resource<Unit>> = SingleLiveEvent()
    /**
     * A plain MutableLiveData keeps the latest city state, so an observer that subscribes after
     * loading still receives it.
     */
    private val _citiesData: MutableLiveData<Resource<List<CityItemDTO>>> = MutableLiveData()

    /**
     * These read-only views leave this class as the only writer of the states.
     */
    val addAddressEvent: LiveData<Resource<Unit>> get() = _addAddressEvent
    val changeAddressEvent: LiveData<Resource<Unit>> get() = _changeAddressEvent
    val citiesData: LiveData<Resource<List<CityItemDTO>>> get() = _citiesData

    /**
     * Runs [CreateAddressUseCase] to add another shipping address and reports
     * loading, success or error through [addAddressEvent].
     *
     * @param address kz.calsavo.app.entity.Address (serializable)
     */
    fun addAddress(address: Address) {
        viewModelScope.launch {
            _addAddressEvent.value = Resource.Loading
            // The outcome arrives through this callback, not as a return value, and it replaces
            // the Loading state set just above.
            createAddressUseCase.invoke(address) { single ->
                when (single) {
                    is Either.Left -> {
                        Timber.e(single.a, "Either#onFailure called")
                        _addAddressEvent.value = Resource.Error(single.a)
                    }
                    is Either.Right -> _addAddressEvent.value = Resource.Success(Unit)
                }
            }
        }
    }

    /**
     * This follows the same Loading, then Error or Success, flow as addAddress, but reports
     * through changeAddressEvent.
     */
    fun changeAddress(address: Address) {
        viewModelScope.launch {
            _changeAddressEvent.value = Resource.Loading
            changeAddressUseCase.invoke(address) { single ->
                when (single) {
                    is Either.Left -> {
                        Timber.e(single.a, "Either#onFailure called")
                        _changeAddressEvent.value = Resource.Error(single.a)
                    }
                    is Either.Right -> _changeAddressEvent.value = Resource.Success(Unit)
                }
            }
        }
    }

    fun fetchRegionsWithCities() {
        viewModelScope.launch {
            _citiesData.value = Resource.Loading
            // This use case returns its Either directly, and the request is filtered by
            // DeliveryPresence.IsPresent.
            val single = getCitiesUseCase.invoke(GetCitiesUseCase.DeliveryPresence.IsPresent)
            when (single) {
                is Either.Left -> {
                    Timber.e(single.a, "Either#onFailure called")
                    _citiesData.value = Resource.Error(single.a)
                }
                is Either.Right -> _citiesData.value = Resource.Success(single.b.cities)
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // The address use cases are disposed once the ViewModel is cleared.
        createAddressUseCase.dispose()
        changeAddressUseCase.dispose()
    }
}
