/*
 * Renders ConfirmItem.GoldenCrownDetailItem rows of the confirmation list with the
 * item_confirmation_field layout, writing the detail's title and value into the bound views. The
 * delegate claims only items of that type. For list diffing, two items are treated as the same
 * item when their details are equal and as unchanged when the items themselves are equal.
 */
package kz.calsavo.app.ui.main.transfers.makeTransfer.legacyConfirmation

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.ViewBindingLayoutItemDelegate
import kz.calsavo.app.databinding.ItemConfirmationFieldBinding
import kz.calsavo.app.ui.main.payments.makePayment.confirmation.adapter.ConfirmItem

@Deprecated(message = "Rolled back at 14.10.2021")
class LegacyConfirmGoldenCrownDetailItemAdapterDelegate :
    ViewBindingLayoutItemDelegate<ItemConfirmationFieldBinding, ConfirmItem.GoldenCrownDetailItem>(
        R.layout.item_confirmation_field
    ) {

    override fun createBinding(parent: ViewGroup): ItemConfirmationFieldBinding =
        ItemConfirmationFieldBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )

    override fun getBinding(itemView: View): ItemConfirmationFieldBinding =
        ItemConfirmationFieldBinding.bind(itemView)

    /**
     * Payloads are ignored, so every bind rewrites both text fields.
     */
    override fun bindBinding(
        position: Int,
        item: ConfirmItem.GoldenCrownDetailItem,
        binding: ItemConfirmationFieldBinding,
        payloads: List<Any>
    ) {
        with(item.detail) {
            binding.title.text = title
            binding.value.text = value
        }
    }

    override fun isForViewType(model: Any): Boolean = model is ConfirmItem.GoldenCrownDetailItem

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean  = oldItem == newItem

    /**
     * A pair in which either side is not a GoldenCrownDetailItem, or the two sides have different
     * runtime classes, never counts as the same item.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        if (oldItem !is ConfirmItem.GoldenCrownDetailItem ||
            newItem !is ConfirmItem.GoldenCrownDetailItem ||
            oldItem::class != newItem::class
        ) return false

        return oldItem.detail == newItem.detail
    }
}
