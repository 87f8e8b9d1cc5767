/*
 * Holds one text in Russian, English and Kazakh and passes it through a Parcel. ru, en and kk are
 * written and read in that fixed order.
 */
package kz.calsavo.app.entity

import android.os.Parcel
import android.os.Parcelable

data class LocalizedName(val ru: String, val en: String, val kk: String) : Parcelable {
    /**
     * Each readString is forced non-null with !!, so a parcel holding a null string in any slot
     * makes this constructor throw.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.ru)
        parcel.writeString(this.en)
        parcel.writeString(this.kk)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LocalizedName> {
        override fun createFromParcel(parcel: Parcel): LocalizedName {
            return LocalizedName(parcel)
        }

        override fun newArray(size: Int): Array<LocalizedName?> {
            return arrayOfNulls(size)
        }
    }
}
