/*
 * Decision response with code and message strings, plus nullable ForteBlackSasLoanInfo.
 */
package kz.calsavo.app.data.remote.model.product.loan

data class ForteBlackLoanDecisionsResponseDTO(
    val code: String,
    val message: String,
    val loanInfo: ForteBlackSasLoanInfo?
)
