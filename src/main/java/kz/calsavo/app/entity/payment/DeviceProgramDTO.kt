/*
 * Holds a code and a map of string parameters, and writes them to a Parcel as the code, an entry
 * count, then each key followed by its value. Creator reads the same sequence back.
 */
package kz.calsavo.app.entity.payment

import android.os.Parcel
import android.os.Parcelable

import java.util.LinkedHashMap

data class DeviceProgramDTO(
    val code: String,
    val parameters: Map<String, String>
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeInt(parameters.size)
        parameters.entries.forEach { parcel.writeString(it.key); parcel.writeString(it.value) }
    }

    class Creator : Parcelable.Creator<DeviceProgramDTO> {
        override fun createFromParcel(parcel: Parcel): DeviceProgramDTO {
            val code = parcel.readString()!!
            val size = parcel.readInt()
            // LinkedHashMap keeps entries in the order they were written, and the count serves as
            // its initial capacity. A count of zero yields an empty map.
            val parameters = LinkedHashMap<String, String>(size)
            for (i in 0 until size) {
                parameters[parcel.readString()!!] = parcel.readString()!!
            }
            return DeviceProgramDTO(
                code,
                parameters
            )
        }

        override fun newArray(size: Int): Array<DeviceProgramDTO?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeviceProgramDTO> = Creator()
    }
}
