/*
 * Extension functions that read display and transfer fields off the many TransferProduct subtypes,
 * plus a few template-source and card-account wrappers. Each one switches on the runtime subtype
 * with a when and returns a fixed fallback, such as an empty string, null, UNKNOWN or a zero KZT
 * balance, for any type it does not list, and in most cases also for a null receiver. Several
 * helpers build on each other: name-and-balance goes through getBalance, getDescription calls
 * isCard, and the template-source branches hand off to the TransferTemplateSourceProduct overloads
 * at the end of the file. They hold no state, apart from isMine, which asks TransferStorage.
 */
package kz.calsavo.app.core.extension

import android.content.Context
import kz.calsavo.app.R
import kz.calsavo.app.core.storage.TransferStorage
import kz.calsavo.app.core.utils.ProductsUtils
import kz.calsavo.app.core.utils.StringUtils.empty
import kz.calsavo.app.entity.Balance
import kz.calsavo.app.entity.CardAccountType
import kz.calsavo.app.entity.CardLayout
import kz.calsavo.app.entity.CardState
import kz.calsavo.app.entity.PaymentSystem
import kz.calsavo.app.entity.limits.Currency
import kz.calsavo.app.entity.payment.PaymentCardAccount
import kz.calsavo.app.entity.transfer.ForeignAccount
import kz.calsavo.app.entity.transfer.ForeignCard
import kz.calsavo.app.entity.transfer.ForeignLegalAccount
import kz.calsavo.app.entity.transfer.ForteAccount
import kz.calsavo.app.entity.transfer.ForteCard
import kz.calsavo.app.entity.transfer.ForteLegalAccount
import kz.calsavo.app.entity.transfer.MyForteCard
import kz.calsavo.app.entity.transfer.ThirdPersonForeignCard
import kz.calsavo.app.entity.transfer.ThirdPersonForteAccount
import kz.calsavo.app.entity.transfer.ThirdPersonForteCard
import kz.calsavo.app.entity.transfer.TransferContact
import kz.calsavo.app.entity.transfer.TransferDTO
import kz.calsavo.app.entity.transfer.TransferProduct
import kz.calsavo.app.entity.transfer.TransferProductType
import kz.calsavo.app.entity.transfer.TransferRequestMoney
import kz.calsavo.app.entity.transfer.TransferTemplateForeignCard
import kz.calsavo.app.entity.transfer.TransferTemplateForteAccount
import kz.calsavo.app.entity.transfer.TransferTemplateForteCard
import kz.calsavo.app.entity.transfer.TransferTemplateSourceDTO
import kz.calsavo.app.entity.transfer.TransferTemplateSourceProduct

/**
 * Card subtypes return their masked PAN; every non-card subtype, and a null receiver, return an
 * empty string.
 */
fun TransferProduct?.getFullCardNumber() = when (this) {
    is ForeignCard -> productDetails.maskedCardPan
    is ForteCard -> productDetails.maskedCardPan
    is MyForteCard -> productDetails.maskedCardPan
    is ThirdPersonForteCard -> productDetails.maskedCardPan
    is ThirdPersonForeignCard -> productDetails.maskedCardPan
    else -> ""
}

/**
 * Never returns null: any receiver without a balance of its own, null included, gets a zero KZT
 * balance. For a template source, the smart cast makes the TransferTemplateSourceProduct overload
 * the more specific receiver, so the call goes to that overload and does not recurse.
 */
fun TransferProduct?.getBalance() = when (this) {
    is ForteAccount -> productDetails.balance
    is ForteCard -> try {
        // Prefer the KZT account, otherwise fall back to the first card account
        productDetails.cardAccounts
            .find { it.productDetails.balance.currency == Currency.KZT.name }
            ?.productDetails
            ?.balance ?: productDetails.cardAccounts[0].productDetails.balance
    } catch (e: Exception) {
        // Reached when cardAccounts is empty and indexing [0] throws. For example, accounts [USD,
        // KZT] yield the KZT balance, [USD, EUR] yield the USD one, and [] ends up here.
        Balance(0.0, "KZT")
    }
    is MyForteCard -> productDetails.cardAccount.productDetails.balance
    is TransferTemplateSourceProduct -> getBalance()
    else -> Balance(0.0, "KZT")
}

