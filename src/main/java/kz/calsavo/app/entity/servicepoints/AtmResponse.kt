/*
 * Holds one ATM service point and converts it to and from an Android Parcel. writeToParcel writes
 * the fields in a fixed order, and Creator.createFromParcel reads them back in that same order, so
 * any change to one must be mirrored in the other. The nested schedule and point type are written
 * by their own writeToParcel and read by their own CREATOR at the matching position.
 */
package kz.calsavo.app.entity.servicepoints

import android.os.Parcel
import android.os.Parcelable
import kz.calsavo.app.entity.Currency

data class AtmResponse(
    override val id: String,
    override val name: String,
    override val address: String?,
    override val latitude: Double,
    override val longitude: Double,
    override val schedule: ScheduleResponse,
    override val cityId: String,
    override val pointType: ServicePointType,
    val currencyRefs: List<Currency>,
    val isOnlyCompany: Boolean,
    val isCashIn: Boolean
) : ServicePointResponse, Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AtmResponse> = Creator()
    }

    class Creator : Parcelable.Creator<AtmResponse> {
        override fun createFromParcel(parcel: Parcel): AtmResponse {
            // readString()!! throws if a null was written at this position; only address is read
            // without it, which matches its nullable type.
            val id = parcel.readString()!!
            val name = parcel.readString()!!
            val address = parcel.readString()
            val latitude = parcel.readDouble()
            val longitude = parcel.readDouble()
            val schedule = ScheduleResponse.CREATOR.createFromParcel(parcel)
            val cityId = parcel.readString()!!
            val pointType = ServicePointType.CREATOR.createFromParcel(parcel)
            // The list is stored as its size followed by one name per entry, so two currencies
            // read back as the int 2 followed by two strings.
            val currencyRefsSize = parcel.readInt()
            val currencyRefs = ArrayList<Currency>(currencyRefsSize)
            repeat(currencyRefsSize) {
                // valueOf throws if the parcel holds a name that Currency does not define.
                currencyRefs.add(Currency.valueOf(parcel.readString()!!))
            }
            // Booleans are stored as ints, 1 for true and 0 for false; any nonzero value reads
            // back as true.
            val isOnlyCompany = parcel.readInt() != 0
            val isCashIn = parcel.readInt() != 0
            return AtmResponse(
                id = id,
                name = name,
                address = address,
                latitude = latitude,
                longitude = longitude,
                schedule = schedule,
                cityId = cityId,
                pointType = pointType,
                currencyRefs = currencyRefs,
                isOnlyCompany = isOnlyCompany,
                isCashIn = isCashIn
            )
        }

        override fun newArray(size: Int): Array<AtmResponse?> {
            return arrayOfNulls(size)
        }
    }
    override fun describeContents(): Int {
        return 0
    }
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        // address may be null here, which is why createFromParcel reads it without !!.
        parcel.writeString(address)
        parcel.writeDouble(latitude)
        parcel.writeDouble(longitude)
        schedule.writeToParcel(parcel, flags)
        parcel.writeString(cityId)
        pointType.writeToParcel(parcel, flags)
        parcel.writeInt(currencyRefs.size)
        currencyRefs.forEach { currency ->
            parcel.writeString(currency.name)
        }
        parcel.writeInt(if (isOnlyCompany) 1 else 0)
        parcel.writeInt(if (isCashIn) 1 else 0)
    }
}
