/*
 * Holds one city entry (code, name, branch, language, sort order, delivery flag), which can be
 * written to and rebuilt from an Android Parcel.
 */
package kz.calsavo.app.entity.registry

import android.os.Parcel
import android.os.Parcelable

data class CityItemDTO(
    val id: String,
    val code: String,
    val name: String,
    val branchName: String,
    val lang: String,
    val order: Int,
    val hasDelivery: Boolean
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<CityItemDTO> {
        /**
         * Reads values in the same order writeToParcel writes them, so reordering either side puts
         * every later field in the wrong place; a null string throws at !!.
         */
        override fun createFromParcel(parcel: Parcel): CityItemDTO {
            return CityItemDTO(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<CityItemDTO?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(code)
        dest.writeString(name)
        dest.writeString(branchName)
        dest.writeString(lang)
        dest.writeInt(order)
        // Stored as 1 or 0; reading treats any nonzero value as true.
        dest.writeInt(if (hasDelivery) 1 else 0)
    }
}
