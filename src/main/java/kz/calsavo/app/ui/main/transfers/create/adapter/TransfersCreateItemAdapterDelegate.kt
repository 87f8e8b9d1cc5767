/*
 * Renders TransfersCreateItem values as rows of the same item_transfers_create layout the legacy
 * delegate uses, showing an icon, a title and an optional alert icon. Taps are passed to
 * onItemClicked. Each holder gets its listener once at creation, bindBinding updates the views for
 * each item, and the diff checks compare items by ==.
 */
package kz.calsavo.app.ui.main.transfers.create.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.ViewBindingLayoutItemDelegate
import kz.calsavo.app.core.adapter.ViewBindingViewHolder
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.databinding.ItemTransfersCreateBinding

class TransfersCreateItemAdapterDelegate(
    private val onItemClicked: (TransfersCreateItem) -> Unit
) : ViewBindingLayoutItemDelegate<ItemTransfersCreateBinding, TransfersCreateItem>(R.layout.item_transfers_create) {

    override fun createViewHolder(parent: ViewGroup): ViewBindingViewHolder<ItemTransfersCreateBinding, TransfersCreateItem> =
        super.createViewHolder(parent).apply {
            // holdItem is read when the row is tapped, so a reused holder reports its current
            // item. A null holdItem makes the tap do nothing.
            itemView.setSafeOnClickListener {
                holdItem?.let(onItemClicked)
            }
        }

    override fun createBinding(parent: ViewGroup): ItemTransfersCreateBinding =
        ItemTransfersCreateBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )

    override fun getBinding(itemView: View): ItemTransfersCreateBinding =
        ItemTransfersCreateBinding.bind(itemView)

    override fun bindBinding(
        position: Int,
        item: TransfersCreateItem,
        binding: ItemTransfersCreateBinding,
        payloads: List<Any>
    ) {
        binding.ivTypeIcon.setImageResource(item.iconRes)
        binding.tvTitle.setText(item.titleRes)
        // This is assigned on every bind, including when it is false. Otherwise a row reused from
        // a Swift item with the alert shown would keep the icon.
        binding.alertIcon.isVisible = item.isAlertVisible
    }

    override fun isForViewType(model: Any): Boolean = model is TransfersCreateItem

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem

    /**
     * Without an equals override, only the same instance matches. Rebuilding the list with new
     * objects makes every row a new item.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
}
