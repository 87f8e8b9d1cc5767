/*
 * Extension functions that derive balances, currencies, IBANs, aliases and display labels from
 * PaymentProduct subtypes. Most accept a nullable receiver and branch on the runtime subtype with
 * when. Null or unknown types fall back to a zero KZT balance, an empty string or null. For cards
 * with several card accounts, the KZT account is preferred. Label helpers cut masked PANs and ids
 * with substring or takeLast, then pass the pieces to ProductsUtils.
 */
package kz.calsavo.app.core.extension

import android.content.Context
import kz.calsavo.app.R
import kz.calsavo.app.core.storage.PaymentStorage
import kz.calsavo.app.core.utils.ProductsUtils
import kz.calsavo.app.domain.paykey.PayKeyPaymentProduct
import kz.calsavo.app.entity.Balance
import kz.calsavo.app.entity.PaymentSystem
import kz.calsavo.app.entity.payment.PaymentAccount
import kz.calsavo.app.entity.payment.PaymentCard
import kz.calsavo.app.entity.payment.PaymentCardAccount
import kz.calsavo.app.entity.payment.PaymentCurrentAccount
import kz.calsavo.app.entity.payment.PaymentDepositAccount
import kz.calsavo.app.entity.payment.PaymentForeignCard
import kz.calsavo.app.entity.payment.PaymentLoanAccount
import kz.calsavo.app.entity.payment.PaymentProduct
import kz.calsavo.app.entity.payment.PaymentProductType
import kz.calsavo.app.entity.payment.hasCredit
import kz.calsavo.app.entity.transfer.ForeignCard
import kz.calsavo.app.entity.transfer.ForeignCardDetails
import kz.calsavo.app.entity.transfer.TransferProduct
import kz.calsavo.app.entity.transfer.TransferProductType

/**
 * Only FOREIGN_CARD maps to a TransferProduct and everything else gives null. The branch casts to
 * PaymentForeignCard because productType says so. bankName comes from getBankName, which falls
 * back to the last 8 characters of the masked PAN.
 */
fun PaymentProduct.toTransferProduct(): TransferProduct? {
    return when (this.productType) {
        PaymentProductType.FOREIGN_CARD -> {

            ForeignCard(
                productId = this.productId,
                productType = TransferProductType.FOREIGN_CARD,
                logo = (this as PaymentForeignCard).logo,
                productDetailedType = this.productDetailedType,
                productDetails = ForeignCardDetails(
                    maskedCardPan = this.productDetails.maskedPan,
                    expirationDate = this.productDetails.expirationDate,
                    holderName = this.productDetails.holderName,
                    paymentSystem = this.productDetails.paymentSystem,
                    bankName = this.getBankName()
                )
            )
        }
        else -> null
    }
}

/**
 * For a card, a single cardAccount wins. Otherwise the list gives its first KZT account with a
 * positive amount, then its first KZT account, then a zero KZT balance. Example: [USD 50, KZT 0,
 * KZT 120] gives KZT 120, [USD 50, KZT 0] gives KZT 0, and [USD 50] gives Balance(0.0, "KZT").
 */
fun PaymentProduct?.getBalance(): Balance {
    return when (this) {
        is PaymentCard -> {
            this.productDetails.cardAccount?.getBalance()
                ?: if (this.productDetails.cardAccounts != null && this.productDetails.cardAccounts!!.isNotEmpty()) {
                    this.productDetails.cardAccounts!!.filter {
                        it.productDetails.balance.currency == "KZT"
                    }.firstOrNull { it.productDetails.balance.amount > 0.0 }?.productDetails?.balance
                        ?: this.productDetails.cardAccounts!!.filter {
                            it.productDetails.balance.currency == "KZT"
                        }.firstOrNull()?.productDetails?.balance ?: Balance(0.0, "KZT")
                } else Balance(0.0, "KZT")
        }
        is PayKeyPaymentProduct -> this.balance
        is PaymentAccount -> this.productDetails.balance
        else -> Balance(0.0, "KZT")
    }
}

/**
 * A foreign card counts as having a balance whatever its amount. Every other product needs a
 * positive amount from getBalance, so null never has one.
 */
fun PaymentProduct?.hasBalance() = this is PaymentForeignCard || getBalance().amount > 0.0
fun PaymentProduct?.noBalance() = !hasBalance()

/**
 * A card reports KZT when any account holds KZT, otherwise the first account's currency. Accounts
 * report their own balance currency, and null or other types give null.
 */
