/*
 * Product is an abstract Parcelable base that declares the display and capability members a
 * product exposes. The extension toProductType maps a concrete product subclass to a ProductType,
 * and returns null for any other subclass.
 */
package kz.calsavo.app.entity

import android.os.Parcelable

abstract class Product: Parcelable{

    abstract val productId: String?

    abstract var cardLayout: CardLayout?

    abstract var capability: Capability?

    abstract var balanceIsVisibleOnMain: Boolean

    abstract var productTitle: String?

}

fun Product.toProductType(): ProductType? {
    return when (this) {
        is DepositAccount -> ProductType.DEPOSIT
        is LoanAccount -> ProductType.LOAN
        is PrepaymentAccount -> ProductType.PREPAYMENT
        is CurrentAccount -> ProductType.CURRENT
        is CardAccount -> ProductType.CARD_ACCOUNT
        is CardEntity -> when {
            isMultiCard -> ProductType.MULTI_CARD
            isDebetCard -> ProductType.DEBIT_CARD
            isVirtualCard -> ProductType.VIRTUAL_CARD
            isCreditCard() -> ProductType.CREDIT_CARD
            isAdditionalCard -> ProductType.ADDITIONAL_CARD
            isChildCard -> ProductType.CHILD_CARD
            else -> ProductType.OTHER_BANK_CARD
        }
        else -> null
    }
}
