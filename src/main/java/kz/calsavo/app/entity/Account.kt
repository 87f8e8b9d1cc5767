/*
 * Base class for account products; it declares account fields for subclasses and uses the iban as
 * the product id.
 */
package kz.calsavo.app.entity

import java.util.Date

private const val PaymentSystemMC = "MC"

abstract class Account : Product() {

    abstract val iban: String

    abstract var accountType: AccountType?

    abstract var availableBalance: Balance?

    abstract var openDate: Date?

    abstract var accountState: AccountState?

    override val productId: String
        get() = iban
}
