/*
 * Splits the session-refresh screen into a presenter that runs the token refresh and a view that
 * reacts to its outcome.
 */
package kz.calsavo.app.ui.auth.reminder

interface AuthReminderContract {
    interface Presenter {
        fun setView(view: View)
        fun refreshToken()
        fun logout()
        fun dispose()
    }

    interface View {
        fun showLoader(shouldShow: Boolean)
        fun handleError(throwable: Throwable)
        fun onRefreshSuccess()
        fun reLogin() // При сетевой ошибке с кодом -7
    }
}
