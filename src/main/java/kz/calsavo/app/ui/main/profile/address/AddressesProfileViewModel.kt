/*
 * Backs the address list screen by loading the user profile and running delete-address and
 * set-default-address requests, publishing each as a Resource through LiveData. Every operation
 * first posts Loading, then maps the use case's Either result to Success on Right or to Error on
 * Left, logging the failure. A successful delete also reloads the profile so observers get fresh
 * data. The two callback-style use cases are disposed in onCleared.
 */
package kz.calsavo.app.ui.main.profile.address

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.launch

import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.platform.SingleLiveEvent
import kz.calsavo.app.entity.Address
import kz.calsavo.app.ui.main.profile.address.usecase.DeleteUserAddressUseCase
import kz.calsavo.app.ui.main.profile.address.usecase.SetDefaultAddressUseCase
import kz.calsavo.app.ui.main.profile.usecase.GetUserProfileUseCase
import kz.calsavo.app.ui.main.profile.usecase.UserProfileResponse

import timber.log.Timber

class AddressesProfileViewModel(
    private val getUserProfileUseCase: GetUserProfileUseCase,
    private val setDefaultAddressUseCase: SetDefaultAddressUseCase,
    private val deleteUserAddressUseCase: DeleteUserAddressUseCase,
) : ViewModel() {

    private val _deleteAddressEvent = SingleLiveEvent<Resource<Unit>>()
    val deleteUserAddressEvent: LiveData<Resource<Unit>> get() = _deleteAddressEvent

    /**
     * Plain MutableLiveData, so an observer that attaches later still receives the latest profile
     * state.
     */
    private val _userProfileData = MutableLiveData<Resource<UserProfileResponse>>()
    val userProfileData: LiveData<Resource<UserProfileResponse>> get() = _userProfileData

    private val _setDefaultAddressEvent = SingleLiveEvent<Resource<Unit>>()
    val setDefaultAddressEvent: LiveData<Resource<Unit>> get() = _setDefaultAddressEvent

    fun deleteAddress(id: String) {
        viewModelScope.launch {
            _deleteAddressEvent.value = Resource.Loading
            deleteUserAddressUseCase(id) { result ->
                if (result is Either.Right) {
                    // Reloads the profile so observers receive data fetched after the deletion.
                    getProfile()
                    _deleteAddressEvent.value = Resource.Success(Unit)
                }
                if (result is Either.Left) {
                    Timber.e(result.a, "Either#onFailure called")
                    _deleteAddressEvent.value = Resource.Error(result.a)
                }
            }
        }
    }

    fun getProfile() {
        viewModelScope.launch {
            _userProfileData.value = Resource.Loading
            // Returns the Either directly rather than through a callback like the other two use
            // cases.
            val result = getUserProfileUseCase()
            if (result is Either.Left) {
                Timber.e(result.a, "Either#onFailure called")
                _userProfileData.value = Resource.Error(result.a)
            }
            if (result is Either.Right) {
                _userProfileData.value = Resource.Success(result.b)
            }
        }
    }

    /**
     * The outcome reaches the UI only through setDefaultAddressEvent; the profile is not reloaded
     * here.
     */
    fun setAddress(address: Address) {
        viewModelScope.launch {
            _setDefaultAddressEvent.value = Resource.Loading
            setDefaultAddressUseCase(address) { result ->
                if (result is Either.Right) {
                    _setDefaultAddressEvent.value = Resource.Success(Unit)
                }
                if (result is Either.Left) {
                    Timber.e(result.a, "Either#onFailure called")
                    _setDefaultAddressEvent.value = Resource.Error(result.a)
                }
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // getUserProfileUseCase has no dispose call here; only the two callback-based use cases
        // are released.
        setDefaultAddressUseCase.dispose()
        deleteUserAddressUseCase.dispose()
    }

}
