/*
 * Enumerates workdays and days off, and parcels each constant as its name string.
 */
package kz.calsavo.app.entity.servicepoints

import android.os.Parcel
import android.os.Parcelable

enum class ScheduleDayType: Parcelable {
    WORKDAY, DAY_OFF;

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeString(name)

    companion object CREATOR : Parcelable.Creator<ScheduleDayType> {
        // Reading throws on a null or unknown name, so the writer and the reader must share these
        // constants.
        override fun createFromParcel(parcel: Parcel): ScheduleDayType = valueOf(parcel.readString()!!)

        override fun newArray(size: Int): Array<ScheduleDayType?> = arrayOfNulls(size)
    }
}
