/*
 * Signs a user in from a PIN screen by one of three routes: refresh token, password (preceded by a
 * credentials check when a user is remembered), or biometrics. After a refresh or password sign-in
 * it loads the profile and settings into ProfileStorage and then calls AuthController.login. The
 * UI observes a loading flag, a PIN-clear flag and one-shot events for success, errors and
 * re-login. isAuthByPassword decides which success event authSucceed fires, and passwordOptions
 * blocks a repeat of the same submission until a result resets it. Listed error codes or a failed
 * profile load wipe tokens, cookies, the remembered user and theme data, then emit shouldReLogin.
 */
package kz.calsavo.app.ui.auth.pin_code

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kz.calsavo.app.auth.AuthController
import kz.calsavo.app.auth.AuthStorage
import kz.calsavo.app.auth.TokenProvider
import kz.calsavo.app.auth.UsernameNotFoundException
import kz.calsavo.app.core.exception.NetworkException
import kz.calsavo.app.core.platform.SingleLiveEvent
import kz.calsavo.app.core.storage.ForteAppThemeDelegate
import kz.calsavo.app.core.storage.ProfileStorage
import kz.calsavo.app.core.storage.ThemeStorage
import kz.calsavo.app.domain.auth.AuthByBiometricUseCase
import kz.calsavo.app.domain.auth.AuthByCredentialsUseCase
import kz.calsavo.app.domain.auth.AuthByPasswordUseCase
import kz.calsavo.app.domain.auth.RefreshTokenUseCase
import kz.calsavo.app.ui.main.profile.usecase.UserProfileAndSettingsUseCase

const val PREMIER_BANKING = "Premier Banking"

