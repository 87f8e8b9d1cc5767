/*
 * Request data for an accounts certificate: balance flag, languages and accounts.
 */
package kz.calsavo.app.ui.products.certificate.domain.usecases

data class GetAccountsCertificateParams(
    val isShowBalance: Boolean,
    val languages: List<String>,
    val accounts: List<AccountCert>
)