/**
 * For a third-person card, the first non-null of masked holder name, alias and bank name is used,
 * so the result is never null. Own Forte cards and accounts pass their getBalance result and the
 * alias to ProductsUtils. Any other product returns the alias, or an empty string.
 */
fun TransferDTO.getNameAndBalance() = when {
    product is ThirdPersonForteCard ->
        product.getMaskedHolderName() ?: (alias ?: product.getBankName())
    product is ForteCard || product is MyForteCard || product is ForteAccount ->
        ProductsUtils.getNameAndBalance(product.getBalance(), alias)
    else -> alias ?: ""
}

/**
 * Title-bearing Forte types give productTitle, while third-person, legal and foreign types give
 * bankName. A template foreign card may have null details, so it yields null in that case, as do
 * unlisted types.
 */
fun TransferProduct.getProductName(): String? = when (this) {
    is ForteCard -> productDetails.productTitle
    is ForteAccount -> productDetails.productTitle
    is ForteLegalAccount -> productDetails.bankName
    is TransferTemplateForteCard -> productDetails.productTitle
    is TransferTemplateForteAccount -> productDetails.productTitle
    is ThirdPersonForteAccount -> productDetails.bankName
    is ThirdPersonForeignCard -> productDetails.bankName
    is MyForteCard -> productDetails.productTitle
    is ForeignAccount -> productDetails.bankName
    is ForeignLegalAccount -> productDetails.bankName
    is ForeignCard -> productDetails.bankName
    is TransferTemplateForeignCard -> productDetails?.bankName
    else -> null
}

/**
 * Picks a human label for a saved template. Cards prefer the person's name and fall back to the
 * masked PAN when that name is null, and foreign cards prefer the bank name. Accounts use their
 * title or name field.
 */
fun TransferProduct.getTemplateName(): String? = when (this) {
    is ForteAccount -> productDetails.productTitle
    is ForteLegalAccount -> productDetails.name
    is ForteCard -> productDetails.customerFullName ?: productDetails.maskedCardPan
    is TransferTemplateForteCard -> productDetails.productTitle
    is TransferTemplateForteAccount -> productDetails.productTitle
    is ThirdPersonForteAccount -> productDetails.name
    is ThirdPersonForteCard -> productDetails.holderName ?: productDetails.maskedCardPan
    is ThirdPersonForeignCard -> productDetails.bankName ?: productDetails.maskedCardPan
    is ForeignAccount -> productDetails.name
    is ForeignLegalAccount -> productDetails.name
    is MyForteCard -> productDetails.customerFullName ?: productDetails.maskedCardPan
    is ForeignCard -> productDetails.bankName ?: productDetails.maskedCardPan
    is TransferTemplateForeignCard -> productDetails?.bankName
    is TransferContact -> when (this.productType) {
        // Both contact-with-default-product types use the short client name; any other contact
        // type falls back to productId.
        TransferProductType.CONTACT_WITH_DEFAULT_CARD -> productDetails.shortClientName
        TransferProductType.CONTACT_WITH_DEFAULT_ACCOUNT -> productDetails.shortClientName
        else -> productId
    }
    else -> null
}

/**
 * Cards report the masked PAN and accounts and contacts report productId. A template foreign card
 * with null details or a null masked PAN falls back to productId. A null or unlisted receiver
 * yields an empty string.
 */
fun TransferProduct?.getProductNumber() = when (this) {
    is ForteCard -> productDetails.maskedCardPan
    is ForteAccount -> productId
    is ForteLegalAccount -> productId
    is ThirdPersonForteAccount -> productId
    is ThirdPersonForteCard -> productDetails.maskedCardPan
    is ThirdPersonForeignCard -> productDetails.maskedCardPan
    is ForeignAccount -> productId
    is ForeignLegalAccount -> productId
    is ForeignCard -> productDetails.maskedCardPan
    is MyForteCard -> productDetails.maskedCardPan
    is TransferTemplateForteCard -> productDetails.maskedCardPan
    is TransferTemplateForteAccount -> productId
    is TransferTemplateForeignCard -> productDetails?.maskedPan ?: productId
    is TransferContact -> productId
    else -> ""
}

