package kz.calsavo.app.ui.main.extraMenu.delegate

import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.LayoutItemDelegate

/**
 * Draws [FullDividerItem] as a full-width line; there is nothing to bind.
 */
class FullDividerItemDelegate : LayoutItemDelegate<FullDividerItem>(R.layout.item_divider) {

    override fun isForViewType(model: Any): Boolean = model is FullDividerItem

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
        oldItem is FullDividerItem && newItem is FullDividerItem

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = true
}
