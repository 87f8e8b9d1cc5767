/*
 * Immutable data for one navigation button: a string resource title, a drawable image and the
 * action to run.
 */
package kz.calsavo.app.ui.main.home

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class NavigationButtonData(
    @StringRes
    val titleRes: Int,
    @DrawableRes
    val imageRes: Int,
    val action: MainNavigationButtonAction
)
