/*
 * Reuses the description layout to draw a PayBalanceItem, putting item.balance through
 * formatWithSign into its text view.
 */
package kz.calsavo.app.ui.products.settings.details.credit.repayment.delegate

import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.ExtensionViewHolder
import kz.calsavo.app.core.adapter.LayoutItemDelegate
import kz.calsavo.app.databinding.ItemDescriptionBinding

/**
 * Shows the sum to repay, formatted with its currency sign, in a plain text row.
 */
class PayBalanceItemDelegate : LayoutItemDelegate<PayBalanceItem>(R.layout.item_description) {

    override fun bindView(
        position: Int,
        item: PayBalanceItem,
        holder: ExtensionViewHolder<PayBalanceItem>,
        payloads: List<Any>
    ) {
        super.bindView(position, item, holder, payloads)
        ItemDescriptionBinding.bind(holder.itemView).descriptionTextView.text = item.balance.formatWithSign()
    }

    override fun isForViewType(model: Any) = model is PayBalanceItem

    /**
     * Any two PayBalanceItem rows count as the same row, so a new balance is handled as a content
     * change. Equality fails, and the row is rebound in place with the new amount.
     */
    override fun areContentsTheSame(oldItem: Any, newItem: Any) = oldItem == newItem

    override fun areItemsTheSame(oldItem: Any, newItem: Any) =
        oldItem is PayBalanceItem && newItem is PayBalanceItem
}
