/*
 * These declarations add no logic of their own. Results, including what a null receiver yields,
 * come from the forwarded extensions, so a change in behaviour belongs there and not in these
 * wrappers.
 */
package kz.calsavo.app.core.extension

import android.content.Context
import kz.calsavo.app.entity.Balance
import kz.calsavo.app.entity.CardLayout
import kz.calsavo.app.entity.CardState
import kz.calsavo.app.entity.PaymentSystem
import kz.calsavo.app.entity.Product
import kz.calsavo.app.entity.payment.PaymentCard
import kz.calsavo.app.entity.payment.PaymentProduct
import kz.calsavo.app.entity.transfer.TransferDTO
import kz.calsavo.app.entity.transfer.TransferProduct

/*
 * The property and function forms under which screens read the product extensions: each one
 * forwards to the extension of the other form (getX() for a property x, x for getX()).
 */

val TransferProduct?.iban: String? get() = getIban()

/**
 * Kotlin resolves the name by receiver type, so iban can exist for both TransferProduct and
 * PaymentProduct.
 */
val PaymentProduct?.iban: String? get() = getIban()

val TransferProduct?.cardAccountIban: String? get() = getCardAccountIban()

val PaymentProduct?.cardAccountIban: String? get() = getCardAccountIban()

val PaymentCard?.cardAccountIban: String? get() = getCardAccountIban()

val TransferProduct.productName: String? get() = getProductName()

/**
 * The receiver is non-null here, unlike most of these forms, so a null TransferDTO cannot be
 * passed.
 */
val TransferDTO.nameAndBalance: String get() = getNameAndBalance()

val TransferProduct?.currency: String get() = getCurrency()

val PaymentProduct?.currency: String? get() = getCurrency()

val PaymentProduct?.alias: String get() = getAlias()

val TransferProduct?.description: String get() = getDescription()

val TransferProduct?.detailedType: String? get() = getDetailedType()

val PaymentProduct?.detailedType: Any get() = getDetailedType()

val TransferProduct?.cardLayout: CardLayout? get() = getCardLayout()

val TransferProduct?.fullCardNumber: String get() = getFullCardNumber()

val TransferProduct?.paymentSystem: PaymentSystem get() = getPaymentSystem()

val PaymentProduct?.paymentSystem: PaymentSystem get() = getPaymentSystem()

val TransferProduct?.productNumber: String get() = getProductNumber()

val TransferProduct?.shortClientName: String? get() = getShortClientName()

val TransferProduct?.bankName: String get() = getBankName()

val PaymentProduct?.bankName: String get() = getBankName()

val TransferProduct?.bin: String get() = getBin()

val PaymentProduct?.cardDescription: String get() = getCardDescription()

val TransferProduct.maskedHolderName: String? get() = getMaskedHolderName()

val TransferProduct?.state: CardState? get() = getState()

/**
 * Returns the pair of nullable texts from getInfoForCardLayout, and the Context is only passed on.
 */
fun PaymentProduct?.infoForCardLayout(context: Context): Pair<String?, String?> =
    getInfoForCardLayout(context)

/**
 * Here the direction is reversed: a getter-style function reads a Product property.
 */
fun Product.getCardNumber(): String = cardNumber

@JvmName("cardNumberOf")
fun getCardNumber(product: Product): String = product.cardNumber

fun Product.getActualBalance(): Balance = actualBalance

fun Product.getBalance(): Balance = balance

fun String.getFormattedPhoneNumber(): String = formattedPhoneNumber

fun Number.getDp(): Int = dp

/**
 * As with cardNumberOf, the JvmName avoids a clash with the Number.getDp extension.
 */
@JvmName("dpOf")
fun getDp(value: Number): Int = value.dp

/**
 * These predicates are exposed as properties, so callers write product.isMine.
 */
val TransferProduct?.isMine: Boolean get() = isMine()

val TransferProduct?.isLegalAccount: Boolean get() = isLegalAccount()

val TransferProduct?.balance: Balance get() = getBalance()

val PaymentProduct?.balance: Balance get() = getBalance()
