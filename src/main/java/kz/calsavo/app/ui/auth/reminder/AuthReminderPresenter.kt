/*
 * Runs the token refresh use case and forwards its outcome to the attached view. The view is held
 * in a nullable field, so results that arrive after dispose are dropped.
 */
package kz.calsavo.app.ui.auth.reminder

import kz.calsavo.app.auth.AuthController
import kz.calsavo.app.core.exception.NetworkException
import kz.calsavo.app.domain.auth.RefreshTokenUseCase

class AuthReminderPresenter(
    private val refreshTokenUseCase: RefreshTokenUseCase
) : AuthReminderContract.Presenter {
    private var view: AuthReminderContract.View? = null

    override fun setView(view: AuthReminderContract.View) {
        this.view = view
    }

    override fun refreshToken() {
        view?.showLoader(true)
        refreshTokenUseCase(RefreshTokenUseCase.Params()) {
            it.either(::handError, { handleSuccess() })
        }
    }

    private fun handError(throwable: Throwable) {
        view?.showLoader(false)
        view?.handleError(throwable)
        // Error code -7 also sends the user to log in again, after the error has already been
        // shown.
        if (throwable is NetworkException && throwable.errorCode == -7) {
            view?.reLogin()
        }
    }

    override fun logout() {
        AuthController.logout()
    }

    private fun handleSuccess() {
        view?.onRefreshSuccess()
    }


    override fun dispose() {
        view = null
    }
}
