package kz.calsavo.app.auth

import kz.calsavo.app.ui.auth.reminder.AuthReminderContract

/**
 * Contract to determine if session of user has expired
 */
interface AuthReminder : AuthReminderContract.View {
    /**
     * Implementors are also the AuthReminderContract view, so they answer expiry themselves.
     */
    fun isSessionExpired(): Boolean
}
