/*
 * Pairs a list of notification ids with one status for all.
 */
package kz.calsavo.app.data.model.notification

class NotificationChangeStatusByMessages(
    val notificationIds: List<String>,
    val status: String
)