fun PaymentProduct?.getCurrency(): String? {
    return when (this) {
        is PaymentCard -> {
            // Unlike getBalance, the cardAccounts list is checked first. An empty list yields null
            // from let, so cardAccount is read when the list is null or empty.
            this.productDetails.cardAccounts?.let { cardAccounts ->
                cardAccounts.firstOrNull { it.productDetails.balance.currency == "KZT" }?.productDetails?.balance?.currency
                    ?: (if (cardAccounts.isNotEmpty()) cardAccounts[0].productDetails.balance.currency else null)
            } ?: this.productDetails.cardAccount?.getBalance()?.currency
        }
        is PaymentAccount -> this.productDetails.balance.currency
        else -> null
    }
}

/**
 * A receiver statically typed PaymentCard? resolves to this overload rather than the
 * PaymentProduct? one below. Here, having no cardAccount and no KZT account gives null instead of
 * an empty string.
 */
fun PaymentCard?.getCardAccountIban(): String? {
    return this?.productDetails?.cardAccount?.productId ?: this?.productDetails?.cardAccounts?.let { cardAccounts ->
        cardAccounts.firstOrNull { it.productDetails.balance.currency == "KZT" }?.productId
    }
}

fun PaymentProduct?.getPaymentSystem(): PaymentSystem {
    return when (this) {
        is PaymentCard -> this.productDetails.paymentSystem ?: PaymentSystem.UNKNOWN
        is PaymentForeignCard -> this.productDetails.paymentSystem ?: PaymentSystem.UNKNOWN
        else -> PaymentSystem.UNKNOWN
    }
}

/**
 * The product's own alias wins, then one saved in PaymentStorage under productId. A null receiver
 * or no alias gives an empty string.
 */
fun PaymentProduct?.getAlias(): String {
    return this?.productAlias
        ?: this?.let { PaymentStorage.getAlias(this.productId) }
        ?: return ""
}

/**
 * Accounts show "•••• " plus the last 4 characters of productId, and cards the last 8 of the
 * masked PAN. Each substring needs a string at least that long.
 */
fun PaymentProduct?.getCardDescription(): String {
    return when (this) {

        is PaymentAccount -> {
            "•••• " + this.productId.substring(this.productId.length - 4, this.productId.length)
        }

        is PaymentCard -> {
            this.productDetails.maskedPan.substring(
                this.productDetails.maskedPan.length - 8,
                this.productDetails.maskedPan.length
            )
        }

        is PaymentForeignCard -> {
            this.productDetails.maskedPan.substring(
                this.productDetails.maskedPan.length - 8,
                this.productDetails.maskedPan.length
            )
            // Starts from the full masked PAN. Only when bankName is set is it replaced by
            // ProductsUtils' combination of PAN and bank name.
            var cardDescription = this.productDetails.maskedPan

            this.productDetails.bankName?.let {
                cardDescription = ProductsUtils.getNumberAndBankName(
                    cardDescription,
                    this.productDetails.bankName!!
                )
            }
            cardDescription
        }
        else -> ""
    }
}

/**
 * Accounts give "••", the last 4 characters of productId and the product name, so an id ending
 * 1234 named Deposit gives "••1234 Deposit".
 */
fun PaymentProduct?.getCardPanAndName(): String {
    return when (this) {

        is PaymentAccount -> {
            val number = this.productId.takeLast(4)
            "••$number ${productDetails.productName}"
        }

        is PaymentCard -> {
            val cardDescription = this.productDetails.maskedPan.substring(
                this.productDetails.maskedPan.length - 8,
                this.productDetails.maskedPan.length
            )
            // Cards use the last 6 characters of the masked PAN followed by the product name.
            val newCardDescription = this.productDetails.maskedPan.takeLast(6)

            "$newCardDescription ${this.productDetails.productName}"
        }

        is PaymentForeignCard -> {
            val cardDescription = this.productDetails.maskedPan.substring(
                this.productDetails.maskedPan.length - 8,
                this.productDetails.maskedPan.length
            )

            // This return exits the function with the PAN and bank name combined, or with the bare
            // masked PAN when bankName is null.
            return this.productDetails.bankName?.let {
                ProductsUtils.getNumberAndBankName(
                    this.productDetails.maskedPan,
                    this.productDetails.bankName!!
                )
            }
                ?: this.productDetails.maskedPan
        }
        else -> ""
    }
}

/**
 * Only foreign cards yield a bank name, falling back to the last 8 PAN characters. Every other
 * receiver, null included, gets its getCardPanAndName label.
 */
