/*
 * Models solo widget settings content: loaded data, or shimmer, error and empty placeholders,
 * which carry nothing.
 */
package kz.calsavo.app.ui.main.home.model

import kz.calsavo.app.domain.products.solowidget.SoloCardWidgetData

sealed interface SoloWidgetSettingsItem {
    class Data(val item: SoloCardWidgetData) : SoloWidgetSettingsItem

    object Shimmer : SoloWidgetSettingsItem

    object Error : SoloWidgetSettingsItem

    object Empty : SoloWidgetSettingsItem
}
