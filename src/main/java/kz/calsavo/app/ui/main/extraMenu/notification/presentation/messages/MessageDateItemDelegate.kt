/*
 * Binds the date header rows of the messages list. The composite adapter picks this delegate
 * through isForViewType for each MessageDateItem and builds or reuses ItemMessageDateBinding for
 * the row. bindBinding only writes the header's date text.
 */
package kz.calsavo.app.ui.main.extraMenu.notification.presentation.messages

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.ViewBindingLayoutItemDelegate
import kz.calsavo.app.databinding.ItemMessageDateBinding

class MessageDateItemDelegate :
    ViewBindingLayoutItemDelegate<ItemMessageDateBinding, MessageDateItem>(R.layout.item_message_date) {

    override fun createBinding(parent: ViewGroup): ItemMessageDateBinding =
        ItemMessageDateBinding.inflate(LayoutInflater.from(parent.context), parent, false)

    override fun getBinding(itemView: View): ItemMessageDateBinding = ItemMessageDateBinding.bind(itemView)

    override fun bindBinding(position: Int, item: MessageDateItem, binding: ItemMessageDateBinding, payloads: List<Any>) {
        binding.dateTextView.text = item.date
    }

    override fun isForViewType(model: Any): Boolean = model is MessageDateItem

    /**
     * MessageDateItem holds only its date, so two headers count as the same row exactly when their
     * dates are equal; contents and identity use one equality check.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
}