/**
 * Follows the same rules as TransferDTO.getNameAndBalance, with the alias passed in.
 * TransferRequestMoney also formats with its own balance field, which the DTO version does not.
 */
fun TransferProduct.getNameAndBalance(alias: String?) = when {
    this is ThirdPersonForteCard -> getMaskedHolderName() ?: alias ?: getBankName()
    this is ForteCard || this is MyForteCard -> ProductsUtils.getNameAndBalance(getBalance(), alias)
    this is ForteAccount -> ProductsUtils.getNameAndBalance(getBalance(), alias)
    this is TransferRequestMoney -> ProductsUtils.getNameAndBalance(balance, alias)
    else -> alias ?: ""
}

/**
 * Never null: card subtypes without a payment system, non-card products and null all map to
 * PaymentSystem.UNKNOWN.
 */
fun TransferProduct?.getPaymentSystem(): PaymentSystem = when (this) {
    is ForteCard -> productDetails.paymentSystem ?: PaymentSystem.UNKNOWN
    is MyForteCard -> productDetails.paymentSystem ?: PaymentSystem.UNKNOWN
    is ForeignCard -> productDetails.paymentSystem ?: PaymentSystem.UNKNOWN
    is ThirdPersonForeignCard -> productDetails.paymentSystem ?: PaymentSystem.UNKNOWN
    is ThirdPersonForteCard -> productDetails.paymentSystem ?: PaymentSystem.UNKNOWN
    else -> PaymentSystem.UNKNOWN
}

/**
 * Only the two own-card types carry a state, and that value can itself be null. Every other
 * receiver, null included, gets CardState.UNKNOWN instead of null.
 */
fun TransferProduct?.getState(): CardState? = when (this) {
    is ForteCard -> productDetails.state
    is MyForteCard -> productDetails.state
    else -> CardState.UNKNOWN
}

/**
 * Always non-null. Nullable bank names are replaced with an empty string, and so are unlisted or
 * null receivers.
 */
fun TransferProduct?.getBankName(): String = when (this) {
    is ForteCard -> productDetails.bankName ?: ""
    is ForeignCard -> productDetails.bankName ?: ""
    is ThirdPersonForeignCard -> productDetails.bankName ?: ""
    is ThirdPersonForteCard -> productDetails.bankName ?: ""
    is MyForteCard -> productDetails.bankName ?: ""
    is ForeignAccount -> productDetails.bankName
    is ThirdPersonForteAccount -> productDetails.bankName
    is ForteLegalAccount -> productDetails.bankName
    is TransferTemplateForteCard -> productDetails.bankName
    is TransferTemplateForeignCard -> productDetails?.bankName ?: ""
    is ForeignLegalAccount -> productDetails.bankName
    is TransferContact -> productDetails.bankName ?: ""
    else -> ""
}

/**
 * Returns null for types without a layout. Template sources go to the overload further down, which
 * reads the layout from the linked card account.
 */
fun TransferProduct?.getCardLayout(): CardLayout? = when (this) {
    is ForteCard -> productDetails.cardLayout
    is MyForteCard -> productDetails.cardLayout
    is ForeignCard -> productDetails.cardLayout
    is ThirdPersonForteCard -> productDetails.cardLayout
    is ThirdPersonForeignCard -> productDetails.cardLayout
    is ForteAccount -> productDetails.cardLayout
    is TransferTemplateSourceProduct -> getCardLayout()
    else -> null
}

/**
 * TransferRequestMoney counts as a card here, but template card types do not. That matters to
 * getDescription, which passes this flag to formatProductId.
 */
