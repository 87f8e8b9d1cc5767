/*
 * Immutable set of inputs about the customer and the deposit transfer: account type, residency and
 * US citizenship flags, name, identity document details, IIN, birth date, transfer amount and
 * product id; only address has a default (null).
 */
package kz.calsavo.app.ui.products.issue.deposit.usecase

import java.util.Date
import kz.calsavo.app.entity.AccountType
import kz.calsavo.app.entity.Balance
import kz.calsavo.app.entity.Name

data class PrepareStatementInfoParams(
    val accountType: AccountType,
    val isResident: Boolean,
    val name: Name?,
    val docType: String?,
    val docNumber: String?,
    val docIssuer: String?,
    val docExpireDate: Date?,
    val address: String? = null,
    val iin: String,
    val birthDate: Date?,
    val isUSCitizen: Boolean,
    val transferAmount: Balance,
    val productId: String?
)
