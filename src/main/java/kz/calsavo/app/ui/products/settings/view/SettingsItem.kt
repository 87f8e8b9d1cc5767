package kz.calsavo.app.ui.products.settings.view

import kz.calsavo.app.R

/**
 * action is a var that defaults to null, so it can be assigned after the item is built.
 */
data class SettingsItem(
    val title: String?,
    val description: String?,
    var action: AccountOperation? = null,
    val image: Int = R.drawable.ic_default_card,
    val checked: Boolean = false,
    val disabled: Boolean = false
)
