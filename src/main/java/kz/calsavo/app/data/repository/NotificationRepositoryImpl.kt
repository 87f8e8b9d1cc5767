package kz.calsavo.app.data.repository

private const val ZERO_UNREAD_NOTIFICATIONS = 0

/**
 * Public so other files can share the message page size.
 */
const val MESSAGE_PAGE_SIZE = 50