fun TransferProduct?.isCard(): Boolean =
    this is ForteCard
            || this is ThirdPersonForteCard
            || this is ForeignCard
            || this is MyForteCard
            || this is ThirdPersonForeignCard
            || this is TransferRequestMoney

/**
 * Only the five plain and legal account classes count; template accounts and contacts return
 * false.
 */
fun TransferProduct?.isAccount() = this is ForteAccount
        || this is ForeignAccount
        || this is ThirdPersonForteAccount
        || this is ForteLegalAccount
        || this is ForeignLegalAccount

/**
 * Checks class membership, so it is false for null and for every template type.
 */
fun TransferProduct?.isForeign(): Boolean =
    this is ForeignCard || this is ForeignAccount || this is ForeignLegalAccount || this is ThirdPersonForeignCard

/**
 * The receiver is passed to TransferStorage as is, null included; the result depends wholly on
 * that storage.
 */
fun TransferProduct?.isMine() = TransferStorage.isMine(this)

/**
 * True only for a Forte card with at least two card accounts; a single-account card or any other
 * type is false.
 */
fun TransferProduct?.isMultiCard() = this is ForteCard && productDetails.cardAccounts.size > 1

/**
 * Non-Forte-card receivers get an empty list rather than null, so callers can iterate without
 * checks.
 */
fun TransferProduct?.getMultiCardAccounts(): List<ForteAccount> =
    if (this is ForteCard) {
        productDetails.cardAccounts
    } else {
        emptyList()
    }

/**
 * Foreign cards always count as funded. A Forte card counts if any of its accounts has a positive
 * amount; each account is a ForteAccount, so it.getBalance() reads that account's own balance.
 */
fun TransferProduct?.hasBalance(): Boolean = this is ForeignCard
        || (this is ForteCard && productDetails.cardAccounts.find {
    // If no Forte card account is positive, evaluation falls through to the general getBalance
    // check below. Null and balance-less types get a zero balance there and so return false.
    it.getBalance().amount > 0.0
} != null)
        || getBalance().amount > 0.0

fun TransferProduct?.noBalance(): Boolean = !hasBalance()


/**
 * Enum-like detailed types on the plain account types are turned into text with .name, while the
 * other types use toString(). Template sources go to their own overload below, and unlisted types
 * give null.
 */
fun TransferProduct?.getDetailedType(): String? = when (this) {
    is ForteCard -> productDetailedType?.toString()
    is ForteLegalAccount -> productDetailedType
    is ForteAccount -> productDetailedType?.name
    is MyForteCard -> productDetailedType?.toString()
    is ThirdPersonForteCard -> productDetailedType?.toString()
    is ThirdPersonForteAccount -> productDetailedType?.name
    is ThirdPersonForeignCard -> productDetailedType?.toString()
    is ForeignCard -> productDetailedType?.toString()
    is ForeignAccount -> productDetailedType
    is TransferTemplateSourceProduct -> getDetailedType()
    is TransferRequestMoney -> productDetailedType.toString()
    else -> null
}

/**
 * Only the four named-account types have a detailed name; every other type gets an empty string.
 */
fun TransferProduct.getDetailedName(): String = when (this) {
    is ForeignLegalAccount -> productDetails.name
    is ForteLegalAccount -> productDetails.name
    is ForeignAccount -> productDetails.name
    is ThirdPersonForteAccount -> productDetails.name
    else -> String.empty()
}

/**
 * Legal accounts are recognised by class only, so a template or null receiver gives false.
 */
fun TransferProduct?.isLegalAccount(): Boolean =
    this is ForeignLegalAccount || this is ForteLegalAccount

/**
 * A null receiver makes both comparisons null == enum, which is false, so null returns false.
 */
fun TransferProduct?.isContactWithDefaultProduct() =
    this?.productType == TransferProductType.CONTACT_WITH_DEFAULT_CARD ||
            this?.productType == TransferProductType.CONTACT_WITH_DEFAULT_ACCOUNT

/**
 * Uses a class check, whereas isContactWithDefaultProduct uses productType.
 */
fun TransferProduct?.isContactProduct() =
    this is TransferContact

