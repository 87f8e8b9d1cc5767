/*
 * Gson-read credit check result; only hasCredit is non-null.
 */
package kz.calsavo.app.data.remote.model.product.loan

import com.google.gson.annotations.SerializedName

data class CheckForteBlackLoanDTO(
    val hasCredit: Boolean,
    val requestId: String?,
    val status: LoanStatus?,
    @SerializedName("creditType")
    val availableCreditType: CreditRequestType?,
    @SerializedName("creditRequestType")
    val currentRequestType: CreditRequestType?
)
