/*
 * A Parcelable holder for everything the installment confirmation needs: the card and transaction
 * ids, the four amounts and the month count.
 */
package kz.calsavo.app.ui.products.loans.installment.after.confirm

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kz.calsavo.app.entity.Balance

@Parcelize
data class ConfirmInstallmentAfterModel(
  val cardExternalId: String,
  val installmentAmount: Balance,
  val monthlyPaymentAmount: Balance,
  val overpaymentAmount: Balance,
  val totalAmount: Balance,
  val monthCount: Int,
  val transactionId: String,
): Parcelable
