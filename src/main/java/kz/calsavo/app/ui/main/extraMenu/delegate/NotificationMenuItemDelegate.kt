/*
 * Shows the notifications menu row with a fixed icon and title, plus an unread badge taken from
 * NotificationMenuItem. The tap callback takes no argument and is attached once per created
 * holder, since the row has no id to pass. Every NotificationMenuItem counts as the same row in
 * diffing, so a count change updates the existing row in place.
 */
package kz.calsavo.app.ui.main.extraMenu.delegate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.ViewBindingLayoutItemDelegate
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.databinding.ItemMenuNotificationBinding

class NotificationMenuItemDelegate(
    private val onItemClicked: () -> Unit
) : ViewBindingLayoutItemDelegate<ItemMenuNotificationBinding, NotificationMenuItem>(R.layout.item_menu_notification) {

    override fun createViewHolder(parent: ViewGroup) =
        super.createViewHolder(parent).also { binding ->
            binding.binding.root.setSafeOnClickListener {
                onItemClicked.invoke()
            }
        }

    override fun createBinding(parent: ViewGroup): ItemMenuNotificationBinding {
        return ItemMenuNotificationBinding
            .inflate(LayoutInflater.from(parent.context), parent, false)
    }

    override fun getBinding(itemView: View): ItemMenuNotificationBinding {
        return ItemMenuNotificationBinding.bind(itemView)
    }

    override fun bindBinding(
        position: Int,
        item: NotificationMenuItem,
        binding: ItemMenuNotificationBinding,
        payloads: List<Any>
    ) {
        with(binding) {
            menuImage.setImageResource(R.drawable.ic_notifications)
            menuTitleText.setText(R.string.notifications)
            // Null and zero both hide the badge; for example, unreadCount 3 shows "3", while 0 or
            // a negative count hides it.
            notificationCountText.isVisible = (item.unreadCount ?: 0) > 0
            notificationCountText.text = item.unreadCount?.toString()
        }
    }

    override fun isForViewType(model: Any): Boolean {
        return model is NotificationMenuItem
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return oldItem == newItem
    }

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        // There is no identity field, so any two notification entries count as the same row.
        return oldItem is NotificationMenuItem && newItem is NotificationMenuItem
    }
}
