/*
 * Request body for generating a loan one-time password by request id.
 */
package kz.calsavo.app.data.remote.model.product.loan

data class GenerateForteBlackLoanOtpRequest(
    val requestId: String
)
