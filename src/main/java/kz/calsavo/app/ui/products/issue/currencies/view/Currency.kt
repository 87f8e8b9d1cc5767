/*
 * Bundles a currency's title and icon resources with its type and a sort position that defaults to
 * 1.
 */
package kz.calsavo.app.ui.products.issue.currencies.view

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class Currency(
    @StringRes val titleRes: Int,
    @DrawableRes val iconRes: Int,
    val currency: CurrencyType,
    val orderPosition: Int = CURRENCY_ORDER_POSITION_1
)