/**
 * Returns null for anything that is not a TransferContact.
 */
fun TransferProduct?.getShortClientName() =
    if (this is TransferContact) {
        productDetails.shortClientName
    } else {
        null
    }

/**
 * Returns the unmasked holder name for the listed card types and null for all others.
 */
fun TransferProduct.getHolderName(): String? = when (this) {
    is ForteCard -> productDetails.holderName
    is ForeignCard -> productDetails.holderName
    is ThirdPersonForteCard -> productDetails.holderName
    is ThirdPersonForeignCard -> productDetails.holderName
    is MyForteCard -> productDetails.holderName
    else -> null
}

/**
 * Differs from getHolderName only for ThirdPersonForteCard, which uses maskedHolderName; the other
 * card types still return holderName.
 */
fun TransferProduct.getMaskedHolderName(): String? =
    when (this) {
        is ForteCard -> productDetails.holderName
        is ForeignCard -> productDetails.holderName
        is ThirdPersonForteCard -> productDetails.maskedHolderName
        is ThirdPersonForeignCard -> productDetails.holderName
        is MyForteCard -> productDetails.holderName
        else -> null
    }

/**
 * Unlike isForeign, this leaves out foreign accounts and legal accounts.
 */
fun TransferProduct.isForeignCard() =
    this is ForeignCard || this is ThirdPersonForeignCard

/**
 * A null DTO gives a null product and a null alias. Both getBalance overloads turn a null receiver
 * into a zero KZT balance, so ProductsUtils still gets a non-null balance.
 */
fun TransferTemplateSourceDTO?.getNameAndBalance(): String =
    ProductsUtils.getNameAndBalance(this?.product.getBalance(), this?.alias)

/**
 * A template Forte card reads the balance of its one linked card account, while a template account
 * reads its own balance. Any other or null receiver gives zero KZT.
 */
fun TransferTemplateSourceProduct?.getBalance(): Balance =
    when (this) {
        is TransferTemplateForteCard -> productDetails.cardAccount.productDetails.balance
        is TransferTemplateForteAccount -> productDetails.balance
        else -> Balance(0.0, "KZT")
    }

/**
 * A template Forte card takes its layout from the linked card account, not from the card's own
 * details. A template foreign card may have null details, which yields null.
 */
fun TransferTemplateSourceProduct?.getCardLayout() =
    when (this) {
        is TransferTemplateForteCard -> productDetails.cardAccount.productDetails.cardLayout
        is TransferTemplateForeignCard -> productDetails?.cardLayout
        is TransferTemplateForteAccount -> productDetails.cardLayout
        else -> null
    }

/**
 * Follows the same text conversion as the TransferProduct overload: .name for the account type and
 * toString() for the card types.
 */
fun TransferTemplateSourceProduct?.getDetailedType(): String? =
    when (this) {
        is TransferTemplateForteCard -> productDetailedType?.toString()
        is TransferTemplateForeignCard -> productDetailedType?.toString()
        is TransferTemplateForteAccount -> productDetailedType?.name
        else -> null
    }

/**
 * Returns a drawable resource id. Listed card types get the card icon and listed account types get
 * the account icon. Every other receiver, null included, falls to the contact icon.
 */
fun TransferProduct?.getIcon(): Int = when (this) {
    is ForteCard,
    is ForeignCard,
    is MyForteCard,
    is ThirdPersonForteCard,
    is ThirdPersonForeignCard -> R.drawable.ic_transfer_card
    is ForteAccount,
    is ForeignAccount,
    is ThirdPersonForteAccount,
    is ForteLegalAccount -> R.drawable.ic_transfer_account
    else -> R.drawable.ic_transfer_contact
}

/**
 * A Forte card with several accounts always uses the first account's id, and an empty account list
 * gives an empty string. A third-person Forte card carries its IBAN in its details rather than in
 * productId.
 */
