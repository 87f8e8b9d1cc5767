/*
 * Describes one notification category; when omitted, isActive defaults to false and unreadAmount
 * to null.
 */
package kz.calsavo.app.data.model.notification

data class NotificationCategoryRemoteDTO(
    val categoryId: String,
    val name: String,
    val url: String,
    val isActive: Boolean = false,
    val canDisable: Boolean,
    val unreadAmount: Int? = null
)
