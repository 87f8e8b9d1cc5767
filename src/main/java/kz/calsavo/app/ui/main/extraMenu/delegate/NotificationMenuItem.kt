/*
 * Notification row model; a null unread count hides the badge.
 */
package kz.calsavo.app.ui.main.extraMenu.delegate

data class NotificationMenuItem(
    val unreadCount: Int? = null
)
