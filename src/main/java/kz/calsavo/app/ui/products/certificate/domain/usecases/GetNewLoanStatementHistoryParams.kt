/*
 * Request data for loan statement history: IIN and date bounds.
 */
package kz.calsavo.app.ui.products.certificate.domain.usecases

data class GetNewLoanStatementHistoryParams(
    val iin: String,
    val fromDate: String,
    val toDate: String,
)
