/*
 * Drives the username step of sign-in. The username is first checked through the credentials use
 * case, and only if that succeeds is a one-time password requested for it. Progress goes out on
 * one Resource stream: Loading, then Error from whichever call fails, or Success once the OTP
 * request succeeds.
 */
package kz.calsavo.app.ui.auth.login

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import com.google.firebase.crashlytics.FirebaseCrashlytics

import kotlin.Unit
import kotlin.collections.listOf

import kz.calsavo.app.core.crypto.hashed
import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.platform.SingleLiveEvent
import kz.calsavo.app.domain.auth.AuthByCredentialsUseCase
import kz.calsavo.app.domain.auth.GenerateOtpUseCase

import timber.log.Timber

class SignInUsernameViewModel(
    private val authByCredentialsUseCase: AuthByCredentialsUseCase,
    private val generateOtpUseCase: GenerateOtpUseCase
) : ViewModel() {

    private val _viewState = SingleLiveEvent<Resource<Unit>>()
    val viewState: LiveData<Resource<Unit>>
        get() = _viewState

    /**
     * Loading is set before the asynchronous call so observers see it ahead of any result. The OTP
     * request is chained inside the success branch, so it never runs after a failed check.
     */
    fun fetchClientCredentials(username: String) {
        _viewState.value = Resource.Loading
        authByCredentialsUseCase(AuthByCredentialsUseCase.Params(username)) {
            when (it) {
                is Either.Left -> {
                    Timber.e(it.a, "Either#onFailure called")
                    handleError(it.a)
                }
                is Either.Right -> {
                    val hashedUsername = username.hashed()
                    // hashed() may return null. In that case no Crashlytics user id is set, but
                    // the OTP request still goes ahead.
                    if (hashedUsername != null) {
                        FirebaseCrashlytics.getInstance().setUserId(hashedUsername)
                    }
                    requestOtp(username)
                }
            }
        }
    }

    private fun requestOtp(username: String) {
        generateOtpUseCase(GenerateOtpUseCase.Params(username, listOf("AUTH"))) {
            when (it) {
                is Either.Left -> {
                    Timber.e(it.a, "Either#onFailure called")
                    handleError(it.a)
                }
                is Either.Right -> {
                    _viewState.value = Resource.Success(Unit)
                }
            }
        }
    }

    private fun handleError(t: Throwable) {
        _viewState.value = Resource.Error(t)
    }

    override fun onCleared() {
        // Disposes the OTP use case when the ViewModel is cleared, before handing off to the base
        // implementation.
        generateOtpUseCase.dispose()
        super.onCleared()
    }
}
