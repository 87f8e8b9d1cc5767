/*
 * Renders an amount row of the confirmation list in the shared confirmation-field layout. The
 * adapter routes ConfirmItem.AmountItem models here through isForViewType and diffs list updates
 * with areItemsTheSame and areContentsTheSame. It gets a binding from createBinding or getBinding,
 * and bindBinding then fills the title from a string resource and the value from the amount text.
 */
package kz.calsavo.app.ui.main.payments.makePayment.confirmation.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.ViewBindingLayoutItemDelegate
import kz.calsavo.app.databinding.ItemConfirmationFieldBinding

class ConfirmAmountItemAdapterDelegate : ViewBindingLayoutItemDelegate<ItemConfirmationFieldBinding, ConfirmItem.AmountItem>(R.layout.item_confirmation_field) {
    override fun isForViewType(model: Any): Boolean {
        return model is ConfirmItem.AmountItem
    }

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        // Rows match when both are AmountItem of the exact same class with the same title
        // resource, so a new amount under the same title counts as an update of one row, not a new
        // row.
        return oldItem is ConfirmItem.AmountItem
                && newItem is ConfirmItem.AmountItem
                && oldItem::class.java == newItem::class.java
                && oldItem.titleRes == newItem.titleRes
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return oldItem == newItem
    }

    override fun bindBinding(
        position: Int,
        item: ConfirmItem.AmountItem,
        binding: ItemConfirmationFieldBinding,
        payloads: List<Any>,
    ) = with(binding) {
        title.setText(item.titleRes)
        value.text = item.amount
    }

    override fun createBinding(parent: ViewGroup): ItemConfirmationFieldBinding {
        return ItemConfirmationFieldBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    }

    override fun getBinding(itemView: View): ItemConfirmationFieldBinding {
        return ItemConfirmationFieldBinding.bind(itemView)
    }
}
