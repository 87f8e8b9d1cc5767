/*
 * Request data for a certificate bundled with a statement over a date range; card number and type
 * may be null.
 */
package kz.calsavo.app.ui.products.certificate.domain.usecases

import kz.calsavo.app.entity.AccountType

data class GetCertificateWithStatementParams(
    val isShowBalance: Boolean,
    val languages: List<String>,
    val iban: String,
    val accountType: AccountType,
    val cardAccountNumber: String?,
    val cardType: String?,
    val fromDate: String,
    val toDate: String
)
