/*
 * Wraps the category-to-messages action as argument-free NavDirections, whereas the fragment
 * navigates by action id with its own bundle.
 */
package kz.calsavo.app.ui.main.extraMenu.notification.presentation.category

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import kz.calsavo.app.R

class NotificationCategoryFragmentDirections private constructor() {
  companion object {
    fun openNotificationCategoryMessages(): NavDirections =
        ActionOnlyNavDirections(R.id.open_notification_category_messages)
  }
}
