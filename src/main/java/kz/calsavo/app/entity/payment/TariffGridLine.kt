/*
 * One grid row of three doubles, from, to and value. writeToParcel writes them to a Parcel and
 * Creator reads them back in that fixed order.
 */
package kz.calsavo.app.entity.payment

import android.os.Parcel
import android.os.Parcelable

data class TariffGridLine(
    val from: Double,
    val to: Double,
    val value: Double
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeDouble(from)
        dest.writeDouble(to)
        dest.writeDouble(value)
    }

    class Creator : Parcelable.Creator<TariffGridLine> {
        override fun createFromParcel(source: Parcel): TariffGridLine {
            // Kotlin evaluates arguments left to right, so these reads follow the write order
            // from, to, value; reordering either side silently swaps fields.
            return TariffGridLine(source.readDouble(), source.readDouble(), source.readDouble())
        }

        override fun newArray(size: Int): Array<TariffGridLine?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TariffGridLine> = Creator()
    }
}
