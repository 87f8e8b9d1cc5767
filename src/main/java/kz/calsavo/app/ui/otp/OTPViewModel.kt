/*
 * Drives an OTP screen through two request flows, each publishing Loading and then Success or
 * Error to one of two observable streams. generateOtp and generateEGOVOtp both feed
 * generateOtpLiveData. authByOtp and validateEGOVOTP both feed otpAuthLiveData, so an observer
 * cannot tell which backend answered. The standard flows use callback-style use cases that are
 * disposed in onCleared. The EGOV flows call their use cases inside viewModelScope and inspect the
 * returned Either directly.
 */
package kz.calsavo.app.ui.otp

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.platform.SingleLiveEvent
import kz.calsavo.app.data.remote.model.bmg.EGOVOTPRequestDTO
import kz.calsavo.app.domain.auth.AuthByOtpUseCase
import kz.calsavo.app.domain.auth.EGOVOTPValidationUseCase
import kz.calsavo.app.domain.auth.EGOVSendOTPUseCase
import kz.calsavo.app.domain.auth.GenerateOtpUseCase
import kz.calsavo.app.entity.Balance
import timber.log.Timber

class OTPViewModel(
    private val authByOtpUseCase: AuthByOtpUseCase,
    private val generateOtpUseCase: GenerateOtpUseCase,
    private val egovOTPValidationUseCase: EGOVOTPValidationUseCase,
    private val egovSendOTPUseCase: EGOVSendOTPUseCase
) : ViewModel() {

    private val _generateOtpLiveData = SingleLiveEvent<Resource<Either.Empty>>()
    val generateOtpLiveData: LiveData<Resource<Either.Empty>>
        get() = _generateOtpLiveData

    private val _otpAuthLiveData = SingleLiveEvent<Resource<List<String>>>()
    val otpAuthLiveData: LiveData<Resource<List<String>>>
        get() = _otpAuthLiveData

    fun generateOtp(phone: String, scope: List<String>, operationId: String?, balance: Balance?) {
        // Loading is set synchronously before the request starts, so observers see it before any
        // result; LiveData's value setter must run on the main thread.
        _generateOtpLiveData.value = Resource.Loading
        // either sends a Left to onGenerateOtpError and discards the Right payload, so success
        // always carries an empty marker.
        generateOtpUseCase.invoke(GenerateOtpUseCase.Params(phone, scope, operationId, balance))
        { result -> result.either(::onGenerateOtpError, { onGenerateOtpSuccess() }) }
    }

    private fun onGenerateOtpSuccess() {
        _generateOtpLiveData.value = Resource.Success(Either.Empty())
    }

    private fun onGenerateOtpError(throwable: Throwable) {
        _generateOtpLiveData.value = Resource.Error(throwable)
    }

    fun authByOtp(phone: String, otp: String, scope: List<String>, operationId: String?) {
        _otpAuthLiveData.value = Resource.Loading
        val dto = OtpDTO(phone, otp, scope, operationId)
        viewModelScope.launch {
            // On success the scope list published is the one the use case returns, not the scope
            // argument.
            authByOtpUseCase.invoke(AuthByOtpUseCase.Params(phone, otp, scope, operationId))
            { result -> result.either(::onAuthByOtpError, ::onAuthByOtpSuccess) }
        }
    }

    fun generateEGOVOtp(phone: String) {
        _generateOtpLiveData.value = Resource.Loading
        viewModelScope.launch {
            val result = egovSendOTPUseCase(phone)
            // The error is logged only when the Left value is a Throwable, but Resource.Error
            // receives the raw Left value either way.
            if (result is Either.Left) {
                val error = result.a
                if (error is Throwable) {
                    Timber.e(error, "Either#onFailure called")
                }
                _generateOtpLiveData.value = Resource.Error(error)
            }
            if (result is Either.Right) {
                _generateOtpLiveData.value = Resource.Success(Either.Empty())
            }
        }
    }

    fun validateEGOVOTP(phone: String, otp: String, scope: List<String>) {
        _otpAuthLiveData.value = Resource.Loading
        viewModelScope.launch {
            val request = EGOVOTPRequestDTO(phone, otp)
            val result = egovOTPValidationUseCase(request)
            if (result is Either.Right) {
                // Unlike authByOtp, success here republishes the caller's own scope list, because
                // the validation result carries none.
                _otpAuthLiveData.value = Resource.Success(scope)
            }
            if (result is Either.Left) {
                val error = result.a
                if (error is Throwable) {
                    Timber.e(error, "Either#onFailure called")
                }
                _otpAuthLiveData.value = Resource.Error(error)
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Only the two callback use cases need explicit disposal; the EGOV coroutines end when
        // viewModelScope is cancelled with this ViewModel.
        generateOtpUseCase.dispose()
        authByOtpUseCase.dispose()
    }

    private fun onAuthByOtpSuccess(scopeList: List<String>) {
        _otpAuthLiveData.value = Resource.Success(scopeList)
    }

    private fun onAuthByOtpError(throwable: Throwable) {
        _otpAuthLiveData.value = Resource.Error(throwable)
    }
}
