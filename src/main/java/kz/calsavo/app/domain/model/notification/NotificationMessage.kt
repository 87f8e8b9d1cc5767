/*
 * Holds one notification record with timestamps, delivery flags and texts kept as string-keyed
 * maps; imageUrl, placeholder and smsText can be omitted, defaulting to null or empty.
 */
package kz.calsavo.app.domain.model.notification

import java.util.Date

data class NotificationMessage(
    val categoryId: String,
    val createdOn: Date,
    val imageUrl: String? = null,
    val isDelivered: Boolean,
    val isSmsEnabled: Boolean,
    val notificationId: String,
    val phone: String,
    val placeholder: Map<String, String> = emptyMap(),
    val priority: String,
    val pushText: Map<String, String>,
    val smsText: Map<String, String> = emptyMap(),
    val source: String,
    val status: String,
    val text: Map<String, String>,
    val updatedOn: Date
)
