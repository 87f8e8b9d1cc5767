/*
 * Pairs an account's IBAN with its account type as one value.
 */
package kz.calsavo.app.ui.products.certificate.domain.usecases

import kz.calsavo.app.entity.AccountType

data class AccountCert(val iban: String, val accountType: AccountType)
