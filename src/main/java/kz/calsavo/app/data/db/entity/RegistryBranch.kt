/*
 * Holds one service branch record (identity, language, status, location, offered services, weekly
 * schedule and client and point types) and lets Android pass it between components as a Parcel.
 * Several fields override those declared by ServicePoint. writeToParcel writes every field in a
 * fixed order, and createFromParcel reads them back in that same order. It hands status, schedule,
 * client type and point type to their own creators. Both methods must change together, because a
 * parcel carries no field names and any reordering shifts every later read.
 */
package kz.calsavo.app.data.db.entity

import android.os.Parcel
import android.os.Parcelable
import java.util.Date
import kz.calsavo.app.entity.servicepoints.BranchStatus
import kz.calsavo.app.entity.servicepoints.ClientType
import kz.calsavo.app.entity.servicepoints.ServicePointType

data class RegistryBranch(
    override val id: String,
    override val name: String,
    val lang: String,
    val order: Int,
    val status: BranchStatus,
    val code: String,
    override val cityId: String,
    override val address: String?,
    val hasPickup: Boolean,
    val hasDelivery: Boolean,
    override val latitude: Double,
    override val longitude: Double,
    override val schedule: Schedule,
    override var updateDate: Date = Date(),
    override var distance: Double? = null,
    val clientType: ClientType,
    override val pointType: ServicePointType
) : ServicePoint(), Parcelable {
    /**
     * Android looks up a static field named CREATOR to rebuild Parcelable objects, hence the
     * companion's name.
     */
    companion object CREATOR : Parcelable.Creator<RegistryBranch> {
        override fun createFromParcel(parcel: Parcel): RegistryBranch {
            // The non-null strings are asserted with !!, so a parcel holding a null id, name,
            // lang, code or cityId throws NullPointerException here.
            return RegistryBranch(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                BranchStatus.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readDouble(),
                parcel.readDouble(),
                Schedule.CREATOR.createFromParcel(parcel),
                parcel.readSerializable() as Date,
                // a leading 0 marks a missing distance
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                ClientType.CREATOR.createFromParcel(parcel),
                ServicePointType.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<RegistryBranch?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(lang)
        parcel.writeInt(order)
        status.writeToParcel(parcel, flags)
        parcel.writeString(code)
        parcel.writeString(cityId)
        parcel.writeString(address)
        // Booleans travel as 1 or 0, and the reader treats any nonzero int as true.
        parcel.writeInt(if (hasPickup) 1 else 0)
        parcel.writeInt(if (hasDelivery) 1 else 0)
        parcel.writeDouble(latitude)
        parcel.writeDouble(longitude)
        schedule.writeToParcel(parcel, flags)
        // The reader casts this Serializable straight back to Date.
        parcel.writeSerializable(updateDate)
        // For a distance of 12.5 this writes 1 then 12.5, while a null writes only 0, so the
        // reader skips readDouble.
        distance?.let {
            parcel.writeInt(1)
            parcel.writeDouble(it)
        } ?: parcel.writeInt(0)
        clientType.writeToParcel(parcel, flags)
        pointType.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }
}
