/*
 * Holds one branch service point and flattens it into an Android Parcel by hand. writeToParcel
 * writes each field in a fixed sequence, and the companion CREATOR reads them back in that same
 * sequence. Nested schedule, point type, status and client type values write and read their own
 * parts in the same stream. The nullable distance is sent behind a presence flag, and booleans are
 * sent as ints.
 */
package kz.calsavo.app.data.db.entity

import android.os.Parcel
import android.os.Parcelable
import java.util.Date
import kz.calsavo.app.entity.servicepoints.BranchStatus
import kz.calsavo.app.entity.servicepoints.ClientType
import kz.calsavo.app.entity.servicepoints.ServicePointType

data class Branch(
    override val id: String,
    override val name: String,
    override val address: String?,
    override val latitude: Double,
    override val longitude: Double,
    override val schedule: Schedule,
    override val cityId: String,
    override val pointType: ServicePointType,
    override var updateDate: Date = Date(),
    override var distance: Double? = null,
    val status: BranchStatus,
    val hasPickup: Boolean,
    val hasDelivery: Boolean,
    val clientType: ClientType,
    val code: String,
) : ServicePoint(), Parcelable {

    /**
     * Named CREATOR so the class exposes the static field that Android's Parcelable unpacking
     * looks up.
     */
    companion object CREATOR : Parcelable.Creator<Branch?> {
        /**
         * Reads fields in exactly the order writeToParcel writes them, so any reorder shifts every
         * later read. Non-null strings use !!, so a null id, name, cityId or code in the stream
         * throws.
         */
        override fun createFromParcel(parcel: Parcel) = Branch(
            id = parcel.readString()!!,
            name = parcel.readString()!!,
            address = parcel.readString(),
            latitude = parcel.readDouble(),
            longitude = parcel.readDouble(),
            schedule = Schedule.CREATOR.createFromParcel(parcel),
            cityId = parcel.readString()!!,
            pointType = ServicePointType.CREATOR.createFromParcel(parcel),
            updateDate = parcel.readSerializable() as Date,
            distance = if (parcel.readInt() == 0) null else parcel.readDouble(),
            status = BranchStatus.CREATOR.createFromParcel(parcel),
            hasPickup = parcel.readInt() != 0,
            hasDelivery = parcel.readInt() != 0,
            clientType = ClientType.CREATOR.createFromParcel(parcel),
            code = parcel.readString()!!,
        )


        override fun newArray(size: Int): Array<Branch?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    /**
     * This write order is the format that createFromParcel reads, so add or move a field in both
     * places together.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(id)
            writeString(name)
            writeString(address)
            writeDouble(latitude)
            writeDouble(longitude)
            schedule.writeToParcel(this, flags)
            writeString(cityId)
            pointType.writeToParcel(this, flags)
            writeSerializable(updateDate)
            distance?.let {
                writeInt(1)
                writeDouble(it)
            } ?: writeInt(0)
            status.writeToParcel(this, flags)
            writeInt(if (hasPickup) 1 else 0)
            writeInt(if (hasDelivery) 1 else 0)
            clientType.writeToParcel(this, flags)
            writeString(code)
        }
    }
}
