/*
 * Draws a NoticeItem as a row from item_result_notice. createBinding inflates a new row,
 * getBinding wraps an existing view, and bindBinding fills it. The two comparison methods tell the
 * list whether an item kept its identity and whether it must be rebound.
 */
package kz.calsavo.app.ui.main.payments.makePayment.confirmation.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.ViewBindingLayoutItemDelegate
import kz.calsavo.app.databinding.ItemResultNoticeBinding

class ConfirmNoticeAdapterDelegate : ViewBindingLayoutItemDelegate<ItemResultNoticeBinding, ConfirmItem.NoticeItem>(
    R.layout.item_result_notice
) {

    override fun createBinding(parent: ViewGroup): ItemResultNoticeBinding {
        // Passing false gives the view the parent's layout params without adding it to the parent.
        return ItemResultNoticeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    }

    override fun getBinding(itemView: View): ItemResultNoticeBinding {
        return ItemResultNoticeBinding.bind(itemView)
    }

    override fun bindBinding(
        position: Int,
        item: ConfirmItem.NoticeItem,
        binding: ItemResultNoticeBinding,
        payloads: List<Any>
    ) {
        // A null icon clears the image the view already holds.
        item.icon?.let { binding.icon.setImageResource(it) } ?: binding.icon.setImageDrawable(null)
        binding.valueTV.setText(item.message)
    }

    override fun isForViewType(model: Any): Boolean {
        return model is ConfirmItem.NoticeItem
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return oldItem == newItem
    }

    /**
     * NoticeItem holds only message and icon, so this identity check matches the data equality
     * used for contents. Any change therefore makes the row a different item, never a changed one.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return oldItem is ConfirmItem.NoticeItem &&
                newItem is ConfirmItem.NoticeItem &&
                oldItem.message == newItem.message &&
                oldItem.icon == newItem.icon
    }

}
