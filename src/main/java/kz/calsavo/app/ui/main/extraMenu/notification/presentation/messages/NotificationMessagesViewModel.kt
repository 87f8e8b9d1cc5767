package kz.calsavo.app.ui.main.extraMenu.notification.presentation.messages

/**
 * -1 is never a valid index, so it marks "no item yet".
 */
private const val DEFAULT_LAST_ITEM_POSITION = -1
private const val DEFAULT_LAST_TIME = 0L
