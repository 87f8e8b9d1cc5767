/*
 * Holds the fields sent to confirm a repayment, adding contract id, source account and branch id
 * to the fields used for preparing one.
 */
package kz.calsavo.app.ui.products.settings.details.credit.repayment.usecase

import com.google.gson.annotations.SerializedName

import kz.calsavo.app.entity.Balance

class ConfirmRepaymentParams(
    val sourceProductId: String,
    val sourceProductType: String,
    val sourceProductDetailedType: String,
    val sourceCardAccountIban: String? = null,
    val contractId: Long,
    val contractNumber: String,
    val repayment: Balance,
    @SerializedName("repayType")
    val repaymentType: RepaymentType,
    val loanRepaymentSourceAccount: String,
    val branchId: Long
)
