/*
 * Describes one counter by its number, last value and tariff, plus a mutable abonentLastValue that
 * defaults to 0.0. In its Parcel layout, one string is followed by three doubles, and the CREATOR
 * reads them back by position.
 */
package kz.calsavo.app.entity.payment

import android.os.Parcel
import android.os.Parcelable

data class CounterInfo(
    val number: String,
    val lastValue: Double,
    val tariff: Double,
    var abonentLastValue: Double = 0.0
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(number)
            writeDouble(lastValue)
            writeDouble(tariff)
            // The mutable field is written as well, so a value set after construction survives the
            // round trip.
            writeDouble(abonentLastValue)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<CounterInfo> {
        override fun createFromParcel(parcel: Parcel): CounterInfo {
            return with(parcel) {
                CounterInfo(
                    readString()!!,
                    readDouble(),
                    readDouble(),
                    readDouble()
                )
            }
        }

        override fun newArray(size: Int): Array<CounterInfo?> = arrayOfNulls(size)
    }

}
