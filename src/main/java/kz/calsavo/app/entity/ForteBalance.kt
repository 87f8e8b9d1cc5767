/*
 * Pairs an amount and a Currency with a Balance built from them, and hands every formatting call
 * to that Balance. The Parcel holds the amount, the currency's enum name, then the Balance's own
 * fields. createFromParcel reads them in that order and passes the rebuilt Balance in, so the
 * default is not recomputed.
 */
package kz.calsavo.app.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * The default Balance uses currency.code, while parceling uses currency.name; an explicitly passed
 * balance need not match amount or currency.
 */
class ForteBalance(val amount: Double, val currency: Currency, private val balance: Balance = Balance(amount, currency.code)) : Parcelable {

    fun formatWithSign(): String = balance.formatWithSign()

    fun formatWithoutSign(): String = balance.formatWithoutSign()

    fun formatWithPositiveSign(): String = balance.formatWithPositiveSign()

    fun formatWithNegativeSign(): String = balance.formatWithNegativeSign()

    fun toSpan(proportion: Float = 0.7f): CharSequence = balance.toSpan(proportion)

    fun toHiddenSpan(): CharSequence = balance.toHiddenSpan()

    override fun toString(): String = balance.toString()

    companion object CREATOR : Parcelable.Creator<ForteBalance> {
        override fun createFromParcel(parcel: Parcel): ForteBalance {
            return ForteBalance(parcel.readDouble(), Currency.valueOf(parcel.readString()!!), Balance.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<ForteBalance?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(amount)
        parcel.writeString(currency.name)
        balance.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }
}
