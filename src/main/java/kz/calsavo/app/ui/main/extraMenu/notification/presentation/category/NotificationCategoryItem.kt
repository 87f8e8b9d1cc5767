package kz.calsavo.app.ui.main.extraMenu.notification.presentation.category

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One row of the notification category list; it is also the argument of the messages screen.
 */
@Parcelize
data class NotificationCategoryItem(
    val iconUrl: String,
    val title: String,
    val id: String,
    val unreadCount: Int? = null
) : Parcelable
