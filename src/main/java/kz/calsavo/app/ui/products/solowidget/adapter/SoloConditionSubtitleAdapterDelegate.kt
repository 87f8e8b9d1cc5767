/*
 * Draws a SoloConditionItem.Subtitle row. Its layout differs from the title's, though its view is
 * also named tvTitle and also gets item.title.
 */
package kz.calsavo.app.ui.products.solowidget.adapter

import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.ExtensionViewHolder
import kz.calsavo.app.core.adapter.LayoutItemDelegate
import kz.calsavo.app.databinding.ItemSoloConditionSubtitleBinding

/**
 * Shows one line under a condition title of the Solo card's subscription terms.
 */
class SoloConditionSubtitleAdapterDelegate : LayoutItemDelegate<SoloConditionItem.Subtitle>(R.layout.item_solo_condition_subtitle) {

    override fun bindView(
        position: Int,
        item: SoloConditionItem.Subtitle,
        holder: ExtensionViewHolder<SoloConditionItem.Subtitle>,
        payloads: List<Any>
    ) {
        super.bindView(position, item, holder, payloads)
        ItemSoloConditionSubtitleBinding.bind(holder.itemView).tvTitle.text = item.title
    }

    override fun isForViewType(model: Any) = model is SoloConditionItem.Subtitle

    /**
     * Both diff checks use equality, so two subtitles with the same text are the same row, and any
     * edit replaces the row.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any) = oldItem == newItem

    override fun areContentsTheSame(oldItem: Any, newItem: Any) = oldItem == newItem
}
