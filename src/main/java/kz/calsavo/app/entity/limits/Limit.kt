/*
 * Describes one limit with its current, used and optional maximum values, its owner type and an
 * editable flag, and parcels it field by field. The parcel constructor must read exactly the
 * sequence writeToParcel writes. Before the nullable currency and maxValue comes an int flag, 0
 * for null and 1 for present.
 */
package kz.calsavo.app.entity.limits

import android.os.Parcel
import android.os.Parcelable

data class Limit(
    val id: Long,
    val currency: Currency? = null,
    val currentValue: Double,
    val editable: Boolean,
    val limitOwnerType: LimitOwnerType,
    val maxValue: Double? = null,
    val name: String,
    val usedValue: Double,
    val isCounter: Boolean
): Parcelable {
    /**
     * Booleans come back as ints, and any non-zero value means true; name must be non-null, so a
     * parcel holding null there throws at the !!.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        if (parcel.readInt() == 0) null else Currency.CREATOR.createFromParcel(parcel),
        parcel.readDouble(),
        parcel.readInt() != 0,
        LimitOwnerType.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        parcel.readString()!!,
        parcel.readDouble(),
        parcel.readInt() != 0
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        // Because currency and maxValue are vals, these null checks smart-cast them without a
        // local copy, unlike the vars in RelatedBid.
        if (currency == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            currency.writeToParcel(parcel, flags)
        }
        parcel.writeDouble(currentValue)
        parcel.writeInt(if (editable) 1 else 0)
        limitOwnerType.writeToParcel(parcel, flags)
        if (maxValue == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeDouble(maxValue)
        }
        parcel.writeString(name)
        parcel.writeDouble(usedValue)
        parcel.writeInt(if (isCounter) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<Limit> {
        override fun createFromParcel(parcel: Parcel): Limit {
            return Limit(parcel)
        }

        override fun newArray(size: Int): Array<Limit?> {
            return arrayOfNulls(size)
        }
    }
}