fun PaymentProduct?.getBankName(): String {
    return if (this is PaymentForeignCard) {
        this.productDetails.bankName
            ?: this.productDetails.maskedPan.substring(
                this.productDetails.maskedPan.length - 8,
                this.productDetails.maskedPan.length
            )
    } else this.getCardPanAndName()
}

/**
 * The result type varies. Cards return productDetailedType itself, the four account kinds return
 * its name string, and anything else an empty string.
 */
fun PaymentProduct?.getDetailedType(): Any {
    return when (this) {
        is PaymentForeignCard -> {
            this.productDetailedType
        }

        is PaymentCard -> {
            this.productDetailedType
        }

        is PaymentDepositAccount -> this.productDetailedType.name

        is PaymentCardAccount -> this.productDetailedType.name

        is PaymentCurrentAccount -> this.productDetailedType.name

        is PaymentLoanAccount -> this.productDetailedType.name

        else -> ""
    }
}

fun PaymentProduct?.isCard() = this is PaymentForeignCard || this is PaymentCard

/**
 * Unlike the PaymentCard? overload, a card with no cardAccount and no KZT account gives an empty
 * string here. Accounts return productId.
 */
fun PaymentProduct?.getCardAccountIban(): String? {
    return if (this is PaymentCard)
        this.productDetails.cardAccount?.productId ?: this.productDetails.cardAccounts?.let { cardAccounts ->
            cardAccounts.filter {
                it.productDetails.balance.currency == "KZT"
            }.firstOrNull()?.productId
        } ?: ""
    else if (this is PaymentAccount) productId
    else if (this is PayKeyPaymentProduct) cardAccountIban
    else ""
}

fun PaymentProduct?.getIban(): String? {
    return if (this is PaymentCard)
        // The return inside let exits getIban with the cardAccount's iban, so the cardAccounts
        // list is searched only when cardAccount is null.
        this.productDetails.cardAccount?.let { return it.productDetails.iban }
            ?: this.productDetails.cardAccounts?.let { cardAccounts ->
                cardAccounts.filter {
                    it.productDetails.balance.currency == "KZT"
                }.firstOrNull()?.productDetails?.iban
            } ?: ""
    else if (this is PaymentAccount) productDetails.iban
    else if (this is PayKeyPaymentProduct) cardAccountIban
    else ""
}

fun PaymentProduct.getAccountNumber(): String? {
    return when (this) {
        is PaymentCard -> this.productDetails.maskedPan
        is PaymentForeignCard -> this.productDetails.maskedPan
        is PaymentAccount -> this.productId

        else -> null
    }
}

/**
 * Cards and accounts pass their getBalance result and the alias to ProductsUtils. Foreign cards
 * return the alias alone.
 */
fun PaymentProduct.getNameAndBalance(alias: String): String {
    return if (this is PaymentCard)
        ProductsUtils.getNameAndBalance(this.getBalance(), alias)
    else if (this is PaymentAccount)
        ProductsUtils.getNameAndBalance(this.getBalance(), alias)
    else if (this is PaymentForeignCard)
        alias
    else ""
}

/**
 * Each of the three known subtypes gives its layout URL, or null without a layout. Null and other
 * receivers give an empty string.
 */
fun PaymentProduct?.getCardIconLogo(): String? {
    return when (this) {
        is PaymentAccount -> this.productDetails.layout?.url
        is PaymentCard -> this.productDetails.layout?.url
        is PaymentForeignCard -> this.productDetails.layout?.url
        else -> ""
    }
}

/**
 * First holds the formatted balance. Second joins the card string for cards, productAlias without
 * the PaymentStorage fallback, and the last 4 characters of the trimmed product number. For
 * example, alias Salary with a number ending 5678 gives the card string, Salary and 5678.
 */
fun PaymentProduct?.getInfoForCardLayout(context: Context): Pair<String?, String?> {
    val balance = this.getBalance().format()
    val createdType = if (this.isCard()) context.getString(R.string.card) else ""
    val name = this?.productAlias
    val number = this?.let { ProductsUtils.getPaymentProductNumber(it, context) }?.trim()?.takeLast(4)
    val text = "$createdType ${name ?: ""} $number"
    return Pair(balance, text)
}

/**
 * True only for a PaymentCard whose hasCredit is true.
 */
fun PaymentProduct?.isMultiCard(): Boolean {
    if (this !is PaymentCard) return false
    return this.hasCredit
}