fun TransferProduct?.getIban() = when (this) {
    is ForteCard -> productDetails.cardAccounts.firstOrNull()?.productId.orEmpty()
    is ForeignAccount -> productId
    is ForeignLegalAccount -> productId
    is MyForteCard -> productDetails.cardAccount.productId
    is ThirdPersonForteCard -> productDetails.iban
    is ThirdPersonForteAccount -> productId
    is ForteAccount -> productId
    is ForteLegalAccount -> productId
    is TransferTemplateForteCard -> productDetails.cardAccount.productId
    is TransferTemplateForteAccount -> productId
    else -> ""
}

/**
 * Unlike getIban, this prefers the KZT card account. For example, accounts [USD, KZT] return the
 * KZT account's productId, [USD, EUR] return the USD one, and [] returns null.
 */
fun TransferProduct?.getCardAccountIban() = when (this) {
    is MyForteCard->
        productDetails.cardAccount.productId
    is ForteCard ->
        productDetails.cardAccounts
            .find { it.productDetails.balance.currency == Currency.KZT.name }
            ?.productId
            ?: if (productDetails.cardAccounts.isNotEmpty())
                // The isNotEmpty guard stops the index lookup from throwing on an empty list, so
                // that case yields null.
                productDetails.cardAccounts[0].productId else null
    is ForteAccount -> productId
    is ForeignAccount -> productId
    is TransferTemplateForteCard -> productDetails.cardAccount.productId
    is TransferRequestMoney -> iban
    else -> null
}

/**
 * A Forte card matches if any of its accounts holds the currency. Types without currency data, and
 * null, return true, so they are never excluded by a currency filter.
 */
fun TransferProduct?.hasCurrency(currency: String?): Boolean =
    when(this) {
        is MyForteCard -> productDetails.cardAccount.productDetails.balance.currency == currency
        is ForteCard -> productDetails.cardAccounts.any { account ->
            account.productDetails.balance.currency == currency
        }
        is ForteAccount -> productDetails.balance.currency == currency
        is TransferTemplateForteCard -> productDetails.cardAccount.productDetails.balance.currency == currency
        is TransferTemplateForteAccount -> productDetails.balance.currency == currency
        else -> true
    }

/**
 * For a Forte card only the first card account's flag is read; an empty list or a null flag makes
 * the == true test false. Unlisted types and null are allowed by default.
 */
fun TransferProduct?.isCurrencyConversionAllowed(): Boolean =
    when (this) {
        is ForteCard -> productDetails.cardAccounts.firstOrNull()?.productDetails?.isCurrencyConversionAllowed == true
        is MyForteCard -> productDetails.cardAccount.productDetails.isCurrencyConversionAllowed
        is ForteAccount -> productDetails.isCurrencyConversionAllowed
        is TransferTemplateForteCard -> productDetails.cardAccount.productDetails.isCurrencyConversionAllowed
        is TransferTemplateForteAccount -> productDetails.isCurrencyConversionAllowed
        else -> true
    }

/**
 * The negation of isCurrencyConversionAllowed, so unlisted and null receivers always give false
 * here.
 */
fun TransferProduct?.isCurrencyConversionNotAllowed(): Boolean =
    !isCurrencyConversionAllowed()

/**
 * Applies the same KZT-first, then-first-account choice as getBalance. An empty account list, an
 * unlisted type or null all fall through to the final default of KZT.
 */
fun TransferProduct?.getCurrency(): String =
    when (this) {
        is ForteCard -> productDetails.cardAccounts
            .find { it.productDetails.balance.currency == "KZT" }
            ?.productDetails
            ?.balance
            ?.currency
            ?: if (productDetails.cardAccounts.isNotEmpty())
                // Returns null when the list is empty, so the outer elvis supplies KZT.
                productDetails.cardAccounts[0].productDetails.balance.currency else null
        is MyForteCard -> productDetails.cardAccount.productDetails.balance.currency
        is ForteAccount -> productDetails.balance.currency
        is TransferTemplateForteCard -> productDetails.cardAccount.productDetails.balance.currency
        is TransferTemplateForteAccount -> productDetails.balance.currency
        else -> null
    } ?: "KZT"

