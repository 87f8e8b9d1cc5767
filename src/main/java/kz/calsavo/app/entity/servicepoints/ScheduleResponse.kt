/*
 * Holds a seven-day schedule with one day entry per weekday, and parcels it by hand. writeToParcel
 * writes the days from Monday to Sunday, and createFromParcel reads them back in that same order.
 * The parcel stores only the position of each entry, not which weekday it belongs to, so the two
 * lists must stay aligned.
 */
package kz.calsavo.app.entity.servicepoints

import android.os.Parcel
import android.os.Parcelable

data class ScheduleResponse(
    val monday: ScheduleDayResponse,
    val tuesday: ScheduleDayResponse,
    val wednesday: ScheduleDayResponse,
    val thursday: ScheduleDayResponse,
    val friday: ScheduleDayResponse,
    val saturday: ScheduleDayResponse,
    val sunday: ScheduleDayResponse
): Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Each day goes through writeParcelable, which also records the class name so the reader can
     * rebuild the entry.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeParcelable(monday, flags)
        writeParcelable(tuesday, flags)
        writeParcelable(wednesday, flags)
        writeParcelable(thursday, flags)
        writeParcelable(friday, flags)
        writeParcelable(saturday, flags)
        writeParcelable(sunday, flags)
    }

    companion object CREATOR : Parcelable.Creator<ScheduleResponse> {
        override fun createFromParcel(parcel: Parcel): ScheduleResponse = with(parcel) {
            // The reads follow the write order exactly. If an entry comes back null, the non-null
            // assertion throws instead of building a partial schedule.
            ScheduleResponse(
                monday = readParcelable(ScheduleDayResponse::class.java.classLoader)!!,
                tuesday = readParcelable(ScheduleDayResponse::class.java.classLoader)!!,
                wednesday = readParcelable(ScheduleDayResponse::class.java.classLoader)!!,
                thursday = readParcelable(ScheduleDayResponse::class.java.classLoader)!!,
                friday = readParcelable(ScheduleDayResponse::class.java.classLoader)!!,
                saturday = readParcelable(ScheduleDayResponse::class.java.classLoader)!!,
                sunday = readParcelable(ScheduleDayResponse::class.java.classLoader)!!
            )
        }

        override fun newArray(size: Int): Array<ScheduleResponse?> = arrayOfNulls(size)
    }
}
