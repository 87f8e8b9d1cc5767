/*
 * Holds a loan's status plus a string-keyed map of status messages.
 */
package kz.calsavo.app.data.remote.model.product.loan

data class ForteBlackLoanStatusResponseDTO(
    val status: LoanStatus,
    val statusMessage: Map<String, String>
)
