/*
 * Kinds of service point, parcelled as the constant's name rather than its ordinal.
 */
package kz.calsavo.app.entity.servicepoints

import android.os.Parcel
import android.os.Parcelable

enum class ServicePointType: Parcelable {
    BRANCH,
    ATM,
    TS;
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<ServicePointType> {
        override fun createFromParcel(parcel: Parcel): ServicePointType {
            // Reads back the name written by writeToParcel. A null string fails the !!, and an
            // unknown name makes valueOf throw.
            return ServicePointType.valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ServicePointType?> {
            return arrayOfNulls(size)
        }
    }
}
