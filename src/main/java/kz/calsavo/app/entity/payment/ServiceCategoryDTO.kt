/*
 * Holds a payment service category's id, sid, name and logo, and lets Android pass it between
 * components through a Parcel. writeToParcel writes the four strings in declaration order, and
 * CREATOR reads them back in that same order, so the two must change together.
 */
package kz.calsavo.app.entity.payment

import android.os.Parcel
import android.os.Parcelable

data class ServiceCategoryDTO(
    val id: String,
    val sid: String,
    val name: String,
    val logo: String
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<ServiceCategoryDTO> {
        override fun createFromParcel(parcel: Parcel): ServiceCategoryDTO {
            // Each field is asserted non-null, so a parcel holding a null string in any slot
            // throws here.
            return ServiceCategoryDTO(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<out ServiceCategoryDTO?> {
            return arrayOfNulls<ServiceCategoryDTO>(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(id)
            writeString(sid)
            writeString(name)
            writeString(logo)
        }
    }
}
