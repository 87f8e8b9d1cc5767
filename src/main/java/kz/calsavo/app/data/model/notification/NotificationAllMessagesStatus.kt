/*
 * Plain class pairing categoryId with status; not being a data class, its instances compare by
 * reference.
 */
package kz.calsavo.app.data.model.notification

class NotificationAllMessagesStatus(
    val categoryId: String,
    val status: String,
)
