/*
 * Payload holding a request id, a decision string and nullable otp.
 */
package kz.calsavo.app.data.remote.model.product.loan

data class ConfirmForteBlackLoanRequest(
    val requestId: String,
    val decision: String,
    val otp: String?
)
