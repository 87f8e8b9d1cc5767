/*
 * Reduces a phone string to digits for payment: with the default or a null mask, a value that is
 * not already all digits starting with 7 loses its non-digits and then its first digit, while any
 * other mask only strips non-digits.
 */
package kz.calsavo.app.ui.main.payments.makePayment.service.pay

import android.text.TextUtils

internal object PhoneNumberParser {
    fun parse(value: String, mask: String? = "+7 (###) ### ## ##"): String {
        return when (mask) {
            null, "+7 (###) ### ## ##" -> {
                // A digits-only value such as "77011234567" is returned as is, so it keeps its
                // leading 7.
                if (isAlreadyParsed(value)) {
                    value
                } else {
                    parseKazakhstanNumber(value)
                }
            }
            else -> {
                parseForeignNumber(value)
            }
        }
    }

    /**
     * Example: "+7 (701) 123 45 67" gives "77011234567", then "7011234567".
     */
    private fun parseKazakhstanNumber(value: String) =
        value.replace("\\D".toRegex(), "").drop(1)

    private fun parseForeignNumber(value: String) =
        value.replace("\\D".toRegex(), "")

    private fun isAlreadyParsed(value: String): Boolean {
        val firstSymbol = value.trim().firstOrNull()
        return firstSymbol == '7' && TextUtils.isDigitsOnly(value)
    }
}
