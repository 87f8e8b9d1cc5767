/*
 * Pairs one category id with a single status string to apply.
 */
package kz.calsavo.app.data.model.notification

class NotificationChangeStatusByCategory(
    val categoryId: String,
    val status: String
)
