/*
 * Holds lounge widget counts and an expiry string, and makes them Parcelable so they can travel
 * inside an Intent or Bundle. CREATOR rebuilds an instance through the Parcel constructor, which
 * must read the fields in the same order that writeToParcel writes them.
 */
package kz.calsavo.app.domain.products.loungewidget

import android.os.Parcel
import android.os.Parcelable

data class LoungeWidgetData(
        val available: Int,
        val used: Int,
        val total: Int,
        val expDate: String
) : Parcelable {
    /**
     * Throws if the parcel holds a null string for expDate, because of the non-null assertion.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString()!!)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(available)
        parcel.writeInt(used)
        parcel.writeInt(total)
        parcel.writeString(expDate)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LoungeWidgetData> {
        override fun createFromParcel(parcel: Parcel): LoungeWidgetData {
            return LoungeWidgetData(parcel)
        }

        override fun newArray(size: Int): Array<LoungeWidgetData?> {
            return arrayOfNulls(size)
        }
    }
}