class PinCodeViewModel(
    private val authByPasswordUseCase: AuthByPasswordUseCase,
    private val authByCredentialsUseCase: AuthByCredentialsUseCase,
    private val refreshTokenUseCase: RefreshTokenUseCase,
    private val userProfileAndSettingsUseCase: UserProfileAndSettingsUseCase,
    private val authByBiometricUseCase: AuthByBiometricUseCase,
    private val tokenProvider: TokenProvider,
    private val appThemeDelegate: ForteAppThemeDelegate,
) : ViewModel() {

    /**
     * Set true only by a password OpenHome result or by continueAuthByPass, and set false by a
     * successful refresh; authSucceed reads it to choose setFingerprintEvent over
     * authByRefreshSucceed.
     */
    private var isAuthByPassword = false
    /**
     * Holds the last submitted options; authByPassword compares them with ==, so an equal
     * submission is ignored until a success or an ordinary failure sets this back to null.
     */
    private var passwordOptions: PasswordOptions? = null
    /**
     * Read from tokenProvider.username on first use and kept for the life of the view model.
     */
    private val phone: String by lazy { tokenProvider.username }

    private val _isLoading = MutableLiveData<Boolean>()
    val loadingState: LiveData<Boolean>
        get() = _isLoading

    private val _authByPass = SingleLiveEvent<AuthByPasswordUseCase.Result>()
    val authByPass: LiveData<AuthByPasswordUseCase.Result>
        get() = _authByPass

    private val _authByBiometry = SingleLiveEvent<Boolean>()
    val authByBiometry: LiveData<Boolean>
        get() = _authByBiometry

    /**
     * Plain MutableLiveData, unlike the SingleLiveEvent fields, so its last value is replayed to
     * each new observer.
     */
    private val _needClearPinCode = MutableLiveData<Boolean>()
    val needClearPinCode: LiveData<Boolean>
        get() = _needClearPinCode

    private val _authByRefreshSucceed = SingleLiveEvent<Unit>()
    val authByRefreshSucceed: LiveData<Unit>
        get() = _authByRefreshSucceed

    private val _authByRefreshErrorFailed = SingleLiveEvent<Throwable>()
    val authByRefreshErrorFailed: LiveData<Throwable>
        get() = _authByRefreshErrorFailed

    private val _setFingerprintEvent = SingleLiveEvent<Unit>()
    val setFingerprintEvent: LiveData<Unit>
        get() = _setFingerprintEvent

    private val _authByPassErrorFailed = SingleLiveEvent<Throwable>()
    val authByPassErrorFailed: LiveData<Throwable>
        get() = _authByPassErrorFailed

    private val _shouldReLogin = SingleLiveEvent<Throwable>()
    val shouldReLogin: LiveData<Throwable>
        get() = _shouldReLogin

    fun authByRefreshToken(fetchUserProfile: Boolean = false) {
        _isLoading.value = true
        // Loading is switched off here only on failure; on success it stays on until the profile
        // load or the observer of the success event moves on.
        refreshTokenUseCase(RefreshTokenUseCase.Params()) { result ->
            result.onFailure {
                _isLoading.value = false
                authByRefreshFailed(it)
            }
            result.onSuccess {
                isAuthByPassword = false
                if (fetchUserProfile) {
                    this.fetchUserProfile()
                } else {
                    authSucceed()
                }
            }
        }
    }

    private fun authByRefreshFailed(throwable: Throwable) {
        when {
            // A NetworkException with errorCode -7 goes to shouldReLogin without clearing stored
            // data; every other failure goes to authByRefreshErrorFailed.
            throwable is NetworkException && throwable.errorCode == -7 -> {
                _shouldReLogin.value = throwable
            }
            else -> {
                _authByRefreshErrorFailed.value = throwable
            }
        }
    }

    fun authByPassword(options: PasswordOptions) {
        if (options == passwordOptions) return
        // Drops any pending credentials call before a new one starts, so a stale callback cannot
        // run authenticate with old options.
        authByCredentialsUseCase.dispose()
        passwordOptions = options
        _isLoading.value = true
        try {
            // With a remembered user, authenticate runs only after the credentials check for phone
            // succeeds; the catch handles exceptions thrown while the call is being started, not
            // failures delivered to the callback.
            if (tokenProvider.hasRememberedUser()) {
                authByCredentialsUseCase(AuthByCredentialsUseCase.Params(phone)) { result ->
                    result.onFailure { authByPassFailed(it) }
                    result.onSuccess { authenticate(options) }
                }
            } else {
                authenticate(options)
            }
        } catch (e: Exception) {
            authByPassFailed(e)
        }
    }

    /**
     * Success here only emits authByBiometry true; no profile is loaded and AuthController.login
     * is not called.
     */
    fun authByBiometry() {
        viewModelScope.launch {
            _isLoading.value = true
            authByBiometricUseCase(phone)
                .onSuccess { authenticateBiometry() }
                .onFailure { authByBiometryFailed(it) }
        }
    }

    private fun authByPassFailed(throwable: Throwable) {
        // These errors clear the stored user and send the user back to sign in
        if (
            (
                throwable is NetworkException &&
                    throwable.hasApiErrorCodes(
                        "ANTHILL.40306045",
                        "ANTHILL.40106026",
                        "ANTHILL.40106027",
                        "ANTHILL.40406036",
                        "ANTHILL.40106036",
                        "ANTHILL.40306050",
                        "ANTHILL.40106552",
                        "ANTHILL.40106551"
                    )
                ) ||
            throwable is UsernameNotFoundException
        ) {
            clearUserDataAndReLogin(throwable)
        } else {
            // Ordinary failure: stop loading, report the error, ask the UI to clear the PIN and
            // reset passwordOptions so the same PIN can be sent again.
            _isLoading.value = false
            _authByPassErrorFailed.value = throwable
            needClearPinCode(true)
            passwordOptions = null
        }
    }

    private fun authByBiometryFailed(throwable: Throwable) {
        when {
            (
                throwable is NetworkException &&
                    throwable.hasApiErrorCodes(
                        "ANTHILL.40306045",
                        "ANTHILL.40106026",
                        "ANTHILL.40106027",
                        "ANTHILL.40406036",
                        "ANTHILL.40106036",
                        "ANTHILL.40306050",
                        "ANTHILL.40106552",
                        "ANTHILL.40106551"
                    )
                ) ||
                throwable is UsernameNotFoundException -> {
                // Unlike authByPassFailed, this branch switches loading off before the re-login
                // path.
                _isLoading.value = false
                clearUserDataAndReLogin(throwable)
            }
            else -> {
                _isLoading.value = false
                _authByPassErrorFailed.value = throwable
                needClearPinCode(true)
                passwordOptions = null
            }
        }
    }

    private fun clearUserDataAndReLogin(throwable: Throwable) {
        // All stored data is cleared before shouldReLogin fires, so its observer already sees the
        // signed-out state.
        tokenProvider.clearToken()
        tokenProvider.clearSSOCookies()
        AuthStorage.deleteRememberedUser()
        ThemeStorage.clearData()
        _shouldReLogin.value = throwable
    }

    private fun authenticate(options: PasswordOptions) {
        // Sign-in is requested with the single scope GENERAL; rememberMe is sent to the server
        // and, on success, also stores phone as the remembered user.
        authByPasswordUseCase(
            AuthByPasswordUseCase.Params(
                phone,
                options.password,
                listOf("GENERAL"),
                options.rememberMe
            )
        ) { result ->
            result.onFailure { authByPassFailed(it) }
            result.onSuccess {
                if (options.rememberMe) {
                    tokenProvider.setRememberUser(phone)
                }
                _isLoading.value = false
                // Only OpenHome sets the password flag, so only it ends in the fingerprint event;
                // other results are posted to authByPass, and the profile is still fetched, without
                // ending the login: their own screen (terms, a dialog, biometrics) goes on from here.
                when (it) {
                    AuthByPasswordUseCase.Result.OpenHome -> {
                        isAuthByPassword = true
                        fetchUserProfile()
                    }
                    else -> {
                        fetchUserProfile(enterApp = false)
                        _authByPass.value = it
                    }
                }
                // Runs after both branches, so the PIN field is cleared and a new submission is
                // allowed whichever result came back.
                needClearPinCode(true)
                passwordOptions = null
            }
        }
    }

    fun needClearPinCode(isNeed: Boolean) {
        _needClearPinCode.value = isNeed
    }

    private fun authenticateBiometry() {
        _isLoading.value = false
        _authByBiometry.value = true
    }

    /**
     * Called once the UI has handled a non-OpenHome result; setting the password flag makes
     * authSucceed fire setFingerprintEvent after the profile loads.
     */
    fun continueAuthByPass() {
        _isLoading.value = true
        isAuthByPassword = true
        fetchUserProfile()
    }

    /**
     * With enterApp false the session is still marked logged in, but no success event is emitted.
     */
    private fun fetchUserProfile(enterApp: Boolean = true) {
        viewModelScope.launch {
            userProfileAndSettingsUseCase()
                .onSuccess {
                    ProfileStorage.setUserProfile(it.profile.userProfile)
                    ProfileStorage.setPaymentProfile(it.paymentProfile)
                    // When settings is null, the default account and the security method are left
                    // unchanged.
                    it.settings?.apply {
                        ProfileStorage.setDefaultAccount(defaultAccount)
                        // The method string must exactly match a TransactionSecurityMethod
                        // constant name, since valueOf throws otherwise.
                        transactionsSecurityMethod?.let { method ->
                            ProfileStorage
                                .setTransactionsSecurityMethod(
                                    ProfileStorage
                                        .TransactionSecurityMethod
                                        .valueOf(method)
                                )
                        }
                    }
                    authSucceed(enterApp)
                }
                .onFailure { error ->
                    when (error) {
                        is NetworkException -> {
                            // This API error still lets the sign-in complete
                            if ("ANTHILL.40400235" == error.anthillApiError?.code) {
                                authSucceed(enterApp)
                            } else {
                                onFetchProfileError(error)
                            }
                        }
                        else -> {
                            onFetchProfileError(error)
                        }
                    }
                }
        }
    }

    /**
     * Any profile failure other than the allowed code is treated as fatal and ends in a full
     * re-login.
     */
    private fun onFetchProfileError(throwable: Throwable) {
        _isLoading.value = false
        clearUserDataAndReLogin(throwable)
    }

    private fun authSucceed(enterApp: Boolean = true) {
        // Login happens before the enterApp check; for example, fetchUserProfile(enterApp = false)
        // after a non-OpenHome password result logs in here but returns without an event.
        AuthController.login()
        if (!enterApp) return
        if (isAuthByPassword) {
            _setFingerprintEvent.call()
        } else {
            _authByRefreshSucceed.value = Unit
        }
    }

    /**
     * Only the three callback-based use cases need disposing; the biometric and profile calls run
     * in viewModelScope, which is cancelled along with the view model.
     */
    override fun onCleared() {
        super.onCleared()
        authByPasswordUseCase.dispose()
        authByCredentialsUseCase.dispose()
        refreshTokenUseCase.dispose()
    }
}
