/*
 * Loads the user's profile and publishes its addresses, and deletes an address and then reloads
 * the list. getProfile runs in viewModelScope and posts Loading to userProfileData. On failure it
 * logs the error and posts Error. On success it saves the profile to ProfileStorage and posts the
 * filtered addresses. deleteAddress posts Loading to the delete event and passes a callback to the
 * delete use case. On success the callback calls getProfile. onCleared releases the delete use
 * case.
 */
package kz.calsavo.app.ui.products.settings.details.issue.address

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.platform.SingleLiveEvent
import kz.calsavo.app.core.storage.ProfileStorage
import kz.calsavo.app.entity.Address
import kz.calsavo.app.ui.main.profile.address.usecase.DeleteUserAddressUseCase
import kz.calsavo.app.ui.main.profile.usecase.GetUserProfileUseCase
import timber.log.Timber

class AddressesViewModel(
    private val getUserProfileUseCase: GetUserProfileUseCase,
    private val deleteUserAddressUseCase: DeleteUserAddressUseCase
) : ViewModel() {
    private val _userProfileData: MutableLiveData<Resource<List<Address>>> = MutableLiveData()
    val userProfileData: LiveData<Resource<List<Address>>> = _userProfileData
    /**
     * Delete progress and failures go through this event. A successful delete never posts Success
     * here; it shows up only as a new load on userProfileData.
     */
    private val _deleteAddressEvent: SingleLiveEvent<Resource<Unit>> = SingleLiveEvent()
    val deleteUserAddressEvent: LiveData<Resource<Unit>> = _deleteAddressEvent

    fun getProfile(){
        viewModelScope.launch {
            _userProfileData.value = Resource.Loading
            val result = getUserProfileUseCase.invoke()
            if (result is Either.Left) {
                Timber.e(result.a, "Either#onFailure called")
                _userProfileData.value = Resource.Error(result.a)
            }
            if (result is Either.Right) {
                // This store must happen first, because the list is read back from
                // ProfileStorage.addresses rather than from the result.
                ProfileStorage.setUserProfile(result.b.userProfile)

                // Only addresses that have both an id and a city are shown
                val addresses = ProfileStorage.addresses.filter { it.id != null  && it.city != null }
                _userProfileData.value = Resource.Success(addresses)
            }
        }
    }

    fun deleteAddress(id: String) {
        _deleteAddressEvent.value = Resource.Loading
        deleteUserAddressUseCase.invoke(id) { result ->
            if (result is Either.Right) {
                // After a delete, userProfileData goes Loading, then Success or Error, while the
                // delete event stays at Loading.
                getProfile()
            }
            if (result is Either.Left) {
                Timber.e(result.a, "Either#onFailure called")
                _deleteAddressEvent.value = Resource.Error(result.a)
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // The delete use case is disposed explicitly; viewModelScope cancels a running getProfile
        // coroutine.
        deleteUserAddressUseCase.dispose()
    }
}
