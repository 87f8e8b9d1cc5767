/*
 * Describes an account for a certificate by its type and IBAN; both card fields default to null.
 */
package kz.calsavo.app.ui.products.certificate.account_info

import kz.calsavo.app.entity.AccountType
import kz.calsavo.app.entity.CardAccountType

data class CertAccountInfo(
    val type: AccountType,
    val iban: String,
    val cardAccountNumber: String? = null,
    val cardAccountType: CardAccountType? = null
)
