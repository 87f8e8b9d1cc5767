/*
 * Defines a Room row for one notification message, keyed uniquely by notificationId; text fields
 * are string maps, and optional fields default to null, empty maps or zero.
 */
package kz.calsavo.app.data.model.notification

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

/**
 * Naming the table through the shared constant keeps this entity and any query using that constant
 * on the same table.
 */
@Entity(tableName = notificationMessageTable)
data class NotificationMessageEntity(
    @PrimaryKey
    val notificationId: String,
    val categoryId: String,
    val createdOn : Date,
    val imageUrl : String?= null,
    val isDelivered : Boolean,
    val isSmsEnabled : Boolean,
    val phone : String,
    val placeholder: Map<String, String> = mapOf(),
    val priority: String,
    val pushText : Map<String, String>,
    val smsText: Map<String, String> = mapOf(),
    val source : String,
    val status : String,
    val text: Map<String, String>,
    val updatedOn : Date,
    val updateCount :Int = 0
)
