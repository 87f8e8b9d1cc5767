/*
 * Runs the new-password flow: it saves the chosen password, then signs in with it and loads the
 * user's profile, and it also offers a separate token refresh. Each step reports on its own
 * Resource stream as Loading, then Success or Error, and the screen decides which step to call
 * next. updatePassword stores the password that authByPwd later reads, so it must be called first.
 */
package kz.calsavo.app.ui.auth.newPassword

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.launch

import kotlin.Unit
import kotlin.collections.listOf

import kz.calsavo.app.auth.TokenProvider
import kz.calsavo.app.core.exception.NetworkException
import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.platform.SingleLiveEvent
import kz.calsavo.app.core.storage.ProfileStorage
import kz.calsavo.app.domain.auth.AuthByCredentialsUseCase
import kz.calsavo.app.domain.auth.AuthByPasswordUseCase
import kz.calsavo.app.domain.auth.RefreshTokenUseCase
import kz.calsavo.app.domain.auth.UpdatePasswordUseCase
import kz.calsavo.app.ui.main.profile.usecase.UserProfileAndSettingsUseCase

import timber.log.Timber

class NewPasswordViewModel(
    private val tokenProvider: TokenProvider,
    private val updatePwdUseCase: UpdatePasswordUseCase,
    private val authByPasswordUseCase: AuthByPasswordUseCase,
    private val authByCredentialsUseCase: AuthByCredentialsUseCase,
    private val refreshTokenUseCase: RefreshTokenUseCase,
    private val userProfileAndSettingsUseCase: UserProfileAndSettingsUseCase
) : ViewModel() {
    private val _updatePasswordLiveData = SingleLiveEvent<Resource<Unit>>()
    val updatePasswordLiveData: LiveData<Resource<Unit>> get() = _updatePasswordLiveData
    private val _authByPwdLiveData = SingleLiveEvent<Resource<AuthByPasswordUseCase.Result>>()
    val authByPwdLiveData: LiveData<Resource<AuthByPasswordUseCase.Result>> get() =
        _authByPwdLiveData
    private val _refreshTokenLiveData = SingleLiveEvent<Resource<Unit>>()
    val refreshTokenLiveData: LiveData<Resource<Unit>> get() = _refreshTokenLiveData

    /**
     * Read once when the ViewModel is built, so a later change to the token provider's username is
     * not picked up here.
     */
    private val username = tokenProvider.username
    /**
     * Set only by updatePassword. Calling authByPwd before it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var password: String

    /** EVENTS **/

    private val _passwordValue = MutableLiveData<String>()
    /**
     * Holds the text sent through onEvent. It is separate from the password field used for
     * sign-in.
     */
    val passwordValue: LiveData<String> = _passwordValue

    fun onEvent(event: NewPasswordEvent) {
        when (event) {
            is NewPasswordEvent.UpdatePasswordValue -> {
                _passwordValue.value = event.value
            }
        }
    }

    fun updatePassword(password: String) {
        this.password = password
        _updatePasswordLiveData.value = Resource.Loading
        updatePwdUseCase(UpdatePasswordUseCase.Params(password)) {
            // either sends a Left to passwordFailed and a Right to passwordSucceed, discarding the
            // success value.
            it.either(::passwordFailed, { passwordSucceed() })
        }
    }

    private fun passwordFailed(failure: Throwable) {
        _updatePasswordLiveData.value = Resource.Error(failure)
    }

    private fun passwordSucceed() {
        _updatePasswordLiveData.value = Resource.Success(Unit)
    }

    fun authByPwd() {
        _authByPwdLiveData.value = Resource.Loading
        // Signs in with the token provider's username and the password saved by updatePassword.
        // listOf("GENERAL") and true are passed through as given.
        authByPasswordUseCase(
            AuthByPasswordUseCase.Params(
                username,
                password,
                listOf("GENERAL"),
                true
            )
        ) {
            when (it) {
                is Either.Left -> {
                    Timber.e(it.a, "Either#onFailure called")
                    onAuthByPwdFailed(it.a)
                }
                is Either.Right -> {
                    val result = it.b
                    // The sign-in result is held back until the profile step finishes, so
                    // observers see Success only after that step.
                    fetchUserProfile(result)
                }
            }
        }
    }

    private fun fetchUserProfile(result: AuthByPasswordUseCase.Result) {
        viewModelScope.launch {
            val responseLeft = userProfileAndSettingsUseCase()
            when (responseLeft) {
                is Either.Right -> {
                    val response = responseLeft.b
                    ProfileStorage.setUserProfile(response.profile.userProfile)
                    // Settings may be null. In that case the default account in ProfileStorage is
                    // left unchanged.
                    response.settings?.let {
                        ProfileStorage.setDefaultAccount(it.defaultAccount)
                    }
                    onAuthByPwdSuccess(result)
                }
                is Either.Left -> {
                    val throwable = responseLeft.a
                    Timber.e(throwable, "Either#onFailure called")
                    // A failed profile fetch still completes sign-in when the error is a
                    // NetworkException carrying exactly this API error code. Any other failure
                    // reports Error, including a non-network throwable, where the as? cast gives
                    // null.
                    if ((throwable as? NetworkException)?.anthillApiError?.code == "ANTHILL.40400235") {
                        onAuthByPwdSuccess(result)
                    } else {
                        onAuthByPwdFailed(throwable)
                    }
                }
            }
        }
    }

    private fun onAuthByPwdFailed(throwable: Throwable) {
        _authByPwdLiveData.value = Resource.Error(throwable)
    }

    private fun onAuthByPwdSuccess(result: AuthByPasswordUseCase.Result) {
        // The user is remembered before Success is published, so an observer reacting to Success
        // already finds the username stored.
        tokenProvider.setRememberUser(username)
        _authByPwdLiveData.value = Resource.Success(result)
    }

    fun refreshToken() {
        _refreshTokenLiveData.value = Resource.Loading
        refreshTokenUseCase(RefreshTokenUseCase.Params()) {
            // Follows the same either pattern as updatePassword: failures go to
            // onRefreshTokenError and any success goes to onRefreshTokenSuccess.
            it.either(::onRefreshTokenError, { onRefreshTokenSuccess() })
        }
    }

    private fun onRefreshTokenError(throwable: Throwable) {
        _refreshTokenLiveData.value = Resource.Error(throwable)
    }

    private fun onRefreshTokenSuccess() {
        _refreshTokenLiveData.value = Resource.Success(Unit)
    }

    override fun onCleared() {
        // Disposes the callback-based use cases. The coroutine started in fetchUserProfile is
        // instead cancelled along with viewModelScope.
        updatePwdUseCase.dispose()
        authByPasswordUseCase.dispose()
        authByCredentialsUseCase.dispose()
        refreshTokenUseCase.dispose()
        super.onCleared()
    }
}
