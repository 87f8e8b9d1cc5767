/*
 * Shows the solo widget's loading placeholder row. A Shimmer carries nothing to compare, so any
 * two placeholders count as the same row with equal contents, and a list update leaves an existing
 * placeholder as it is.
 */
package kz.calsavo.app.ui.main.home.adapter

import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.LayoutItemDelegate
import kz.calsavo.app.ui.main.home.model.SoloWidgetSettingsItem

/**
 * The placeholder row of the solo widget while it loads.
 */
class ProductSettingsSoloShimmerAdapterDelegate :
    LayoutItemDelegate<SoloWidgetSettingsItem.Shimmer>(R.layout.item_settings_solo_widget_shimmer) {

    override fun isForViewType(model: Any) = model is SoloWidgetSettingsItem.Shimmer

    override fun areContentsTheSame(oldItem: Any, newItem: Any) = true

    override fun areItemsTheSame(oldItem: Any, newItem: Any) =
        oldItem is SoloWidgetSettingsItem.Shimmer && newItem is SoloWidgetSettingsItem.Shimmer
}
