/*
 * Parcelable enum of extra button kinds, with REJECT as its one constant.
 */
package kz.calsavo.app.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * The enum goes into a Parcel by its name.
 */
enum class ExtraButtonType : Parcelable {
    REJECT;

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeString(name)

    companion object CREATOR : Parcelable.Creator<ExtraButtonType> {
        // valueOf throws IllegalArgumentException for a name matching no constant, and !! throws
        // if the string read is null.
        override fun createFromParcel(parcel: Parcel): ExtraButtonType = valueOf(parcel.readString()!!)

        override fun newArray(size: Int): Array<ExtraButtonType?> = arrayOfNulls(size)
    }
}
