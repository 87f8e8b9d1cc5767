/*
 * Derives display values for any Product, namely available and actual balance, a masked number and
 * an id, by branching on its concrete subtype. Any subtype or field with no value falls back to a
 * zero KZT balance or an empty string. The three List<Account> finders return the first
 * CardAccount whose card account type matches, and findDebitOrNull feeds the card balance chain.
 */
package kz.calsavo.app.core.extension

import kz.calsavo.app.entity.Account
import kz.calsavo.app.entity.Balance
import kz.calsavo.app.entity.CardAccount
import kz.calsavo.app.entity.CardAccountType
import kz.calsavo.app.entity.CardEntity
import kz.calsavo.app.entity.DepositAccount
import kz.calsavo.app.entity.LoanAccount
import kz.calsavo.app.entity.Product

val Product.balance: Balance
    get() {
        return when (this) {
            // Cards fall back from the total balance to the debit account, the first account, then any KZT balance
            is CardEntity -> {
                // Each step is used only when every earlier one is null. For example, a card with
                // no total balance and no debit account takes its first account's balance,
                // whatever that account's type.
                totalBlackCardAvailableBalance ?: accounts.findDebitOrNull()?.availableBalance ?: accounts.firstOrNull()?.availableBalance ?: availableBalances?.find { it.currency == "KZT" } ?: Balance(0.0, "KZT")
            }
            is DepositAccount -> availableBalance ?: Balance(0.0, "KZT")
            is LoanAccount -> availableBalance ?: Balance(0.0, "KZT")
            is Account -> availableBalance ?: Balance(0.0, "KZT")
            else -> {
                Balance(0.0, "KZT")
            }
        }
    }

fun List<Account>.findDebitOrNull(): Account? {
    return find { it is CardAccount && it.cardAccountType == CardAccountType.DEBIT }
}

fun List<Account>.findCreditOrNull(): Account? {
    return find { it is CardAccount && it.cardAccountType == CardAccountType.CREDIT }
}

fun List<Account>.findByCardType(cardType: CardAccountType): Account? {
    return find { it is CardAccount && it.cardAccountType == cardType }
}

val Product.actualBalance: Balance
    get() {
        return when (this) {
            is DepositAccount -> actualBalance ?: Balance(0.0, "KZT")
            else -> Balance(0.0, "KZT")
        }
    }

val Product.cardNumber: String
    get() {
        return when (this) {
            is Account -> {
                // An IBAN ending in "1234" shows as "****1234", and a null IBAN gives "".
                iban?.let {
                    "****" + it.takeLast(4)
                } ?: ""
            }
            is CardEntity -> {
                // Keeps the last eight characters of the masked PAN exactly as stored.
                maskedCardPan?.let { it.substring(it.length - 8, it.length) }
                    ?: ""
            }
            else -> ""
        }
    }

val Product.productId: String
    get() {
        return when (this) {
            is Account -> productId.orEmpty()
            is CardEntity -> productId
            else -> productId.orEmpty()
        }
    }
