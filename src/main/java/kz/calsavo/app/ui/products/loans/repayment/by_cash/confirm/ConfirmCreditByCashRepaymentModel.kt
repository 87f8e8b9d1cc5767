/*
 * Carries the repayment amount, the paying source and the loan contract identifiers into the cash
 * repayment confirmation step.
 */
package kz.calsavo.app.ui.products.loans.repayment.by_cash.confirm

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

import kz.calsavo.app.entity.Balance
import kz.calsavo.app.ui.products.settings.details.credit.repayment.usecase.RepaymentType

/**
 * Parcelable, so it can be passed as a screen argument. Only sourceCardAccountIban may be left
 * out.
 */
@Parcelize
data class ConfirmCreditByCashRepaymentModel(
    val repaymentBalance: Balance,
    val sourceName: String,
    val sourceBalance: Balance,
    val sourceProductId: String,
    val sourceProductType: String,
    val sourceProductDetailedType: String,
    val sourceCardAccountIban: String? = null,
    val contractNumber: String,
    val contractId: Long,
    val repaymentType: RepaymentType,
    val loanRepaymentSourceAccount: String,
    val branchId: Long
) : Parcelable
