/*
 * Holds a phone number and a scope string as one immutable value.
 */
package kz.calsavo.app.ui.products.loans.repayment.by_cash.confirm

data class OtpDTO(
    val phone: String,
    val scope: String
)
