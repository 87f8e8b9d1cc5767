package kz.calsavo.app.ui.main.home.adapter

import androidx.annotation.StringRes

/**
 * @param text - localized settings category title
 */
data class SettingsHeader(@StringRes val text: Int)
