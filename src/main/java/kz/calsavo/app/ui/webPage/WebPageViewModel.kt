/*
 * Refreshes the auth token through the use case and sorts the result between two streams. A
 * success or most failures go to refreshState as a Resource. A NetworkException with errorCode -7
 * goes only to shouldReLogin, as a sign-in-again signal.
 */
package kz.calsavo.app.ui.webPage

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import kz.calsavo.app.core.exception.NetworkException
import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.platform.SingleLiveEvent
import kz.calsavo.app.domain.auth.RefreshTokenUseCase

import timber.log.Timber

class WebPageViewModel(
    private val refreshTokenUseCase: RefreshTokenUseCase
) : ViewModel() {

    private val _refreshState = MutableLiveData<Resource<Unit>>()

    private val _shouldReLogin = SingleLiveEvent<Throwable>()

    val refreshState: LiveData<Resource<Unit>>
        get() = _refreshState

    val shouldReLogin: LiveData<Throwable>
        get() = _shouldReLogin

    /**
     * The use case calls back with an Either: Left carries the Throwable, and Right marks success
     * with Unit.
     */
    fun refreshToken() =
        refreshTokenUseCase(RefreshTokenUseCase.Params()) {
            if (it is Either.Left) {
                val error = it.a
                Timber.e(error, "Either#onFailure called")
                onRefreshTokenError(error)
            }
            if (it is Either.Right) {
                // setValue requires the main thread, so the use case must deliver this callback
                // there.
                _refreshState.value = Resource.Success(Unit)
            }
        }

    private fun onRefreshTokenError(error: Throwable) {
        // -7: the refresh token is no longer valid, the user has to sign in again
        if (error is NetworkException && error.errorCode == -7) {
            _shouldReLogin.value = error
        } else {
            // Errors that are not a NetworkException, or that carry another code, all take this
            // branch.
            _refreshState.value = Resource.Error(error)
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Releases the use case's pending work when the owning screen is finished for good.
        refreshTokenUseCase.dispose()
    }

}
