/*
 * Shows a DescriptionItem as one text row, setting its string resource on the description view
 * after the base class has bound the row.
 */
package kz.calsavo.app.ui.products.settings.details.credit.repayment.delegate

import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.ExtensionViewHolder
import kz.calsavo.app.core.adapter.LayoutItemDelegate
import kz.calsavo.app.databinding.ItemDescriptionBinding

class DescriptionItemDelegate : LayoutItemDelegate<DescriptionItem>(R.layout.item_description) {

    override fun bindView(
        position: Int,
        item: DescriptionItem,
        holder: ExtensionViewHolder<DescriptionItem>,
        payloads: List<Any>
    ) {
        super.bindView(position, item, holder, payloads)
        // The binding is looked up from the row view on each bind rather than kept. Equality in
        // both diff checks means any change in descriptionStringRes makes it a new row.
        ItemDescriptionBinding.bind(holder.itemView).descriptionTextView.setText(item.descriptionStringRes)
    }

    override fun isForViewType(model: Any) = model is DescriptionItem

    override fun areContentsTheSame(oldItem: Any, newItem: Any) = oldItem == newItem

    override fun areItemsTheSame(oldItem: Any, newItem: Any) = oldItem == newItem
}
