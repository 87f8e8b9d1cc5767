/*
 * Parcelable screen argument pairing a card external id with its available limit; @Parcelize
 * generates the parceling code.
 */
package kz.calsavo.app.ui.products.loans.installment.after.transactions

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kz.calsavo.app.entity.Balance

@Parcelize
data class InstallmentAfterTransactionsModel(
  val cardExternalId: String,
  val availableLimit: Balance
) : Parcelable
