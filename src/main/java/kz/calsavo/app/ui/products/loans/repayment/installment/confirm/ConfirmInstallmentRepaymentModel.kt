/*
 * Parcelable bundle of the source account, name and balance, the destination account and payment
 * amount for confirming an installment repayment.
 */
package kz.calsavo.app.ui.products.loans.repayment.installment.confirm

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kz.calsavo.app.entity.Balance

@Parcelize
data class ConfirmInstallmentRepaymentModel(
	val cardExternalId: String,
	val sourceName: String,
	val sourceBalance: Balance,
	val sourceAccountNumber: String,
	val paymentAmount: Balance,
	val destinationAccountNumber: String
): Parcelable
