/*
 * Declares notificationCategoryTableName as a compile-time string constant, so it can be used in
 * annotations.
 */
@file:JvmName("NotificationCategoryEntityKt")

package kz.calsavo.app.data.model.notification

const val notificationCategoryTableName = "notification_category_table_name"
