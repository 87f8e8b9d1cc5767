/*
 * Response to starting a loan, carrying only the returned request identifier.
 */
package kz.calsavo.app.data.remote.model.product.loan

data class StartForteBlackLoanResponseDTO(
    val requestId: String
)
