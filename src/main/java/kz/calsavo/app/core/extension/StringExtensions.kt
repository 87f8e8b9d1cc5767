/*
 * String helpers for phones, masking, prices, amounts and encryption. parsePhoneNumber reduces
 * input to bare digits, and the two formatters render it with a +7 prefix. Prices get a shrunken
 * fraction span, and encryptToBase64 encrypts through the given Cryptographer before Base64
 * encoding.
 */
package kz.calsavo.app.core.extension

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.RelativeSizeSpan
import android.util.Base64
import kz.calsavo.app.core.crypto.Cryptographer
import kz.calsavo.app.entity.Currency
import timber.log.Timber

/**
 * Keeps digits and drops one leading 7 or 8 when more than ten digits remain or a '+' leads,
 * e.g. "+7 (701) 234-56-78" -> "7012345678".
 */
fun String.parsePhoneNumber(): String {
    val clean = replace("\\D".toRegex(), "")
    // "87012345678" has eleven digits and loses its 8, while "7012345678" has ten and no '+', so
    // it keeps its leading 7.
    if ((clean.length > 10 || startsWith("+")) && (clean.startsWith("7") || clean.startsWith("8")))
        return clean.drop(1)
    return clean
}

fun String.formatPhoneNumber(): String {
    return when (length) {
        10 -> {
            // "7012345678" first becomes "+77012345678", then insertions at 2, 7, 12 and 15, each
            // offset counting earlier insertions, give "+7 (701) 234 56 78".
            StringBuilder(this)
                .insert(0, "7")
                .insert(0, "+")
                .insert(2, " (")
                .insert(7, ") ")
                .insert(12, " ")
                .insert(15, " ")
                .toString()
        }
        11 -> {
            StringBuilder(this)
                .insert(0, "+")
                .insert(2, " (")
                .insert(7, ") ")
                .insert(12, " ")
                .insert(15, " ")
                .toString()
        }
        12 -> {
            StringBuilder(this)
                .insert(2, " (")
                .insert(7, ") ")
                .insert(12, " ")
                .insert(15, " ")
                .toString()
        }
        else -> this
    }
}

val String.formattedPhoneNumber: String
    get() {
        val cleared = replace("""[^0-9]""".toRegex(), "")
        // Ten digits with an optional leading 8 or 7 become "+7 701 234 56 78". Any other digit
        // count fails the anchored regex and returns the bare digits.
        return cleared.replace("^[8|7]?(\\d{3})(\\d{3})(\\d{2})(\\d{2})$".toRegex(), "+7 $1 $2 $3 $4")
    }

fun String.formatCardPan(): String {
    return chunked(4).joinToString(" ")
}

fun String.toPriceScaledString(): CharSequence {
    // "1250.50" becomes "1250." at normal size, followed by "50" at 0.6 of the text size.
    if (!contains(PRICE_SEPARATOR)) return this
    val split = split(PRICE_SEPARATOR)
    with(SpannableStringBuilder()) {
        append(split.first() + ".")
        val relSize = RelativeSizeSpan(PROPORTION_SCALE)
        val start = this.length
        append(split.last())
        setSpan(relSize, start, this.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        return SpannedString(this)
    }
}

fun String.hideDigits(): String {
    return replace("[0-9]".toRegex(), "*")
}

fun String.removeAllDots(): String {
    return replace("[.]+".toRegex(), "")
}

fun String.mapToCurrencyDrawable(): Int? {
    return Currency.values().find { it.code == this }?.drawable
}

fun String.capitalizeFirstChar(): String {
    var string = this
    if (this.isNotEmpty()) {
        string = this[0].toString().uppercase() + this.substring(1)
    }
    return string
}

fun String.isKazakhstanNumber(): Boolean {
    // Needs the whole string to match. It accepts "+77012345678" or "87012345678", with the third
    // and fourth digits limited to the pattern's sets.
    return KAZAKHSTAN_PHONE_NUMBER_REGEX_PATTERN.matches(this)
}

fun String.encryptToBase64(cryptographer: Cryptographer): String {
    val bytes = try {
        cryptographer.encrypt(encodeToByteArray())
    } catch (e: Exception) {
        // The exception is logged and rethrown, so callers still receive it.
        Timber.e(e)
        throw e
    }
    // Base64.DEFAULT inserts line breaks, so the result can contain newlines.
    val base64 = Base64.encode(bytes, Base64.DEFAULT)
    return base64.toString(Charsets.UTF_8)
}


fun String.formatProductId(isCard: Boolean): String {
    return when {
        // "1234567890" gives "•• 7890" as a card and "12••7890" otherwise, and shorter strings are
        // unchanged.
        this.length >= 4 && isCard -> "•• ${this.takeLast(4)}"
        this.length >= 4 && !isCard -> "${this.substring(0, 2)}••${this.takeLast(4)}"
        else -> this
    }
}

fun String?.formatAmount(): Double {
    // "1 234,56" becomes 1234.56, and null or an empty result gives 0.0.
    return (this?.replace(" ", ""))?.replace(",", ".")?.let { if (it.isEmpty()) 0.0 else it.toDouble() }
        ?: 0.0
}

fun Any?.isNull(): Boolean = this == null

private const val PRICE_SEPARATOR = '.'
private const val PROPORTION_SCALE = 0.6f
private val KAZAKHSTAN_PHONE_NUMBER_REGEX_PATTERN = Regex("""\+?[7|8]7([01245678][0-8]\d{7})$""")
