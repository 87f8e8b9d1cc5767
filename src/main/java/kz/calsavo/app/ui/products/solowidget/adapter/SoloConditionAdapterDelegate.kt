/*
 * Draws a SoloConditionItem.Title row by setting item.title on the title text view after the base
 * bind.
 */
package kz.calsavo.app.ui.products.solowidget.adapter

import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.ExtensionViewHolder
import kz.calsavo.app.core.adapter.LayoutItemDelegate
import kz.calsavo.app.databinding.ItemSoloConditionTitleBinding

/**
 * Shows a condition title of the Solo card's subscription terms.
 */
class SoloConditionAdapterDelegate : LayoutItemDelegate<SoloConditionItem.Title>(R.layout.item_solo_condition_title) {

    override fun bindView(
        position: Int,
        item: SoloConditionItem.Title,
        holder: ExtensionViewHolder<SoloConditionItem.Title>,
        payloads: List<Any>
    ) {
        super.bindView(position, item, holder, payloads)
        // The binding is made from the row view on every bind, not kept.
        ItemSoloConditionTitleBinding.bind(holder.itemView).tvTitle.text = item.title
    }

    override fun isForViewType(model: Any) = model is SoloConditionItem.Title

    /**
     * Equality decides both checks, so a title whose text changes is treated as a different row
     * and replaced rather than rebound.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any) = oldItem == newItem

    override fun areContentsTheSame(oldItem: Any, newItem: Any) = oldItem == newItem
}
