/*
 * Supplies the divider row for confirmation lists built from ConfirmItem, inflating item_divider
 * through view binding and binding nothing to it.
 */
package kz.calsavo.app.ui.main.payments.makePayment.confirmation.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.ViewBindingLayoutItemDelegate
import kz.calsavo.app.databinding.ItemDividerBinding

/**
 * Draws the line between sections of a confirmation list; DividerItem carries no data.
 */
class ConfirmDividerAdapterDelegate :
    ViewBindingLayoutItemDelegate<ItemDividerBinding, ConfirmItem.DividerItem>(R.layout.item_divider) {

    override fun createBinding(parent: ViewGroup): ItemDividerBinding =
        ItemDividerBinding.inflate(LayoutInflater.from(parent.context), parent, false)

    override fun getBinding(itemView: View): ItemDividerBinding = ItemDividerBinding.bind(itemView)

    /**
     * There is nothing to set, so payloads are ignored as well.
     */
    override fun bindBinding(
        position: Int,
        item: ConfirmItem.DividerItem,
        binding: ItemDividerBinding,
        payloads: List<Any>
    ) = Unit

    override fun isForViewType(model: Any): Boolean = model is ConfirmItem.DividerItem

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem

    /**
     * A divider counts as the same row only when it is the same instance. Equal but distinct
     * dividers count as different rows, even though areContentsTheSame compares them by equality.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem === newItem
}
