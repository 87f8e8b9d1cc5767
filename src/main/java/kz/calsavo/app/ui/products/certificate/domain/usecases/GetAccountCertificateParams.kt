/*
 * Carries the account certificate request inputs: IBAN, account type, whether to show the balance,
 * and languages.
 */
package kz.calsavo.app.ui.products.certificate.domain.usecases

import kz.calsavo.app.entity.AccountType

data class GetAccountCertificateParams(
    val iban: String,
    val accountType: AccountType,
    val isShowBalance: Boolean,
    val languages: String
)