/**
 * isCard() is evaluated on the smart-cast receiver and tells formatProductId how to format.
 * Foreign and legal types also join the bank name through ProductsUtils. Template types are not
 * cards according to isCard, so their numbers are formatted as non-cards.
 */
fun TransferProduct?.getDescription(): String = when (this) {
    is ForeignCard -> ProductsUtils
        .getNumberAndBankName(productDetails.maskedCardPan.formatProductId(isCard()), productDetails.bankName)
    is ForeignAccount -> ProductsUtils
        .getNumberAndBankName(productId.formatProductId(isCard()), productDetails.bankName)
    is ForeignLegalAccount -> ProductsUtils
        .getNumberAndBankName(productId.formatProductId(isCard()), productDetails.bankName)
    is ForteAccount -> productId.formatProductId(isCard())
    is ForteLegalAccount -> ProductsUtils
        .getNumberAndBankName(productId.formatProductId(isCard()), productDetails.bankName)
    is ForteCard -> productDetails.maskedCardPan.formatProductId(isCard())
    is MyForteCard -> productDetails.maskedCardPan.formatProductId(isCard())
    is ThirdPersonForteCard -> productDetails.maskedCardPan.formatProductId(isCard())
    is ThirdPersonForteAccount -> productId.formatProductId(isCard())
    is ThirdPersonForeignCard -> productDetails.maskedCardPan.formatProductId(isCard())
    is TransferTemplateForteCard -> productDetails.maskedCardPan.formatProductId(isCard())
    is TransferTemplateForteAccount -> productId.formatProductId(isCard())
    is TransferTemplateForeignCard -> productDetails?.maskedPan?.let { maskedPan ->
        ProductsUtils.getNumberAndBankName(maskedPan.formatProductId(isCard()), productDetails?.bankName)
    } ?: productId.formatProductId(isCard())
    is TransferContact -> productId.formatProductId(isCard())
    is TransferRequestMoney -> maskedCardPan?.formatProductId(isCard()) ?: String.empty()
    else -> ""
}

/**
 * Joins the description and product name with one space, in that order.
 */
fun TransferProduct?.getDescriptionWithProductName() =
    "${getDescription()} ${this?.getProductName()}"
/**
 * Builds the account description and then the multicard title for that account.
 */
fun ForteAccount?.getDescriptionWithProductNameForMulticard(context: Context?) =
    "${this.getDescription()} ${this?.getProductTitleForMulticard(context)}"
/**
 * Only CREDIT picks the credit label; any other type, or a null account or null details, picks the
 * debit label. A null context makes the whole result null.
 */
fun ForteAccount?.getProductTitleForMulticard(context: Context?): String? =
    if (this?.productDetails?.cardAccountType == CardAccountType.CREDIT) {
        context?.getString(R.string.credit_account)
    } else {
        context?.getString(R.string.debit_account)
    }
/**
 * Follows the same layout as the ForteAccount version, but the description comes from
 * getCardDescription.
 */
fun PaymentCardAccount?.getDescriptionWithProductNameForMulticard(context: Context?) =
    "${this.getCardDescription()} ${this?.getProductTitleForMulticard(context)}"
/**
 * Applies the same credit-or-debit choice as the ForteAccount overload, here for a
 * PaymentCardAccount.
 */
fun PaymentCardAccount?.getProductTitleForMulticard(context: Context?): String? =
    if (this?.productDetails?.cardAccountType == CardAccountType.CREDIT) {
        context?.getString(R.string.credit_account)
    } else {
        context?.getString(R.string.debit_account)
    }

/**
 * Only the five card classes yield a BIN; TransferRequestMoney and template cards give an empty
 * string even though some of them are treated as cards elsewhere.
 */
fun TransferProduct?.getBin(): String {
    // The BIN is the first six characters of the card number
    val findBin: String.() -> String = { take(6) }

    // take(6) never throws, so a masked PAN shorter than six characters is returned whole.
    return when (this) {
        is ForteCard -> productDetails.maskedCardPan.findBin()
        is ForeignCard -> productDetails.maskedCardPan.findBin()
        is ThirdPersonForteCard -> productDetails.maskedCardPan.findBin()
        is ThirdPersonForeignCard -> productDetails.maskedCardPan.findBin()
        is MyForteCard -> productDetails.maskedCardPan.findBin()
        else -> ""
    }
}

