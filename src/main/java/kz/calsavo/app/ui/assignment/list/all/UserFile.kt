/*
 * Holds an attached file's id and name, and parcels both as nullable strings that are read back in
 * write order.
 */
package kz.calsavo.app.ui.assignment.list.all

import android.os.Parcel
import android.os.Parcelable

data class UserFile(
    val id: String?,
    val name: String?,
): Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds this Creator by the name CREATOR. Order also calls it directly for each list
     * item.
     */
    companion object CREATOR : Parcelable.Creator<UserFile> {
        override fun createFromParcel(parcel: Parcel): UserFile {
            return UserFile(parcel)
        }

        override fun newArray(size: Int): Array<UserFile?> {
            return arrayOfNulls(size)
        }
    }
}
