package kz.calsavo.app.data.model.notification

/**
 * Unread notifications, and invoices not seen yet, for the badges.
 */
data class NotificationUnreadCount(
    val count: Int,
    val invoiceCount: Int
)
