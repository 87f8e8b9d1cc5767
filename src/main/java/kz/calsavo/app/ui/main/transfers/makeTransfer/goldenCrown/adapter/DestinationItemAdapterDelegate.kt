/*
 * Draws each DestinationItem as a row that shows only its name, and passes the whole tapped item
 * to the listener. Two items count as the same row only when they are equal and their names match,
 * and their contents count as the same when they are equal. bindBinding ignores payloads, so every
 * change causes a full rebind of the name.
 */
package kz.calsavo.app.ui.main.transfers.makeTransfer.goldenCrown.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.ViewBindingLayoutItemDelegate
import kz.calsavo.app.core.adapter.ViewBindingViewHolder
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.databinding.ItemGoldenCrownDestinationBinding
import kz.calsavo.app.ui.main.transfers.makeTransfer.goldenCrown.helper.DestinationItem

class DestinationItemAdapterDelegate(
    private val listener: (item: DestinationItem) -> Unit,
) : ViewBindingLayoutItemDelegate<ItemGoldenCrownDestinationBinding, DestinationItem>(R.layout.item_golden_crown_destination) {

    override fun isForViewType(model: Any): Boolean = model is DestinationItem

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean =
        oldItem == newItem

    /**
     * The casts throw ClassCastException if either argument is not a DestinationItem, so this
     * method must only receive items that isForViewType accepted.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        oldItem as DestinationItem
        newItem as DestinationItem

        return oldItem == newItem && oldItem.name == newItem.name
    }

    override fun createViewHolder(parent: ViewGroup): ViewBindingViewHolder<ItemGoldenCrownDestinationBinding, DestinationItem> {
        val holder = super.createViewHolder(parent)
        // The handler is set once per holder and reads holdItem when the click happens, so a
        // recycled holder reports the item it currently shows; a null holdItem is ignored.
        holder.itemView.setSafeOnClickListener {
            holder.holdItem?.let { item ->
                listener(item)
            }
        }
        return holder
    }

    override fun createBinding(parent: ViewGroup): ItemGoldenCrownDestinationBinding {
        return ItemGoldenCrownDestinationBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    }

    override fun getBinding(itemView: View): ItemGoldenCrownDestinationBinding {
        return ItemGoldenCrownDestinationBinding.bind(itemView)
    }

    override fun bindBinding(
        position: Int,
        item: DestinationItem,
        binding: ItemGoldenCrownDestinationBinding,
        payloads: List<Any>,
    ) {
        // Runs for both full and partial binds, since payloads are never inspected.
        binding.tvDestinationName.text = item.name
    }
}
