/*
 * Callbacks from the product settings section: solo widget and premier lounge taps, their error
 * retries, settings row taps and switch toggles.
 */
package kz.calsavo.app.ui.main.home.adapter

import kz.calsavo.app.domain.products.solowidget.SoloCardWidgetData
import kz.calsavo.app.ui.products.settings.view.SettingsItem

interface MainProductSettingsClickListener {
    fun onSoloWidgetClicked(item: SoloCardWidgetData)
    fun onSoloWidgetErrorClicked()
    fun onPremierLoungeClicked()
    fun onPremierLoungeErrorClicked()
    fun onSettingsItemClicked(item: SettingsItem)
    fun onSwitchChecked(item: SettingsItem, checked: Boolean)
}
