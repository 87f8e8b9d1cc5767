/*
 * Classifies a CardEntity from its flags bit mask and plastType code, and a CardState by its block
 * status, as extension properties, then mirrors most of them as functions; getCardBalance turns
 * the balance into text.
 */
@file:JvmName("CardKt")

package kz.calsavo.app.entity

import kz.calsavo.app.core.extension.balance

// LOST and STOLEN are final blocks; BLOCKED is a temporary one
val CardState?.isBlocked: Boolean get() = this in listOf(CardState.LOST, CardState.STOLEN)
val CardState.isOpen: Boolean get() = this == CardState.OPEN
/**
 * A null receiver gives false here and in isBlocked, since null matches no enum constant.
 */
val CardState?.isTemporaryBlocked: Boolean get() = this == CardState.BLOCKED

/**
 * Each check tests one bit, so several can hold at once; flags 0x44 makes isCreditDebitCard true
 * and isForteCard false.
 */
val CardEntity.isForteCard: Boolean get() = flags and 0x1 != 0
val CardEntity.isDebetCard: Boolean get() = flags and 0x2 != 0
val CardEntity.isMultiCard: Boolean get() = flags and 0x8 != 0
val CardEntity.isVirtualCard: Boolean get() = flags and 0x10 != 0
val CardEntity.isAdditionalCard: Boolean get() = flags and 0x20 != 0
val CardEntity.isCreditDebitCard: Boolean get() = flags and 0x40 != 0
val CardEntity.isSoloOrBlueCard: Boolean get() = flags and 0x80 != 0
val CardEntity.isChildCard: Boolean get() = flags and 0x100 != 0

val CardEntity.isSoloCard: Boolean get() = plastType == SOLO_CARD_PLAST_TYPE
/**
 * A null hasPremierLounge counts as not premier.
 */
val CardEntity.isPremier: Boolean get() = hasPremierLounge == true
val CardEntity.isBlueVisaCard: Boolean get() = plastType == BLUE_VISA_PLAST_TYPE
val CardEntity.isBlueMastercardCard: Boolean get() = plastType == BLUE_MASTERCARD_PLAST_TYPE
val CardEntity.isNewCardType: Boolean get() = isSoloOrBlueCard || isCreditDebitCard
/**
 * Needs bit 0x4, and by default the 0x40 credit-debit bit must be clear too, so flags 0x44 gives
 * false here but true with ignoreCreditDebit = false.
 */
fun CardEntity.isCreditCard(ignoreCreditDebit: Boolean = true): Boolean =
    flags and 0x4 != 0 && (!ignoreCreditDebit || !isCreditDebitCard)

/**
 * isSoloCard and the two Blue checks compare plastType against these exactly; flags play no part
 * in those checks.
 */
private const val SOLO_CARD_PLAST_TYPE = 1302
private const val BLUE_VISA_PLAST_TYPE = 1205
private const val BLUE_MASTERCARD_PLAST_TYPE = 2203

/*
 * The same checks as functions, the form in which most screens call them.
 */
@JvmName("isForteCardOf") fun CardEntity.isForteCard(): Boolean = isForteCard
/**
 * Each JvmName keeps the function's JVM name apart from the getter of the property with the same
 * name, whose signatures would otherwise clash.
 */
@JvmName("isDebetCardOf") fun CardEntity.isDebetCard(): Boolean = isDebetCard
@JvmName("isMultiCardOf") fun CardEntity.isMultiCard(): Boolean = isMultiCard
@JvmName("isVirtualCardOf") fun CardEntity.isVirtualCard(): Boolean = isVirtualCard
@JvmName("isAdditionalCardOf") fun CardEntity.isAdditionalCard(): Boolean = isAdditionalCard
@JvmName("isCreditDebitCardOf") fun CardEntity.isCreditDebitCard(): Boolean = isCreditDebitCard
@JvmName("isSoloOrBlueCardOf") fun CardEntity.isSoloOrBlueCard(): Boolean = isSoloOrBlueCard
@JvmName("isChildCardOf") fun CardEntity.isChildCard(): Boolean = isChildCard
@JvmName("isSoloCardOf") fun CardEntity.isSoloCard(): Boolean = isSoloCard
@JvmName("isPremierOf") fun CardEntity.isPremier(): Boolean = isPremier
@JvmName("isBlueVisaCardOf") fun CardEntity.isBlueVisaCard(): Boolean = isBlueVisaCard
@JvmName("isNewCardTypeOf") fun CardEntity.isNewCardType(): Boolean = isNewCardType
@JvmName("isBlockedOf") fun CardState?.isBlocked(): Boolean = isBlocked
@JvmName("isTemporaryBlockedOf") fun CardState?.isTemporaryBlocked(): Boolean = isTemporaryBlocked

/**
 * The card's balance as the account list writes the others' (see Product.balance for the choice).
 */
fun CardEntity.getCardBalance(): String = balance.toSpan(0.8f).toString()
