/*
 * Binds a NotificationCategoryItem to its row, showing the title, an unread counter and an icon
 * that Glide loads from the URL, and hands taps back with the item bound at that moment. For
 * diffing, two rows are the same category when their ids match, and they are unchanged when the
 * items are equal as data classes.
 */
package kz.calsavo.app.ui.main.extraMenu.notification.presentation.category

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.ViewBindingLayoutItemDelegate
import kz.calsavo.app.core.adapter.ViewBindingViewHolder
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.databinding.ItemNotificationCategoryBinding

class NotificationCategoryItemDelegate(
    private val onItemClicked: (NotificationCategoryItem) -> Unit
) : ViewBindingLayoutItemDelegate<ItemNotificationCategoryBinding, NotificationCategoryItem>(
    R.layout.item_notification_category
) {

    override fun createViewHolder(parent: ViewGroup): ViewBindingViewHolder<ItemNotificationCategoryBinding, NotificationCategoryItem> =
        super.createViewHolder(parent).apply {
            // Set once per holder; holdItem is read at click time, so a recycled holder reports
            // its current item, and a holder with no item ignores the tap.
            itemView.setSafeOnClickListener { holdItem?.let(onItemClicked) }
        }

    override fun createBinding(parent: ViewGroup): ItemNotificationCategoryBinding =
        ItemNotificationCategoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)

    override fun getBinding(itemView: View): ItemNotificationCategoryBinding =
        ItemNotificationCategoryBinding.bind(itemView)

    override fun bindBinding(
        position: Int,
        item: NotificationCategoryItem,
        binding: ItemNotificationCategoryBinding,
        payloads: List<Any>
    ) {
        binding.titleText.text = item.title
        // The counter shows only when there is something unread.
        val unread = item.unreadCount ?: 0
        // A null count is treated as 0; the text is set even when the counter is hidden.
        binding.unreadCountText.isVisible = unread > 0
        binding.unreadCountText.text = unread.toString()
        // Loaded on every bind, so a reused row's icon is replaced by this item's icon.
        Glide.with(binding.root.context)
            .load(item.iconUrl)
            .into(binding.iconImageView)
    }

    override fun isForViewType(model: Any): Boolean = model is NotificationCategoryItem

    /**
     * Matching by id lets a changed title or unread count update the same row instead of replacing
     * it.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
        oldItem is NotificationCategoryItem && newItem is NotificationCategoryItem && oldItem.id == newItem.id

    /**
     * Data class equality compares all four fields, the unread count included.
     */
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
}
