/*
 * Holds the terms screen state as LiveData of Resource values and runs three requests: loading the
 * agreement HTML, accepting the terms and refreshing the token. Each request sets Loading first
 * and then replaces it with Success or Error from the Either result, logging failures to Timber.
 * The fragment calls refreshToken only after acceptTerms succeeds. onCleared disposes the two
 * callback-based use cases.
 */
package kz.calsavo.app.ui.auth.terms

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kz.calsavo.app.core.exception.NetworkException
import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.platform.SingleLiveEvent
import kz.calsavo.app.domain.auth.AcceptTermsUseCase
import kz.calsavo.app.domain.auth.GetForteMainAgreementUseCase
import kz.calsavo.app.domain.auth.RefreshTokenUseCase
import kz.calsavo.app.entity.UserProfile
import timber.log.Timber

class TermsViewModel(
        private val acceptTermsUseCase: AcceptTermsUseCase,
        private val refreshTokenUseCase: RefreshTokenUseCase,
        private val getAgreementUseCase: GetForteMainAgreementUseCase
) : ViewModel() {

    /**
     * Plain MutableLiveData, so a recreated view receives the last agreement state again without
     * reloading.
     */
    private val _agreements = MutableLiveData<Resource<String>>()
    private val _acceptTermsState = SingleLiveEvent<Resource<UserProfile>>()
    private val _refreshTokenState = SingleLiveEvent<Resource<Unit>>()
    /**
     * The throwable only acts as a trigger; the fragment's observer ignores its value.
     */
    private val _shouldReLogin = SingleLiveEvent<Throwable>()

    val agreements: LiveData<Resource<String>> get() = _agreements

    val acceptTermsState: LiveData<Resource<UserProfile>> get() = _acceptTermsState

    val refreshTokenState: LiveData<Resource<Unit>> get() = _refreshTokenState

    val shouldReLogin: LiveData<Throwable> get() = _shouldReLogin

    fun loadAgreement() {
        // Set before the use case is invoked, so observers see Loading before any result.
        _agreements.value = Resource.Loading
        getAgreementUseCase { either ->
            if (either is Either.Left) {
                Timber.e(either.a, "Either#onFailure called")
                _agreements.value = Resource.Error(either.a)
            }
            if (either is Either.Right) {
                _agreements.value = Resource.Success(either.b)
            }
        }
    }

    fun acceptTerms() {
        // Unlike the other requests, this use case returns its Either directly inside
        // viewModelScope, which cancels the coroutine when the view model is cleared.
        viewModelScope.launch {
            _acceptTermsState.value = Resource.Loading
            val either = acceptTermsUseCase()
            if (either is Either.Left) {
                Timber.e(either.a, "Either#onFailure called")
                _acceptTermsState.value = Resource.Error(either.a)
            }
            if (either is Either.Right) {
                _acceptTermsState.value = Resource.Success(either.b)
            }
        }
    }

    fun refreshToken() {
        _refreshTokenState.value = Resource.Loading
        refreshTokenUseCase(RefreshTokenUseCase.Params()) { either ->
            if (either is Either.Left) {
                Timber.e(either.a, "Either#onFailure called")
                // Failures go through onRefreshTokenError so that the relogin check runs in
                // addition to publishing the error.
                onRefreshTokenError(either.a)
            }
            if (either is Either.Right) {
                _refreshTokenState.value = Resource.Success(Unit)
            }
        }
    }

    private fun onRefreshTokenError(throwable: Throwable) {
        // The error is always published first, so the fragment shows the message even when a
        // relogin follows.
        _refreshTokenState.value = Resource.Error(throwable)
        // Error code -7 sends the user back to the login flow
        if (throwable is NetworkException && throwable.errorCode == -7) {
            _shouldReLogin.value = throwable
        }
    }

    override fun onCleared() {
        super.onCleared()

        // acceptTermsUseCase is not disposed here; its work runs in viewModelScope and ends with
        // it.
        refreshTokenUseCase.dispose()
        getAgreementUseCase.dispose()
    }
}
