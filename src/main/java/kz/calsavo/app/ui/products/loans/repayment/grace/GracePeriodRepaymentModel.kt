/*
 * Parcelable carrier of the card id, repayment amount and account number handed to this screen.
 */
package kz.calsavo.app.ui.products.loans.repayment.grace

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kz.calsavo.app.entity.Balance

@Parcelize
data class GracePeriodRepaymentModel(
  val cardExternalId: String,
  val amount: Balance,
  val accountNumber: String
) : Parcelable
