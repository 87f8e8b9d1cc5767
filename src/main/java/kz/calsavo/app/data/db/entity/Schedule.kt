/*
 * Holds a weekly schedule as one ScheduleDay per weekday and makes it Parcelable, so it can travel
 * inside a RegistryBranch parcel. writeToParcel writes the days Monday through Sunday, and
 * createFromParcel reads seven days back in that same order. The days are matched only by
 * position, so swapping two lines in either method would silently give days to the wrong weekday.
 */
package kz.calsavo.app.data.db.entity

import android.os.Parcel
import android.os.Parcelable

data class Schedule(
    val monday: ScheduleDay,
    val tuesday: ScheduleDay,
    val wednesday: ScheduleDay,
    val thursday: ScheduleDay,
    val friday: ScheduleDay,
    val saturday: ScheduleDay,
    val sunday: ScheduleDay
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<Schedule> {
        override fun createFromParcel(parcel: Parcel): Schedule {
            // Arguments are positional: the first day read becomes monday and the seventh becomes
            // sunday.
            return Schedule(
                ScheduleDay.CREATOR.createFromParcel(parcel),
                ScheduleDay.CREATOR.createFromParcel(parcel),
                ScheduleDay.CREATOR.createFromParcel(parcel),
                ScheduleDay.CREATOR.createFromParcel(parcel),
                ScheduleDay.CREATOR.createFromParcel(parcel),
                ScheduleDay.CREATOR.createFromParcel(parcel),
                ScheduleDay.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<Schedule?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Nothing separates the days, so each ScheduleDay must read back exactly what it wrote.
     * Otherwise later days and the following RegistryBranch fields are misread.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        monday.writeToParcel(parcel, flags)
        tuesday.writeToParcel(parcel, flags)
        wednesday.writeToParcel(parcel, flags)
        thursday.writeToParcel(parcel, flags)
        friday.writeToParcel(parcel, flags)
        saturday.writeToParcel(parcel, flags)
        sunday.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }
}
