/*
 * Carries two optional Double values for a recalculation through an Android Parcel, writing each
 * as a presence flag followed by the value only when present.
 */
package kz.calsavo.app.entity.payment

import android.os.Parcel
import android.os.Parcelable

data class RecalculationInfo(
    val recalculationKvtCount: Double? = null,
    val recalculationSum: Double? = null
):Parcelable{
    /**
     * Reads in exactly the order writeToParcel writes. Swapping either side would put
     * recalculationSum into recalculationKvtCount.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        if (parcel.readInt() == 0) null else parcel.readDouble()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (recalculationKvtCount == null) parcel.writeInt(0)
        else { parcel.writeInt(1); parcel.writeDouble(recalculationKvtCount) }
        if (recalculationSum == null) parcel.writeInt(0)
        else { parcel.writeInt(1); parcel.writeDouble(recalculationSum) }
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RecalculationInfo> {
            override fun createFromParcel(parcel: Parcel) = RecalculationInfo(parcel)
            override fun newArray(size: Int): Array<RecalculationInfo?> = arrayOfNulls(size)
        }
    }
}
