/*
 * Holds five optional Double quantities and carries them through an Android Parcel. Each field is
 * written as an int presence flag, either 0 or 1, and the double follows only when the flag is 1.
 * The Parcel constructor reads the fields back in the same order, so both sides must list the
 * fields identically.
 */
package kz.calsavo.app.entity.payment

import android.os.Parcel
import android.os.Parcelable

data class QuantityCountInfo(
    val quantityCount: Double? = null,
    val minQuantityCount: Double? = null,
    val maxQuantityCount: Double? = null,
    val lossesCount: Double? = null,
    val middleQuantityCount: Double? = null
): Parcelable {
    /**
     * A flag of 0 yields null without consuming a double. This keeps later fields aligned with
     * what writeToParcel produced.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        if (parcel.readInt() == 0) null else parcel.readDouble()
    )

    /**
     * For example, quantityCount = null and minQuantityCount = 2.5 write 0, then 1 and 2.5, so the
     * reader gets null and then 2.5.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (quantityCount == null) parcel.writeInt(0)
        else { parcel.writeInt(1); parcel.writeDouble(quantityCount) }
        if (minQuantityCount == null) parcel.writeInt(0)
        else { parcel.writeInt(1); parcel.writeDouble(minQuantityCount) }
        if (maxQuantityCount == null) parcel.writeInt(0)
        else { parcel.writeInt(1); parcel.writeDouble(maxQuantityCount) }
        if (lossesCount == null) parcel.writeInt(0)
        else { parcel.writeInt(1); parcel.writeDouble(lossesCount) }
        if (middleQuantityCount == null) parcel.writeInt(0)
        else { parcel.writeInt(1); parcel.writeDouble(middleQuantityCount) }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<QuantityCountInfo> {
            override fun createFromParcel(parcel: Parcel) = QuantityCountInfo(parcel)
            override fun newArray(size: Int): Array<QuantityCountInfo?> = arrayOfNulls(size)
        }
    }
}
