/*
 * Stores a code and a string map in a Parcel as the code, then the entry count, then each key
 * followed by its value, and CREATOR reads them back in that order into a mutable map. ServiceDTO
 * calls both sides directly inside its own stream after a presence marker.
 */
package kz.calsavo.app.entity

import android.os.Parcel
import android.os.Parcelable

data class ServiceDeviceProgramDTO(val code: String, val parameters: Map<String, String>) :
    Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        // The size lets the reader know how many key/value pairs to pull with repeat.
        parcel.writeInt(parameters.size)

        parameters.forEach { (key, value) ->
            parcel.writeString(key)
            parcel.writeString(value)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ServiceDeviceProgramDTO> {
        override fun createFromParcel(parcel: Parcel): ServiceDeviceProgramDTO {
            return ServiceDeviceProgramDTO(parcel.readString()!!,
                mutableMapOf<String, String>().also { map ->
                    repeat(parcel.readInt()) {
                        // The index is evaluated before the assigned value, so the key is read
                        // first, matching the write order.
                        map[parcel.readString()!!] = parcel.readString()!!
                    }
                })
        }

        override fun newArray(size: Int): Array<ServiceDeviceProgramDTO?> {
            return arrayOfNulls(size)
        }

    }
}
