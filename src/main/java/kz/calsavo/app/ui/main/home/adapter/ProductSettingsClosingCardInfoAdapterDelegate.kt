package kz.calsavo.app.ui.main.home.adapter

import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.LayoutItemDelegate
import kz.calsavo.app.ui.main.home.model.ClosingCardSettingsItem

/**
 * The banner above the settings of a card account that is being closed.
 */
class ProductSettingsClosingCardInfoAdapterDelegate :
    LayoutItemDelegate<ClosingCardSettingsItem>(R.layout.item_settings_closing_card_info) {

    override fun isForViewType(model: Any) = model is ClosingCardSettingsItem

    override fun areContentsTheSame(oldItem: Any, newItem: Any) = true

    override fun areItemsTheSame(oldItem: Any, newItem: Any) =
        oldItem is ClosingCardSettingsItem && newItem is ClosingCardSettingsItem
}
