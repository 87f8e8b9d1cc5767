/*
 * Draws the insufficient-funds row for a LowBalanceItem from a fixed string, ignoring the item's
 * contents.
 */
package kz.calsavo.app.ui.products.settings.details.credit.repayment.delegate

import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.ExtensionViewHolder
import kz.calsavo.app.core.adapter.LayoutItemDelegate
import kz.calsavo.app.databinding.ItemLowBalanceBinding

/**
 * The low balance row only warns that the chosen source has too little money.
 */
class LowBalanceItemDelegate : LayoutItemDelegate<LowBalanceItem>(R.layout.item_low_balance) {

    override fun bindView(
        position: Int,
        item: LowBalanceItem,
        holder: ExtensionViewHolder<LowBalanceItem>,
        payloads: List<Any>
    ) {
        super.bindView(position, item, holder, payloads)
        ItemLowBalanceBinding.bind(holder.itemView).balanceErrorText.setText(R.string.text_insufficient_funds)
    }

    override fun isForViewType(model: Any) = model is LowBalanceItem

    /**
     * Content is always reported unchanged, which holds because the row shows only fixed text.
     * areItemsTheSame matches any two LowBalanceItem instances, so a diff keeps the row in place
     * without rebinding it.
     */
    override fun areContentsTheSame(oldItem: Any, newItem: Any) = true

    override fun areItemsTheSame(oldItem: Any, newItem: Any) =
        oldItem is LowBalanceItem && newItem is LowBalanceItem
}
