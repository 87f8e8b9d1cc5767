/*
 * Holds loan debt certificate details, with every field nullable, including a list of statement
 * strings.
 */
package kz.calsavo.app.ui.products.certificate.data

data class LoanDebtCertDetailsDto(
    val iin: String?,
    val certificateNumber: String?,
    val channel: String?,
    val status: String?,
    val startDate: String?,
    val comments: String?,
    val statements: List<String>?
)
