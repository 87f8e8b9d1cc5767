package kz.calsavo.app.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize data class ExchangeBalance(var amount: Double, var currency: String?, val decimal: Int) : Parcelable {

    override fun toString(): String = format()

    /**
     * String.format follows the default locale, so a comma decimal separator is turned into a dot.
     * Example: 1234.5 with decimal 2 gives "1234.50".
     */
    private fun format(): String = String.format("%.${decimal}f", amount).replace(',', '.') + " ${Currency.findByCurrency(currency).symbol}"

    /**
     * Same number formatting as toString, without the currency symbol.
     */
    fun formatWithoutCurrency(): String = String.format("%.${decimal}f", amount).replace(',', '.')
}
