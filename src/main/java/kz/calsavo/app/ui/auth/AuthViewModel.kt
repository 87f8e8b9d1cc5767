/*
 * Keeps the phone number and IIN entered during registration in a SavedStateHandle so they survive
 * the activity and its process being recreated. Both properties start from the handle when the
 * model is built, and each setter method writes both the field and the handle.
 */
package kz.calsavo.app.ui.auth

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

class AuthViewModel(private val stateHandle: SavedStateHandle) : ViewModel() {

    var registrationPhoneNumber: String? = stateHandle[PHONE_KEY]
        private set
    var registrationIin: String? = stateHandle[IIN_KEY]
        private set

    fun onRegistrationPhoneNumberEntered(phone: String) {
        registrationPhoneNumber = phone
        stateHandle[PHONE_KEY] = phone
    }

    fun onRegistrationIinEntered(iin: String) {
        registrationIin = iin
        stateHandle[IIN_KEY] = iin
    }

    private companion object {
        const val PHONE_KEY = "PENDING_PHONE_NUMBER"
        const val IIN_KEY = "PENDING_IIN"
    }
}
