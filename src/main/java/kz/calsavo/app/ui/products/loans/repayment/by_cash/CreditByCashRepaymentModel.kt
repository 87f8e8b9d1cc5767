package kz.calsavo.app.ui.products.loans.repayment.by_cash

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The card whose cash loan is repaid early.
 */
@Parcelize
data class CreditByCashRepaymentModel(
    val cardExternalId: String
) : Parcelable
