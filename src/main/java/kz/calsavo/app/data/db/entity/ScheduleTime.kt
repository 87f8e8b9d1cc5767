/*
 * Holds an hour and minute pair and parcels it as two ints, hour first and minute second.
 * createFromParcel reads them back in that same order, so changing either side swaps the fields.
 */
package kz.calsavo.app.data.db.entity

import android.os.Parcel
import android.os.Parcelable

data class ScheduleTime(
    val hour: Int,
    val minute: Int
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(hour)
        parcel.writeInt(minute)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ScheduleTime> = object : Parcelable.Creator<ScheduleTime> {
            override fun createFromParcel(parcel: Parcel): ScheduleTime {
                // Kotlin evaluates arguments left to right, so the first readInt becomes hour.
                return ScheduleTime(parcel.readInt(), parcel.readInt())
            }

            override fun newArray(size: Int): Array<ScheduleTime?> {
                return arrayOfNulls(size)
            }
        }
    }
}
