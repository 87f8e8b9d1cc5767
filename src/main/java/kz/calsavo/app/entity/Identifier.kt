/*
 * Carries the three string parts idSpace, ecoSystem and id as a mutable Parcelable. writeToParcel
 * writes them in that order and the parcel constructor reads them back in the same order.
 */
package kz.calsavo.app.entity

import android.os.Parcel
import android.os.Parcelable

data class Identifier(var idSpace: String, var ecoSystem: String, var id: String) : Parcelable {
    /**
     * Each read is forced non-null with !!, so every part must have been written as a non-null
     * string or this constructor throws.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(idSpace)
        parcel.writeString(ecoSystem)
        parcel.writeString(id)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Identifier> {
        override fun createFromParcel(parcel: Parcel): Identifier {
            return Identifier(parcel)
        }

        override fun newArray(size: Int): Array<Identifier?> {
            return arrayOfNulls(size)
        }
    }
}
