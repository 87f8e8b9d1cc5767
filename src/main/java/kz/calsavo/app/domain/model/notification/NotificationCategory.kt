/*
 * Describes one notification category; unReadCount stays null unless supplied.
 */
package kz.calsavo.app.domain.model.notification

data class NotificationCategory(
    val id: String,
    val title: String,
    val iconUrl: String,
    val isTurnOn: Boolean,
    val isConfigurable: Boolean,
    val unReadCount: Int? = null
)
