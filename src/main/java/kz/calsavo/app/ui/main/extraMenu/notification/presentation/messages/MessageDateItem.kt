package kz.calsavo.app.ui.main.extraMenu.notification.presentation.messages

/**
 * The date header shown above the messages of one day.
 */
data class MessageDateItem(
    val date: String
)