/**
 * Similar to getProductNumber, except that foreign cards, foreign accounts and foreign legal
 * accounts pass the raw number and bank name to ProductsUtils. A template foreign card with no
 * masked PAN falls back to productId.
 */
fun TransferProduct?.getDestinationNumber() = when (this) {
    is ForteCard -> productDetails.maskedCardPan
    is ForeignCard -> ProductsUtils.getNumberAndBankName(
        productDetails.maskedCardPan,
        productDetails.bankName
    )
    is ForeignAccount -> ProductsUtils.getNumberAndBankName(productId, productDetails.bankName)
    is ForteAccount -> productId
    is ForteLegalAccount -> productId
    is ForeignLegalAccount -> ProductsUtils.getNumberAndBankName(productId, productDetails.bankName)
    is ThirdPersonForteCard -> productDetails.maskedCardPan
    is ThirdPersonForeignCard -> productDetails.maskedCardPan
    is ThirdPersonForteAccount -> productId
    is TransferTemplateForteCard -> productDetails.maskedCardPan
    is TransferTemplateForeignCard -> productDetails?.maskedPan ?: productId
    is TransferTemplateForteAccount -> productId
    is MyForteCard -> productDetails.maskedCardPan
    is TransferContact -> productId
    else -> ""
}

/**
 * Cards map to the card-number hint, accounts to the account-number hint and contacts to the
 * phone-number hint. Null or unlisted types get an empty string.
 */
fun TransferProduct?.getDestinationHint(context: Context): String = when (this) {
    is ForteCard -> context.getString(R.string.destination_card_number)
    is ForeignCard -> context.getString(R.string.destination_card_number)
    is ForeignAccount -> context.getString(R.string.destination_account_number)
    is ForteAccount -> context.getString(R.string.destination_account_number)
    is ForteLegalAccount -> context.getString(R.string.destination_account_number)
    is ForeignLegalAccount -> context.getString(R.string.destination_account_number)
    is ThirdPersonForteAccount -> context.getString(R.string.destination_account_number)
    is ThirdPersonForteCard -> context.getString(R.string.destination_card_number)
    is ThirdPersonForeignCard -> context.getString(R.string.destination_card_number)
    is TransferTemplateForteCard -> context.getString(R.string.destination_card_number)
    is TransferTemplateForeignCard -> context.getString(R.string.destination_card_number)
    is TransferTemplateForteAccount -> context.getString(R.string.destination_account_number)
    is MyForteCard -> context.getString(R.string.destination_card_number)
    is TransferContact -> context.getString(R.string.destination_phone_number)
    else -> ""
}


/**
 * Decides by productType rather than class, so a null receiver gives a null type and lands on
 * false.
 */
fun TransferProduct?.isForeignAccount(): Boolean =
    when (this?.productType) {
        TransferProductType.FOREIGN_ACCOUNT,
        TransferProductType.FORTE_LEGAL_ACCOUNT,
        TransferProductType.FOREIGN_LEGAL_ACCOUNT,
        TransferProductType.THIRD_PERSON_FORTE_ACCOUNT -> {
            true
        }
        else -> false
    }

fun TransferProduct?.isForteBankAccount(): Boolean =
    when (this?.productType) {
        TransferProductType.FOREIGN_ACCOUNT,
        TransferProductType.FOREIGN_LEGAL_ACCOUNT -> {
            true
        }
        else -> false
    }

/**
 * Only the FORTE_CARD and FORTE_ACCOUNT product types count. Other Forte classes, such as
 * MyForteCard, count only if their productType is one of those two.
 */
fun TransferProduct?.isForteProduct(): Boolean =
    when (this?.productType) {
        TransferProductType.FORTE_CARD,
        TransferProductType.FORTE_ACCOUNT -> {
            true
        }
        else -> false
    }
