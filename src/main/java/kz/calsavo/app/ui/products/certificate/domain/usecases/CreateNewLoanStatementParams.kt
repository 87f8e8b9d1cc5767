/*
 * Collects the IIN, contact, language and applicant values used to create a loan statement.
 */
package kz.calsavo.app.ui.products.certificate.domain.usecases

data class CreateNewLoanStatementParams(
    val iin: String,
    val phone: String,
    val email: String,
    val language: String,
    val applicant: String,
)
