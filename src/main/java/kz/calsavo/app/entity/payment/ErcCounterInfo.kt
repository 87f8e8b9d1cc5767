/*
 * Holds one meter reading pair for a TariffType: a previous count and a mutable latest count that
 * starts at 0.0 until it is set. It parcels as the type's name followed by the two doubles.
 */
package kz.calsavo.app.entity.payment

import android.os.Parcel
import android.os.Parcelable

data class ErcCounterInfo(
    val cType: TariffType,
    val prevCount: Double,
    var lastCount: Double = 0.0
): Parcelable {
    /**
     * Rebuilds the type from the name stored by writeToParcel, then reads prevCount and lastCount
     * in the order they were written.
     */
    constructor(parcel: Parcel) : this(
        TariffType.valueOf(parcel.readString()!!),
        parcel.readDouble(),
        parcel.readDouble()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cType.name)
        parcel.writeDouble(prevCount)
        parcel.writeDouble(lastCount)
    }

    companion object CREATOR : Parcelable.Creator<ErcCounterInfo> {
        override fun createFromParcel(parcel: Parcel): ErcCounterInfo {
            return ErcCounterInfo(parcel)
        }

        override fun newArray(size: Int): Array<ErcCounterInfo?> {
            return arrayOfNulls(size)
        }
    }
}
