/*
 * Amount with a currency and a count of fraction digits, parcelable and formatted as text.
 */
package kz.calsavo.app.entity

import android.os.Parcel
import android.os.Parcelable

data class ExchangeBalance(var amount: Double, var currency: String?, val decimal: Int) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeDouble(amount)
        writeString(currency)
        writeInt(decimal)
    }

    companion object CREATOR : Parcelable.Creator<ExchangeBalance> {
        override fun createFromParcel(parcel: Parcel): ExchangeBalance = with(parcel) {
            ExchangeBalance(amount = readDouble(), currency = readString(), decimal = readInt())
        }

        override fun newArray(size: Int): Array<ExchangeBalance?> = arrayOfNulls(size)
    }


    override fun toString(): String = format()

    /**
     * decimal sets the fraction digits, and a comma from the locale becomes a dot: amount 12.5
     * with decimal 2 gives 12.50, then a space and the symbol from Currency.findByCurrency.
     */
    private fun format(): String = String.format("%.${decimal}f", amount).replace(',', '.') + " ${Currency.findByCurrency(currency).symbol}"

    /**
     * Same digits as toString, with no symbol.
     */
    fun formatWithoutCurrency(): String = String.format("%.${decimal}f", amount).replace(',', '.')
}
