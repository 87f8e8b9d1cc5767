/*
 * Converts single Currency values and comma-joined lists of them to plain strings and back; any
 * text that names no constant becomes KZT.
 */
package kz.calsavo.app.data.db.converter

import kz.calsavo.app.entity.Currency

class CurrencyConverter {

    fun currencyToString(currency: Currency): String {
        return currency.code
    }

    /**
     * Resolves by exact enum constant name through enumValueOf, so unknown or differently cased
     * text yields KZT instead of throwing.
     */
    fun stringToCurrency(currencyCode: String): Currency {
        return try {
            enumValueOf(currencyCode)
        } catch (exception: IllegalArgumentException) {
            Currency.KZT // Currency.KZT is used as fallback
        }
    }

    fun currenciesToString(currencies: List<Currency>): String {
        return currencies.joinToString(DEFAULT_SEPARATOR) { currency -> currency.code }
    }

    /**
     * Each comma-separated token is mapped on its own, so two names give two entries; an empty
     * string gives one KZT entry.
     */
    fun stringToCurrencies(currencyCodes: String): List<Currency> {
        return currencyCodes.split(DEFAULT_SEPARATOR).map { currencyCode ->
            try {
                Currency.valueOf(currencyCode) // by enum name
            } catch (exception: IllegalArgumentException) {
                Currency.KZT // Currency.KZT is used as fallback
            }
        }
    }


    private companion object {
        const val DEFAULT_SEPARATOR = ","
    }
}
