/*
 * Carries the cash credit's transfer id and amount into the confirmation screen.
 */
package kz.calsavo.app.ui.products.loans.repayment.monthly.confirm

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kz.calsavo.app.entity.Balance

@Parcelize
class CreditByCashConfirmDTO(
    val transferId: String,
    val paymentAmount: Balance
) : Parcelable
