/*
 * Stored category row; unReadCount defaults to 0 when it is omitted at construction.
 */
package kz.calsavo.app.data.model.notification

data class NotificationCategoryEntity(
    val id: String,
    val title: String,
    val iconUrl: String,
    val isTurnOn: Boolean,
    val isConfigurable: Boolean,
    val unReadCount: Int = 0
)
