/*
 * Models a loan history reply, where Gson maps the JSON keys resultInfo and forteBlackLoanInfo
 * onto result and loanInfo. Because loanInfo is nullable, the reply may carry a result without any
 * loan details.
 */
package kz.calsavo.app.data.remote.model.product.loan

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class GetForteBlackLoanHistoryResponse(

    @SerializedName("resultInfo")
    val result: Result,

    @SerializedName("forteBlackLoanInfo")
    val loanInfo: LoanInfo?,

    ) {
    companion object {
        const val CODE_SUCCESS = "IS-0000"
    }

    data class Result(
        val code: String,
        val message: String,
    )

    /**
     * Every credit and cash field except hit and requestId is nullable, so either part of the loan
     * may be missing.
     */
    data class LoanInfo(
        val hit: Int,
        val requestId: String,
        val branchCode: String?,
        val creditAmount: BigDecimal?,
        val creditTerm: Int?,
        val creditRate: BigDecimal?,
        val cashAmount: BigDecimal?,
        val cashTerm: Int?,
        val cashRate: BigDecimal?,
    )
}
