/*
 * Holds a money amount with its currency code and turns it into display text. format builds a
 * ru-RU grouped number with a dot as the decimal mark, an optional plus or minus and a currency or
 * bonus suffix. The formatWith* helpers only preset its two sign flags, and toSpan and
 * toHiddenSpan reuse it before shrinking the fractional tail. Writing to and reading from a Parcel
 * use one shared field order.
 */
package kz.calsavo.app.entity

import android.os.Parcel
import android.os.Parcelable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale
import kotlin.math.abs
import kz.calsavo.app.core.extension.hasNonZeroRemainder
import kz.calsavo.app.core.utils.StringUtils.empty

data class Balance(

    var amount: Double,
    var currency: String

) : Parcelable {

    fun getCurrencySign() = getCurrencySign(currency)

    override fun toString(): String = format()

    fun formatWithSign(): String =
        format(shouldContainPositiveSign = true, shouldContainNegativeSign = true)

    fun formatWithoutSign(): String =
        format(shouldContainPositiveSign = false, shouldContainNegativeSign = false)

    fun formatWithPositiveSign(): String =
        format(shouldContainPositiveSign = true, shouldContainNegativeSign = false)

    fun formatWithNegativeSign(): String =
        format(shouldContainPositiveSign = false, shouldContainNegativeSign = true)

    fun format(
        shouldContainPositiveSign: Boolean = false,
        shouldContainNegativeSign: Boolean = true,
        withCurrencySign: Boolean = true,
        withBonusSign: Boolean = false
    ): String {
        // Dropping the minus uses the magnitude, so -250 prints as 250.
        val amount = if (shouldContainNegativeSign) amount else abs(amount)

        val numberFormat = NumberFormat.getNumberInstance(Locale.forLanguageTag("ru-RU"))

        // The pattern allows one fraction digit, and raising the minimum to 2 lifts the maximum
        // too. So amounts with a nonzero remainder show two decimals, and a whole 1500.0 shows
        // none.
        val formatter = (numberFormat as DecimalFormat).apply {
            applyPattern("#,##0.#")
            if (amount.hasNonZeroRemainder()) {
                minimumFractionDigits = 2
            }
        }
        // The ru-RU decimal comma becomes the dot that toSpan and toHiddenSpan search for.
        val amountFormatted = formatter.format(amount).replace(",", ".")

        return StringBuilder().apply {
            // Tests the stored amount rather than the local copy, so zero never gets a plus.
            if (this@Balance.amount > 0.0 && shouldContainPositiveSign) {
                append("+")
            }
            append(amountFormatted)
            append(getAppropriateSign(withCurrencySign, withBonusSign))
        }.toString()
    }

    /**
     * Rounds to a whole number using the default locale's symbols, and always appends the currency
     * sign, unlike format.
     */
    fun formatWithoutDecimal(): String {
        val amountFormatted = DecimalFormat("###,###").format(amount).replace(",", " ")
        val currencySign = " ${getCurrencySign(currency)}"
        return "$amountFormatted$currencySign"
    }

    fun toSpan(
        proportion: Float = 0.7f,
        withCurrencySign: Boolean = true,
        withBonusSign: Boolean = false,
    ): CharSequence {
        val amountFormatted = format(
            withCurrencySign = withCurrencySign,
            withBonusSign = withBonusSign
        )
        if (!amount.hasNonZeroRemainder())
            return amountFormatted

        val newDisplayedValue = SpannableString(amountFormatted)
        // From the dot to the end, the fraction and the suffix alike are drawn at proportion size,
        // e.g. ".50" and the currency sign in 1 234.50.
        val verticalSeparatorIndex = newDisplayedValue.indexOf('.')
        if (verticalSeparatorIndex == NO_INDEX)
            return amountFormatted

        newDisplayedValue.setSpan(
            RelativeSizeSpan(proportion),
            verticalSeparatorIndex,
            newDisplayedValue.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
        )
        return newDisplayedValue
    }

    fun toHiddenSpan(proportion: Float = 0.7f, withCurrencySign: Boolean = true): CharSequence {
        // Only NON_BREAKING_SPACE is removed, so the ordinary space before the suffix stays. The
        // dot is not masked, so the shrinking below still finds it.
        var amountFormatted = format(withCurrencySign = withCurrencySign)
        // Masks every digit and drops the grouping spaces
        amountFormatted = amountFormatted.replace("[0-9]".toRegex(), "*").replace(NON_BREAKING_SPACE, "")
        if (!amount.hasNonZeroRemainder())
            return amountFormatted

        val newDisplayedValue = SpannableString(amountFormatted)
        val verticalSeparatorIndex = newDisplayedValue.indexOf('.')
        if (verticalSeparatorIndex == NO_INDEX)
            return amountFormatted

        newDisplayedValue.setSpan(
            RelativeSizeSpan(proportion),
            verticalSeparatorIndex,
            newDisplayedValue.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return newDisplayedValue
    }

    /**
     * Uses Double's own text form, e.g. "1500.0", not the display format.
     */
    fun toMap(): Map<String, String> =
        mapOf(
            "amount" to amount.toString(),
            "currency" to currency
        )

    /**
     * When both flags are true the currency sign wins and no bonus mark is added.
     */
    private fun getAppropriateSign(withCurrencySign: Boolean, withBonusSign: Boolean) =
        when {
            withCurrencySign -> " ${getCurrencySign()}"
            withBonusSign -> " Б"
            else -> String.empty()
        }

    override fun describeContents(): Int = 0

    /**
     * This order must match createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeDouble(amount)
            writeString(currency)
        }
    }

    companion object {

        fun zero() = Balance(0.0, "KZT")

        @JvmField
        val CREATOR = object : Parcelable.Creator<Balance> {
            // Reads amount and then currency, the order in which writeToParcel writes them.
            override fun createFromParcel(parcel: Parcel): Balance = Balance(
                amount = parcel.readDouble(),
                currency = parcel.readString()!!
            )

            override fun newArray(size: Int): Array<Balance?> = arrayOfNulls(size)
        }
    }
}
