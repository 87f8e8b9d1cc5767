/*
 * Holds a loan repayment ID together with the customer's full name.
 */
package kz.calsavo.app.data.remote.model.product.loan

data class PrepareRepaymentV3DTO(
    val loanRepaymentId: String,
    val customerFullName: String
)
