/*
 * These extension checks each test one bit of productDetailedType, so one card can match several
 * kinds. For example, 6 makes isDebetCard and isCreditCard true but isForteCard false.
 */
@file:JvmName("ForteCardKt")

package kz.calsavo.app.entity.transfer

// A card without a detailed type counts as matching every flag.

fun ForteCard.isForteCard(): Boolean = productDetailedType?.and(1) != 0

fun ForteCard.isDebetCard(): Boolean = productDetailedType?.and(2) != 0

fun ForteCard.isCreditCard(): Boolean = productDetailedType?.and(4) != 0

fun ForteCard.isMultiCard(): Boolean = productDetailedType?.and(8) != 0

fun ForteCard.isVirtualCard(): Boolean = productDetailedType?.and(16) != 0

fun ForteCard.isAdditionalCard(): Boolean = productDetailedType?.and(32) != 0

/**
 * 64 is the highest bit tested here.
 */
fun ForteCard.isCreditDebitCard(): Boolean = productDetailedType?.and(64) != 0
