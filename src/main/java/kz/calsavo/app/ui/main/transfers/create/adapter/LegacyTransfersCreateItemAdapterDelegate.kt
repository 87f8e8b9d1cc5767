/*
 * Renders LegacyTransfersCreateItem values as rows of the item_transfers_create layout and reports
 * taps to the caller. Each holder gets its click listener once, when it is created. After that,
 * bindBinding refills the row every time the holder is reused, and the diff checks compare items
 * by ==.
 */
package kz.calsavo.app.ui.main.transfers.create.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.ViewBindingLayoutItemDelegate
import kz.calsavo.app.core.adapter.ViewBindingViewHolder
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.databinding.ItemTransfersCreateBinding

@Deprecated("Rolled back at 14.10.2021")
class LegacyTransfersCreateItemAdapterDelegate(
    private val onItemClicked: (LegacyTransfersCreateItem) -> Unit
) : ViewBindingLayoutItemDelegate<ItemTransfersCreateBinding, LegacyTransfersCreateItem>(R.layout.item_transfers_create) {

    /**
     * The listener reads holdItem at tap time rather than capturing an item, so a recycled holder
     * reports the item it currently shows. If no item is held, the tap does nothing.
     */
    override fun createViewHolder(parent: ViewGroup): ViewBindingViewHolder<ItemTransfersCreateBinding, LegacyTransfersCreateItem> =
        super.createViewHolder(parent).apply {
            itemView.setSafeOnClickListener {
                holdItem?.let(onItemClicked)
            }
        }

    /**
     * attachToParent is false because the list attaches the row to its parent itself.
     */
    override fun createBinding(parent: ViewGroup): ItemTransfersCreateBinding =
        ItemTransfersCreateBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )

    override fun getBinding(itemView: View): ItemTransfersCreateBinding =
        ItemTransfersCreateBinding.bind(itemView)

    override fun bindBinding(
        position: Int,
        item: LegacyTransfersCreateItem,
        binding: ItemTransfersCreateBinding,
        payloads: List<Any>
    ) {
        // All three views are set on every bind, so a reused row keeps nothing from its previous
        // item.
        binding.ivTypeIcon.setImageResource(item.iconRes)
        binding.tvTitle.setText(item.titleRes)
        binding.tvDescription.setText(item.descriptionRes)
    }

    override fun isForViewType(model: Any): Boolean = model is LegacyTransfersCreateItem

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem

    /**
     * These classes do not override equals, so only the same instance matches. A list rebuilt with
     * new instances therefore counts every row as a different item.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
}
