/*
 * Renders a String list item as a header row among the rates. New rows inflate the header layout
 * and recycled rows rebind their view. bindBinding sets nothing, so the row shows only what the
 * layout holds.
 */
package kz.calsavo.app.ui.main.extraMenu.rates.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.ViewBindingLayoutItemDelegate
import kz.calsavo.app.databinding.ItemRateHeaderBinding

class RateHeaderItemAdapterDelegate :
    ViewBindingLayoutItemDelegate<ItemRateHeaderBinding, String>(R.layout.item_rate_header) {

    override fun createBinding(parent: ViewGroup): ItemRateHeaderBinding {
        return ItemRateHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    }

    override fun getBinding(itemView: View): ItemRateHeaderBinding {
        return ItemRateHeaderBinding.bind(itemView)
    }

    override fun bindBinding(
        position: Int,
        item: String,
        binding: ItemRateHeaderBinding,
        payloads: List<Any>
    ) {
    }

    /**
     * Every String in the list is claimed by this delegate, so no other delegate here can render
     * plain strings.
     */
    override fun isForViewType(model: Any): Boolean {
        return model is String
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return oldItem == newItem
    }

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        // Identity is the text itself, so a header whose text changes is treated as a different
        // item.
        return oldItem is String && newItem is String && oldItem == newItem
    }
}
