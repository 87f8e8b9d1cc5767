/*
 * Holds the message table name as a compile-time constant, usable inside Room annotations.
 */
@file:JvmName("NotificationMessageEntityKt")

package kz.calsavo.app.data.model.notification

const val notificationMessageTable= "notification_message_table"
