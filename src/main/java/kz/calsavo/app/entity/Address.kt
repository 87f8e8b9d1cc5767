/*
 * Parcelable address made of nullable string fields plus a nullable isDefault flag. writeToParcel
 * and the Creator must handle the fields in the same order, so adding or moving a field means
 * changing both.
 */
package kz.calsavo.app.entity

import android.os.Parcel
import android.os.Parcelable

data class Address(
        var id: String? = null,
        var region: String? = "",
        var city: String? = null,
        var street: String? = null,
        var cityId: String? = null,
        var house: String? = null,
        var isDefault: Boolean? = null,
        var flat: String? = null,
        var fullAddress: String? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(region)
        dest.writeString(city)
        dest.writeString(street)
        dest.writeString(cityId)
        dest.writeString(house)
        // Presence flag followed by the value
        if (isDefault == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isDefault!!) 1 else 0)
        }
        dest.writeString(flat)
        dest.writeString(fullAddress)
    }

    class Creator : Parcelable.Creator<Address> {
        override fun createFromParcel(source: Parcel): Address {
            return Address(
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    if (source.readInt() == 0) null else source.readInt() != 0,
                    source.readString(),
                    source.readString()
            )
        }

        override fun newArray(size: Int): Array<Address?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Address> = Creator()
    }
}
