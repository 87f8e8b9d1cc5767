/*
 * Schedules one check about 30 seconds before session expiry that asks the reminder presenter to
 * refresh the token when the session is found expired; the stored expiry is measured against
 * elapsedRealtime.
 */
package kz.calsavo.app.auth

import android.os.SystemClock
import java.util.Timer
import java.util.TimerTask
import kz.calsavo.app.ui.auth.reminder.AuthReminderContract
import org.koin.core.KoinComponent
import org.koin.core.inject

object AuthTimer : KoinComponent {

    private val authReminder by inject<AuthReminder>()
    private var reminderTimer: Timer? = null
    private val presenter by inject<AuthReminderContract.Presenter>()

    /**
     * Expiry 100000 and clock 40000 gives 60000 ms, so the check fires after 30000 ms.
     */
    private val expiryTime get() = AuthStorage.getSessionExpiryTime() - SystemClock.elapsedRealtime()

    fun start() {
        presenter.setView(authReminder)

        // Fire 30 seconds before the session expires
        val timeout = expiryTime - 30000
        cancel()
        if (reminderTimer == null) {
            reminderTimer = Timer()
        }
        // With under 30 seconds left nothing is scheduled.
        if (timeout < 0) {
            return
        }
        reminderTimer?.schedule(object : TimerTask() {
            override fun run() {
                if (authReminder.isSessionExpired()) {
                    presenter.refreshToken()
                }
            }
        }, timeout)
    }

    fun cancel() {
        reminderTimer?.cancel()
        reminderTimer?.purge()
        reminderTimer = null
    }
}
