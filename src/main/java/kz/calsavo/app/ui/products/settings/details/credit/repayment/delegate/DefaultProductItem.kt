/*
 * Holds string and drawable resource ids for a clickable product row, defaulting to
 * card_or_account and ic_transfers_by_card.
 */
package kz.calsavo.app.ui.products.settings.details.credit.repayment.delegate

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import kz.calsavo.app.R

data class DefaultProductItem(
    @StringRes val textStringRes: Int = R.string.card_or_account,
    @DrawableRes val iconDrawableRes: Int = R.drawable.ic_transfers_by_card
)
