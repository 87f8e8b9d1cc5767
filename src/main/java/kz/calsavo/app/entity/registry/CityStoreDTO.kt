/*
 * Carries a single city id as a Parcelable, writing and reading that one string.
 */
package kz.calsavo.app.entity.registry

import android.os.Parcel
import android.os.Parcelable

data class CityStoreDTO(val cityId: String) : Parcelable {

    companion object CREATOR : Parcelable.Creator<CityStoreDTO> {
        /**
         * Reads back the one string writeToParcel wrote; a null string in the parcel throws at !!.
         */
        override fun createFromParcel(parcel: Parcel): CityStoreDTO {
            return CityStoreDTO(
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<CityStoreDTO?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(cityId)
    }
}
