/*
 * Decides when to warn that a session is about to expire, and handles what follows a refresh or a
 * forced re-login.
 */
package kz.calsavo.app.auth

import android.os.SystemClock
import kz.calsavo.app.core.platform.FocusedActivityHolder
import kz.calsavo.app.ui.auth.AuthRouter

class ForteAuthReminder constructor(
    private val focusedActivityHolder: FocusedActivityHolder
) : AuthReminder {

    override fun isSessionExpired(): Boolean {
        // The stored expiry minus the monotonic clock. For example, an expiry 20000 ms ahead falls
        // inside 1000..30000, so the check passes if an activity is focused and the user is
        // authorized.
        val timeLeft = AuthStorage.getSessionExpiryTime() - SystemClock.elapsedRealtime()
        return focusedActivityHolder.isActivityAvailable() && timeLeft in ONE_MILLISECONDS..SHOW_TIME_IN_MILLISECONDS
                && isAuthorized
    }

    override fun showLoader(shouldShow: Boolean) {
    }

    override fun onRefreshSuccess() {
        // Cancels before starting so the timer restarts from a stopped state after each successful
        // refresh.
        AuthTimer.cancel()
        AuthTimer.start()
    }

    override fun reLogin() {
        val focusedActivity = focusedActivityHolder.getCurrentActivity()
        // Does nothing when no activity is focused.
        focusedActivity?.apply {
            val intent = AuthRouter.intentClearTask(
                context = focusedActivity,
                authAction = AuthRouter.AuthAction.LOGIN
            )
            startActivity(intent)
        }
    }

    override fun handleError(throwable: Throwable) {
    }

    companion object {
        private const val ONE_MILLISECONDS = 1000L
        private const val SHOW_TIME_IN_MILLISECONDS = 30 * ONE_MILLISECONDS
    }

}
