/*
 * Renders the total amount row of the payment confirmation list using the general
 * item_confirmation_field layout. The title comes from a string resource, and the value is the
 * item's amount formatted by toPriceScaledString in a larger text size.
 */
package kz.calsavo.app.ui.main.payments.makePayment.confirmation.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.ViewBindingLayoutItemDelegate
import kz.calsavo.app.core.extension.toPriceScaledString
import kz.calsavo.app.databinding.ItemConfirmationFieldBinding

class ConfirmTotalAmountItemAdapterDelegate
    : ViewBindingLayoutItemDelegate<ItemConfirmationFieldBinding, ConfirmItem.TotalAmountItem>(R.layout.item_confirmation_field) {
    override fun isForViewType(model: Any): Boolean {
        return model is ConfirmItem.TotalAmountItem
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return oldItem == newItem
    }

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        // Rows match on titleRes. A new amount under the same title therefore shows up as a
        // content change through equals, not as a different row.
        return oldItem is ConfirmItem.TotalAmountItem && newItem is ConfirmItem.TotalAmountItem
                && oldItem.javaClass == newItem.javaClass
                && oldItem.titleRes == newItem.titleRes
    }

    override fun createBinding(parent: ViewGroup): ItemConfirmationFieldBinding {
        return ItemConfirmationFieldBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    }

    override fun getBinding(itemView: View): ItemConfirmationFieldBinding{
        return ItemConfirmationFieldBinding.bind(itemView)
    }

    override fun bindBinding(
        position: Int,
        item: ConfirmItem.TotalAmountItem,
        binding: ItemConfirmationFieldBinding,
        payloads: List<Any>
    ) {
        binding.title.setText(item.titleRes)
        // The textSize setter takes scaled pixels, so this sets 24sp on every bind, whatever size
        // the layout declares.
        binding.value.textSize = 24f
        binding.value.text = item.amount.toPriceScaledString()
    }

}
