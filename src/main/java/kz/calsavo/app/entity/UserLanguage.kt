/*
 * Wraps one language string so it can be passed between Android components as a Parcel.
 */
package kz.calsavo.app.entity

import android.os.Parcel
import android.os.Parcelable

data class UserLanguage(
    val language: String
) : Parcelable {
    /**
     * Throws if a null string was written into the parcel.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(language)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserLanguage> {
        override fun createFromParcel(parcel: Parcel): UserLanguage {
            return UserLanguage(parcel)
        }

        override fun newArray(size: Int): Array<UserLanguage?> {
            return arrayOfNulls(size)
        }
    }
}
