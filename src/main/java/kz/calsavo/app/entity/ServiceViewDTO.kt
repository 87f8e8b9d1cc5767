/*
 * Carries a service's sid, name and position between Android components as a Parcel; the Parcel
 * constructor reads fields in exactly the order writeToParcel writes them, and CREATOR rebuilds
 * instances through it.
 */
package kz.calsavo.app.entity

import android.os.Parcel
import android.os.Parcelable

data class ServiceViewDTO(
    val sid: String,
    val name: String,
    val position: Int
) : Parcelable {
    /**
     * Throws if either string was written as null, since both properties are non-null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(sid)
        parcel.writeString(name)
        parcel.writeInt(position)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ServiceViewDTO> {
        override fun createFromParcel(parcel: Parcel): ServiceViewDTO {
            return ServiceViewDTO(parcel)
        }

        override fun newArray(size: Int): Array<ServiceViewDTO?> {
            return arrayOfNulls(size)
        }
    }
}
