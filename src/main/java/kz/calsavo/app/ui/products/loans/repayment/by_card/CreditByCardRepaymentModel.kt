/*
 * Carries the card's external id, the repayment amount and the account number as one parcelable
 * value.
 */
package kz.calsavo.app.ui.products.loans.repayment.by_card

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

import kz.calsavo.app.entity.Balance

@Parcelize
data class CreditByCardRepaymentModel(
    val cardExternalId: String,
    val amountForRepayment: Balance,
    val accountNumber : String
) : Parcelable
