/*
 * Outcome of tapping a category: open login, or open that category's messages.
 */
package kz.calsavo.app.ui.main.extraMenu.notification.presentation.category

sealed class CategoryItemClickEvent {
    object Auth : CategoryItemClickEvent()
    class Message(val item: NotificationCategoryItem) : CategoryItemClickEvent()
}
