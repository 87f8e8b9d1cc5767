/*
 * Lists the currencies the app supports. Each one pairs a three-letter code with a display symbol,
 * a drawable resource id and a flag or icon emoji. toString yields the code, and the companion
 * lookup turns a code string back into an entry. Several entries share the same symbol, drawable
 * or emoji, so only the code tells them apart.
 */
package kz.calsavo.app.entity

import kz.calsavo.app.R

enum class Currency(
    val code: String,
    val symbol: String,
    val drawable: Int,
    val emoji: String
) {
    KZT("KZT", "₸", R.drawable.ic_exchange_tenge, "🇰🇿"),
    RUB("RUB", "₽", R.drawable.ic_exchange_ruble, "🇷🇺"),
    /**
     * RUR repeats RUB's symbol, drawable and emoji, so views built from those fields show the two
     * the same way, while findByCurrency still tells them apart by code.
     */
    RUR("RUR", "₽", R.drawable.ic_exchange_ruble, "🇷🇺"),
    EUR("EUR", "€", R.drawable.ic_exchange_euro, "🇪🇺"),
    USD("USD", "$", R.drawable.ic_exchange_dollar, "🇺🇸"),
    GBP("GBP", "£", R.drawable.ic_exchange_pound, "🇬🇧"),
    CAD("CAD", "$", R.drawable.ic_exchange_canadian_dollar, "🇨🇦"),
    CNY("CNY", "Ұ", R.drawable.ic_exchange_chinese_yen, "🇨🇳"),
    CHF("CHF", "₣", R.drawable.ic_exchange_franc, "🇨🇭"),
    AUD("AUD", "$", R.drawable.ic_exchange_dollar, "🇦🇺"),
    SEK("SEK", "kr", R.drawable.ic_exchange_krona, "🇸🇪"),
    ZAR("ZAR", "R", R.drawable.ic_exchange_rand, "🇿🇦"),
    JPY("JPY", "¥", R.drawable.ic_exchange_chinese_yen, "🇯🇵"),
    /**
     * From here on most entries use ic_exchange_empty as their drawable; KGS is the exception with
     * ic_exchange_som.
     */
    AMD(
        "AMD",
        "֏",
        R.drawable.ic_exchange_empty,
        "🇦🇲"
    ),
    PLN(
        "PLN",
        "zł",
        R.drawable.ic_exchange_empty,
        "🇵🇱"
    ),
    UZS(
        "UZS",
        "\u0441\u045e\u043c",
        R.drawable.ic_exchange_empty,
        "🇺🇿"
    ),
    TRY(
        "TRY",
        "₺",
        R.drawable.ic_exchange_empty,
        "🇹🇷"
    ),
    UAH(
        "UAH",
        "₴",
        R.drawable.ic_exchange_empty,
        "🇺🇦"
    ),
    BYN(
        "BYN",
        "Br",
        R.drawable.ic_exchange_empty,
        "🇧🇾"
    ),
    CZK(
        "CZK",
        "Kč",
        R.drawable.ic_exchange_empty,
        "🇨🇿"
    ),
    XAU(
        "XAU",
        "av",
        R.drawable.ic_exchange_empty,
        "💰"
    ),
    XAG(
        "XAG",
        "ar",
        R.drawable.ic_exchange_empty,
        "💰"
    ),
    KGS(
        "KGS",
        "\u0421\u0332",
        R.drawable.ic_exchange_som,
        "🇰🇬"
    );

    /**
     * Every constant's name equals its code, so this returns the same text as name(), e.g. USD
     * becomes "USD".
     */
    override fun toString(): String = code

    companion object {
        // Falls back to KZT when no currency matches the given code
        fun findByCurrency(currency: String?): Currency = values().find {
            // The match is exact and case-sensitive, so "usd", "" or null all resolve to KZT.
            it.code == currency
        } ?: KZT
    }
}
