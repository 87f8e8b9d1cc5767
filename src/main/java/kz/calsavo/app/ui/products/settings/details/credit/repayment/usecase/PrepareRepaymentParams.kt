/*
 * Holds the fields sent to prepare a repayment, all of which ConfirmRepaymentParams also carries.
 * Gson maps repaymentType to the key repayType.
 */
package kz.calsavo.app.ui.products.settings.details.credit.repayment.usecase

import com.google.gson.annotations.SerializedName

import kz.calsavo.app.entity.Balance

data class PrepareRepaymentParams(
    val sourceProductId: String,
    val sourceProductType: String,
    val sourceProductDetailedType: String,
    val sourceCardAccountIban: String? = null,
    val contractNumber: String,
    val repayment: Balance,
    @SerializedName("repayType")
    val repaymentType: RepaymentType
)
