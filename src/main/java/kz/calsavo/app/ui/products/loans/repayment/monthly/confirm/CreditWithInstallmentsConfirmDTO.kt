/*
 * Carries the installment payment's overdue flag, amount and source and destination account
 * numbers for confirmation.
 */
package kz.calsavo.app.ui.products.loans.repayment.monthly.confirm

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kz.calsavo.app.entity.Balance

@Parcelize
class CreditWithInstallmentsConfirmDTO(
    val isOverdue: Boolean,
    val paymentAmount: Balance,
    val sourceAccountNumber: String,
    val destinationAccountNumber: String
) : Parcelable
