/*
 * Carries one payment service's record and lets Android pass it between components as a Parcel.
 * writeToParcel and CREATOR.createFromParcel must handle the same twelve fields in the same order,
 * because a parcel holds no field names and each read takes whatever value comes next.
 */
package kz.calsavo.app.entity.payment

import android.os.Parcel
import android.os.Parcelable

import java.util.Date

data class ServicePaymentDTO(
    val id: String,
    val serviceCategoryId: String,
    val parentServiceId: String? = null,
    val name: String,
    val label: String,
    val sid: String,
    val canBeScheduled: Boolean,
    val enabled: Boolean,
    val hidden: Boolean,
    val logo: String,
    val isExpress: Boolean,
    val createdAt: Date
): Parcelable {
    companion object CREATOR : Parcelable.Creator<ServicePaymentDTO> {
        override fun createFromParcel(parcel: Parcel): ServicePaymentDTO {
            // Only parentServiceId may come back null; any other string read as null throws here
            // through !!.
            return ServicePaymentDTO(
                parcel.readString()!!, // id
                parcel.readString()!!, // serviceCategoryId
                parcel.readString(), // parentServiceId
                parcel.readString()!!, // name
                parcel.readString()!!, // label
                parcel.readString()!!, // sid
                parcel.readInt() != 0, // canBeScheduled
                parcel.readInt() != 0, // enabled
                parcel.readInt() != 0, // hidden
                parcel.readString()!!, // logo
                parcel.readInt() != 0, // isExpress
                parcel.readSerializable() as Date // createdAt
            )
        }

        override fun newArray(size: Int): Array<ServicePaymentDTO?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(serviceCategoryId)
        parcel.writeString(parentServiceId)
        parcel.writeString(name)
        parcel.writeString(label)
        parcel.writeString(sid)
        // Booleans are written as 1 or 0 and read back as != 0, so any nonzero int means true.
        parcel.writeInt(if (canBeScheduled) 1 else 0)
        parcel.writeInt(if (enabled) 1 else 0)
        parcel.writeInt(if (hidden) 1 else 0)
        parcel.writeString(logo)
        parcel.writeInt(if (isExpress) 1 else 0)
        // The date travels as a Serializable and is cast back to Date on read.
        parcel.writeSerializable(createdAt)
    }
}
