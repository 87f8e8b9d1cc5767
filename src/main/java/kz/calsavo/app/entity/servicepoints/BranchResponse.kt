/*
 * Holds one branch service point with its status, pickup and delivery flags, client type and code,
 * and converts it to and from an Android Parcel. writeToParcel and Creator.createFromParcel go
 * through the same field order. They hand the schedule, point type, status and client type to
 * those types' own writeToParcel and CREATOR, so any reordering on one side must be mirrored on
 * the other.
 */
package kz.calsavo.app.entity.servicepoints

import android.os.Parcel
import android.os.Parcelable

data class BranchResponse(
    override val id: String,
    override val name: String,
    override val address: String?,
    override val latitude: Double,
    override val longitude: Double,
    override val schedule: ScheduleResponse,
    override val cityId: String,
    override val pointType: ServicePointType,
    val status: BranchStatus,
    val hasPickup: Boolean,
    val hasDelivery: Boolean,
    val clientType: ClientType,
    val code: String
) : ServicePointResponse, Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BranchResponse> = Creator()
    }

    class Creator : Parcelable.Creator<BranchResponse> {
        override fun createFromParcel(parcel: Parcel): BranchResponse {
            val id = parcel.readString()!!
            val name = parcel.readString()!!
            // Only address may be null. The other strings use !! and throw if the parcel holds
            // null at their position.
            val address = parcel.readString()
            val latitude = parcel.readDouble()
            val longitude = parcel.readDouble()
            val schedule = ScheduleResponse.CREATOR.createFromParcel(parcel)
            val cityId = parcel.readString()!!
            val pointType = ServicePointType.CREATOR.createFromParcel(parcel)
            // BranchStatus and ClientType are stored as their constant names, so an unknown name
            // fails in valueOf inside their creators.
            val status = BranchStatus.CREATOR.createFromParcel(parcel)
            // Each flag is written as 1 or 0 and reads back as true for any nonzero int.
            val hasPickup = parcel.readInt() != 0
            val hasDelivery = parcel.readInt() != 0
            val clientType = ClientType.CREATOR.createFromParcel(parcel)
            val code = parcel.readString()!!
            return BranchResponse(
                id = id,
                name = name,
                address = address,
                latitude = latitude,
                longitude = longitude,
                schedule = schedule,
                cityId = cityId,
                pointType = pointType,
                status = status,
                hasPickup = hasPickup,
                hasDelivery = hasDelivery,
                clientType = clientType,
                code = code
            )
        }

        /**
         * The framework calls this to build typed arrays, and every entry starts as null.
         */
        override fun newArray(size: Int): Array<BranchResponse?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(address)
        parcel.writeDouble(latitude)
        parcel.writeDouble(longitude)
        schedule.writeToParcel(parcel, flags)
        parcel.writeString(cityId)
        pointType.writeToParcel(parcel, flags)
        // status goes after pointType and before the two flags, which is the same slot
        // createFromParcel reads it from.
        status.writeToParcel(parcel, flags)
        parcel.writeInt(if (hasPickup) 1 else 0)
        parcel.writeInt(if (hasDelivery) 1 else 0)
        clientType.writeToParcel(parcel, flags)
        parcel.writeString(code)
    }
}
