/*
 * Three due-date types that are parceled as their constant name; the CREATOR reads the name back
 * and looks the constant up with valueOf.
 */
package kz.calsavo.app.entity.exchange

import android.os.Parcel
import android.os.Parcelable

enum class DueDateType: Parcelable {
    TOM,
    TOD,
    SPOT;

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<DueDateType> {
        override fun createFromParcel(parcel: Parcel): DueDateType {
            // The non-null assertion and valueOf both throw if the name that was read is missing
            // or unknown.
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<DueDateType?> {
            return arrayOfNulls(size)
        }
    }
}
