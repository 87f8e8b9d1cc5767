package kz.calsavo.app.ui.main.extraMenu.notification.presentation.messages

import java.util.Date

/**
 * A message row; [isSelected] and [isCheckboxVisible] hold the selection mode of the list.
 */
data class MessageItem(
    val notificationId: String,
    val description: CharSequence,
    val time: String,
    val createdOn: Date,
    val imageUrl: String?,
    val isSelected: Boolean = false,
    val isCheckboxVisible: Boolean = false
)
