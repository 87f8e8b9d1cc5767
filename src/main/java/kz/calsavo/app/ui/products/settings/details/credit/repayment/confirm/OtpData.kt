/*
 * Keeps a phone string and a scope string together, compared by value.
 */
package kz.calsavo.app.ui.products.settings.details.credit.repayment.confirm

data class OtpData(
    val phone: String,
    val scope: String
)
