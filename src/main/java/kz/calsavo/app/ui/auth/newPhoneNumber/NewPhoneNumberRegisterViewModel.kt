/*
 * Runs registration with a new phone number: it requests an OTP, fetches the agreement as a File,
 * and signs up by IIN. Each action posts to its own SingleLiveEvent, and the UI sees it only as
 * read-only LiveData. Agreement and sign-up run in viewModelScope and post Loading before they
 * await their use case. The OTP request reports through a callback and posts only its outcome. An
 * Either.Left is logged and becomes Error, and an Either.Right becomes Success.
 */
package kz.calsavo.app.ui.auth.newPhoneNumber

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.platform.SingleLiveEvent
import kz.calsavo.app.data.remote.model.auth.ClientProfile
import kz.calsavo.app.domain.auth.GenerateOtpUseCase
import kz.calsavo.app.domain.auth.NewPhoneNumberAgreementUseCase
import kz.calsavo.app.domain.auth.SignUpUseCase
import timber.log.Timber
import java.io.File

class NewPhoneNumberRegisterViewModel(
    private val generateOtpUseCase: GenerateOtpUseCase,
    private val getNewPhoneNumberAgreementUseCase: NewPhoneNumberAgreementUseCase,
    private val signUpUseCase: SignUpUseCase
) : ViewModel() {

    private val _clientProfile = SingleLiveEvent<Resource<ClientProfile>>()
    private val _generateOtp = SingleLiveEvent<Resource<Unit>>()
    private val _termsLivaData = SingleLiveEvent<Resource<File>>()

    val clientProfile: LiveData<Resource<ClientProfile>>
        get() = _clientProfile
    val generateOtp: LiveData<Resource<Unit>>
        get() = _generateOtp
    val termsLivaData: LiveData<Resource<File>>
        get() = _termsLivaData

    fun generateOtp(username: String) {
        // The username is sent with both AUTH and CHANGE_PHONE as purposes. No Loading is posted
        // here, so observers see only Error or Success.
        generateOtpUseCase(GenerateOtpUseCase.Params(username, listOf("AUTH", "CHANGE_PHONE"))) { either ->
            if (either is Either.Left) {
                Timber.e(either.a, "Either#onFailure called")
                _generateOtp.value = Resource.Error(either.a)
            }
            if (either is Either.Right) {
                _generateOtp.value = Resource.Success(Unit)
            }
        }
    }

    fun getNewPhoneAgreement() {
        viewModelScope.launch {
            _termsLivaData.value = Resource.Loading
            val either = getNewPhoneNumberAgreementUseCase()
            if (either is Either.Left) {
                Timber.e(either.a, "Either#onFailure called")
                _termsLivaData.value = Resource.Error(either.a)
            }
            if (either is Either.Right) {
                _termsLivaData.value = Resource.Success(either.b)
            }
        }
    }

    fun signUp(iin: String) {

        viewModelScope.launch {
            _clientProfile.value = Resource.Loading
            // The use case is invoked inside the coroutine, so the result is posted only after it
            // returns.
            val either = signUpUseCase(iin)
            if (either is Either.Left) {
                Timber.e(either.a, "Either#onFailure called")
                _clientProfile.value = Resource.Error(either.a)
            }
            if (either is Either.Right) {
                _clientProfile.value = Resource.Success(either.b)
            }
        }
    }

    override fun onCleared() {
        // Only the callback-based OTP use case is disposed here, and this happens before the base
        // class clears.
        generateOtpUseCase.dispose()
        super.onCleared()
    }
}
