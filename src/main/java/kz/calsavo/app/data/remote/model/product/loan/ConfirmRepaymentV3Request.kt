/*
 * Wraps one loanRepaymentId string as a request payload object.
 */
package kz.calsavo.app.data.remote.model.product.loan

data class ConfirmRepaymentV3Request(val loanRepaymentId: String)
