/*
 * Holds the request body for preparing a loan repayment from a source product toward a loan
 * contract.
 */
package kz.calsavo.app.data.remote.model.product.loan

import com.google.gson.annotations.SerializedName
import kz.calsavo.app.entity.Balance
import kz.calsavo.app.ui.products.settings.details.credit.repayment.usecase.RepaymentType

/**
 * Gson serializes repayment and repaymentType under the keys repayAmount and repayType; the other
 * fields keep their names.
 */
data class PrepareRepaymentV3Request(
    val sourceProductId: String,
    val sourceCardAccountIban: String? = null,
    val sourceProductType: String,
    val sourceProductDetailedType: String,
    val contractNumber: String,
    val contractId: Long,
    @SerializedName("repayAmount")
    val repayment: Balance,
    @SerializedName("repayType")
    val repaymentType: RepaymentType,
    val loanRepaymentSourceAccount: String,
    val branchId: Long
)
