/*
 * Models one lounge widget settings row as loaded data, a shimmer placeholder, or an error.
 */
package kz.calsavo.app.ui.main.home.model

import kz.calsavo.app.domain.products.loungewidget.LoungeWidgetData

sealed interface LoungeWidgetSettingsItem {
    class Data(val item: LoungeWidgetData) : LoungeWidgetSettingsItem
    object Shimmer : LoungeWidgetSettingsItem
    object Error : LoungeWidgetSettingsItem
}
