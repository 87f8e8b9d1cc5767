/*
 * Holds one day of a schedule, made of a day type and optional start and end times, and moves it
 * through an Android Parcel. writeToParcel and CREATOR must stay in step: both handle the day type
 * first, then the start time, then the end time. Each time is preceded by an int marker, 0 for
 * null and 1 for present.
 */
package kz.calsavo.app.data.db.entity

import android.os.Parcel
import android.os.Parcelable

import kz.calsavo.app.entity.servicepoints.ScheduleDayType

data class ScheduleDay(
    val dayType: ScheduleDayType,
    val start: ScheduleTime? = null,
    val end: ScheduleTime? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        dayType.writeToParcel(parcel, flags)
        // The marker tells createFromParcel whether a ScheduleTime follows. Without it, a null
        // start would shift every later read.
        if (start == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            start.writeToParcel(parcel, flags)
        }
        if (end == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            end.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ScheduleDay> = object : Parcelable.Creator<ScheduleDay> {
            override fun createFromParcel(parcel: Parcel): ScheduleDay {
                return ScheduleDay(
                    ScheduleDayType.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else ScheduleTime.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else ScheduleTime.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<ScheduleDay?> {
                return arrayOfNulls(size)
            }
        }
    }
}
