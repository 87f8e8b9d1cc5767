/*
 * Response with a status string and the history, bound by Gson.
 */
package kz.calsavo.app.ui.products.certificate.domain.usecases

import com.google.gson.annotations.SerializedName

data class GetNewLoanStatementHistoryResponse(
    val status: String,
    @SerializedName("history")
    val history: History
)
