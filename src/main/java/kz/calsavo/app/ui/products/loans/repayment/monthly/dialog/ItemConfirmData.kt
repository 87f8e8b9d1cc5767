/*
 * Holds a row's icon and title resource ids, a Balance amount and whether that part succeeded.
 */
package kz.calsavo.app.ui.products.loans.repayment.monthly.dialog

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import kz.calsavo.app.entity.Balance

data class ItemConfirmData(
    @DrawableRes
    val iconRes: Int,
    @StringRes
    val titleRes: Int,
    val amount: Balance,
    val isSucceed: Boolean,
)
