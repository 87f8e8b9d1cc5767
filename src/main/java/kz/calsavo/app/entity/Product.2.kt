package kz.calsavo.app.entity

/**
 * Any Product subtype not listed here yields null, not a fallback type.
 */
fun Product.toProductType(): ProductType? {
    return when (this) {
        is DepositAccount -> ProductType.DEPOSIT
        is LoanAccount -> ProductType.LOAN
        is PrepaymentAccount -> ProductType.PREPAYMENT
        is CurrentAccount -> ProductType.CURRENT
        is CardAccount -> ProductType.CARD_ACCOUNT
        is CardEntity -> when {
            // Checks run in order and the first match wins, so reordering changes the type of a
            // card that passes several checks.
            isMultiCard(this) -> ProductType.MULTI_CARD
            isDebetCard(this) -> ProductType.DEBIT_CARD
            isVirtualCard(this) -> ProductType.VIRTUAL_CARD
            isCreditCard(this) -> ProductType.CREDIT_CARD
            isAdditionalCard(this) -> ProductType.ADDITIONAL_CARD
            isChildCard(this) -> ProductType.CHILD_CARD
            else -> ProductType.OTHER_BANK_CARD
        }
        else -> null
    }
}
