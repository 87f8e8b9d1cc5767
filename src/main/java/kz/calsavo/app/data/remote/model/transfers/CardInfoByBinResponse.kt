/*
 * Converts a nullable card-info DTO into a model with every null replaced by a default, copies
 * that model into a display object, and classifies the display object's payment system.
 */
package kz.calsavo.app.data.remote.model.transfers

/**
 * Each null DTO field becomes "", 0L or false; for example, a missing issuerCountry maps to 0L.
 */
fun CardInfoByBinDto.getMappedCardInfoByBinModel(): CardInfoByBinModel =
    CardInfoByBinModel(
        id = id ?: "",
        name = name ?: "",
        order = order ?: 0L,
        lang = lang ?: "",
        isForteBank = isForteBank ?: false,
        paymentSystem = paymentSystem ?: "",
        issuer = issuer ?: "",
        issuerCountry = issuerCountry ?: 0L,
        logoUrl = logoUrl ?: "",
        psLogoUrl = psLogoUrl ?: ""
    )

fun CardInfoByBinModel.getMappedCardInfoByBinDvo(): CardInfoByBinDvo =
    CardInfoByBinDvo(
        id = id,
        name = name,
        order = order,
        lang = lang,
        isForteBank = isForteBank,
        paymentSystem = paymentSystem,
        issuer = issuer,
        issuerCountry = issuerCountry,
        logoUrl = logoUrl,
        psLogoUrl = psLogoUrl
    )

/**
 * The payment system is lowercased before comparison, so "VISA" and "Visa" both match; an empty
 * value matches none of the three flags.
 */
val CardInfoByBinDvo.isVisa: Boolean
    get() = this.paymentSystem.lowercase() == TYPE_VISA

val CardInfoByBinDvo.isUPI: Boolean
    get() = this.paymentSystem.lowercase() == UPI_PAYMENT_SYSTEM

val CardInfoByBinDvo.isMC: Boolean
    get() = this.paymentSystem.lowercase() == TYPE_MC

private const val TYPE_VISA = "visa"
private const val UPI_PAYMENT_SYSTEM = "upi"
private const val TYPE_MC = "mc"
