/*
 * Renders the date header rows of the transfers history list. This delegate claims any Date model,
 * inflates its own layout and shows the date as text formatted by DateUtils. When diffing, two
 * headers count as the same row only when their dates are equal.
 */
package kz.calsavo.app.ui.main.transfers.history.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import java.util.Date
import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.ViewBindingLayoutItemDelegate
import kz.calsavo.app.core.adapter.ViewBindingViewHolder
import kz.calsavo.app.core.utils.DateUtils
import kz.calsavo.app.databinding.ItemTransferHistoryDateBinding

class TransferHistoryDateAdapterDelegate :
    ViewBindingLayoutItemDelegate<ItemTransferHistoryDateBinding, Date>(R.layout.item_transfer_history_date) {

    override fun createBinding(parent: ViewGroup): ItemTransferHistoryDateBinding {
        return ItemTransferHistoryDateBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    }

    override fun getBinding(itemView: View): ItemTransferHistoryDateBinding {
        return ItemTransferHistoryDateBinding.bind(itemView)
    }

    override fun bindBinding(position: Int, item: Date, binding: ItemTransferHistoryDateBinding, payloads: List<Any>) {
        binding.textLabel.text = DateUtils.format(item)
    }

    /**
     * Adds nothing to the base holder, unlike the item delegate, which attaches a click listener
     * at this point.
     */
    override fun createViewHolder(parent: ViewGroup): ViewBindingViewHolder<ItemTransferHistoryDateBinding, Date> {
        return super.createViewHolder(parent)
    }

    override fun isForViewType(model: Any): Boolean {
        return model is Date
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return oldItem as Date == newItem as Date
    }

    /**
     * Date equality compares the millisecond value, so two headers on the same day but with
     * different times count as different rows.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return oldItem as Date == newItem as Date
    }
}
