/*
 * Terminal response that is passed between Android components as a Parcelable. writeToParcel
 * writes the fields in a fixed sequence, and createFromParcel reads them back in exactly the same
 * sequence, so the two must be changed together. The schedule and the point type are written
 * inline by their own writeToParcel and read back by their own CREATOR, with no null marker.
 */
package kz.calsavo.app.entity.servicepoints

import android.os.Parcel
import android.os.Parcelable
import kz.calsavo.app.entity.Currency

internal data class TerminalResponse(
    override val id: String,
    override val name: String,
    override val address: String?,
    override val latitude: Double,
    override val longitude: Double,
    override val schedule: ScheduleResponse,
    override val cityId: String,
    override val pointType: ServicePointType,
    val currencyRefs: List<Currency>,
    val isOnlyCompany: Boolean

) : ServicePointResponse {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        // address is the only string here that may be null, and the reader reads it without !!.
        parcel.writeString(address)
        parcel.writeDouble(latitude)
        parcel.writeDouble(longitude)
        schedule.writeToParcel(parcel, flags)
        parcel.writeString(cityId)
        pointType.writeToParcel(parcel, flags)
        // The count goes first so the reader knows how many names follow; for two currencies this
        // writes 2, then two name strings.
        parcel.writeInt(currencyRefs.size)
        currencyRefs.forEach {
            parcel.writeString(it.name)
        }
        parcel.writeInt(if (isOnlyCompany) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<TerminalResponse> {
        override fun createFromParcel(parcel: Parcel): TerminalResponse {
            val id = parcel.readString()!!
            val name = parcel.readString()!!
            val address = parcel.readString()
            val latitude = parcel.readDouble()
            val longitude = parcel.readDouble()
            val schedule = ScheduleResponse.CREATOR.createFromParcel(parcel)
            val cityId = parcel.readString()!!
            val pointType = ServicePointType.CREATOR.createFromParcel(parcel)
            val currencySize = parcel.readInt()
            val currencyList = ArrayList<Currency>(currencySize)
            repeat(currencySize) {
                // Each name is turned back into a Currency with valueOf, which throws if the name
                // is unknown.
                currencyList.add(Currency.valueOf(parcel.readString()!!))
            }
            // Any nonzero value reads as true, which matches the 1 written for true.
            val isOnlyCompany = parcel.readInt() != 0
            return TerminalResponse(
                id, name, address, latitude, longitude, schedule, cityId, pointType, currencyList, isOnlyCompany
            )
        }

        override fun newArray(size: Int): Array<TerminalResponse?> {
            return arrayOfNulls(size)
        }
    }
}
