/*
 * Wraps an injected TokenProvider as a process-wide singleton that reports on the access token,
 * session expiry, remembered phone number and biometric choice. It is also a coroutine scope on
 * the provider's io context, used only so that removing the remembered user can clear
 * notifications in the background.
 */
package kz.calsavo.app.auth

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kz.calsavo.app.core.executor.CoroutineContextProvider
import kz.calsavo.app.domain.notification.ClearNotificationsUseCase
import org.koin.core.KoinComponent
import org.koin.core.get
import org.koin.core.inject
import timber.log.Timber

object AuthStorage: KoinComponent, CoroutineScope {
    private val storage by inject<TokenProvider>()
    private val contextProvider by inject<CoroutineContextProvider>()
    override val coroutineContext: CoroutineContext
        get() = contextProvider.io

    fun getJwtAccessToken(): String? = storage.jwtAccessToken

    fun getSessionExpiryTime(): Long = storage.sessionExpiryTime

    fun clearToken() {
        storage.clearToken()
    }

    fun isSessionExpired(): Boolean = storage.isSessionExpired

    fun hasRememberedUser(): Boolean = storage.hasRememberedUser()

    /**
     * Storing a different phone first deletes the old one, which also clears notifications;
     * storing the same phone again writes nothing.
     */
    fun setRememberUser(phone: String) {
        if (hasRememberedUser()) {
            if (getRememberedUser() != phone) {
                deleteRememberedUser()

                storage.setRememberUser(phone)
            }
        } else storage.setRememberUser(phone)
    }

    fun deleteRememberedUser() {
        storage.deleteRememberedUser()
        // Storage is already cleared synchronously; the notification clean-up runs on io and any
        // exception is only logged.
        launch {
            try {
                get<ClearNotificationsUseCase>()()
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }

    fun getRememberedUser(): String? = storage.rememberedUser

    fun setBiometric(status: AuthTokenProvider.BiometricStatus) {
        storage.setBiometric(status)
    }

    fun isBiometricSet(): Boolean = storage.biometricStatus == AuthTokenProvider.BiometricStatus.SET

    fun isBiometricRefused(): Boolean = storage.biometricStatus == AuthTokenProvider.BiometricStatus.REFUSED

    fun hasCorrectToken(): Boolean = storage.jwtAccessToken != null && !isSessionExpired()
}
