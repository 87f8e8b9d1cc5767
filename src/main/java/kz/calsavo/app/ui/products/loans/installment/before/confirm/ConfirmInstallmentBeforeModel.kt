/*
 * Holds the card id, amounts and month count for an installment, parcelized so it can travel in a
 * Bundle as the fragment's argument.
 */
package kz.calsavo.app.ui.products.loans.installment.before.confirm

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kz.calsavo.app.entity.Balance

@Parcelize
data class ConfirmInstallmentBeforeModel(
  val cardExternalId: String,
  val installmentAmount: Balance,
  val monthlyPaymentAmount: Balance,
  val overpaymentAmount: Balance,
  val totalAmount: Balance,
  val monthCount: Int,
) : Parcelable
