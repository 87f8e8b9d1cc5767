package kz.calsavo.app.data.model.notification

import java.util.Date

/**
 * A notification message as the server sends it; the text maps are keyed by language.
 */
data class NotificationMessageRemoteDTO(
    val notificationId: String,
    val phone: String,
    val categoryId: String,
    val status: String,
    val text: Map<String, String>?,
    val createdOn: Date,
    val updatedOn: Date,
    val smsText: Map<String, String>?,
    val source: String,
    val isDelivered: Boolean,
    val isSmsEnabled: Boolean,
    val imageUrl: String?,
    val externalLink: Map<String, String>?,
    val priority: String,
    val pushText: Map<String, String>?
)
