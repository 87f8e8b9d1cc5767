/*
 * Holds one service entry that Gson builds from JSON and that can be written to and read from a
 * Parcel by hand. writeToParcel writes the fields in constructor order, and
 * Creator.createFromParcel reads them back in exactly that order, so the two must change together.
 * Booleans are stored as ints, with 1 for true and 0 for false.
 */
package kz.calsavo.app.data.remote.model.service

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ServiceItemDTO(
    @SerializedName("id")
    val id: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("serviceLink")
    val serviceLink: String,
    @SerializedName("imgLink")
    val imgLink: String,
    @SerializedName("bottomImgLink")
    val bottomImgLink: String,
    @SerializedName("serviceLinkType")
    val serviceLinkType: String,
    @SerializedName("navigation")
    val navigation: Boolean,
    @SerializedName("isVisible")
    var isVisible: Boolean,
    @SerializedName("order")
    var order: Int,
    @SerializedName("isChildAllowed")
    var isChildAllowed: Boolean,
    val webViewPermissions: ServicePermissions?
) : Parcelable {

    /**
     * The order of these writes is the parcel format, so a write that is reordered or inserted
     * here without the same change in createFromParcel shifts every later read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(serviceLink)
        parcel.writeString(imgLink)
        parcel.writeString(bottomImgLink)
        parcel.writeString(serviceLinkType)
        parcel.writeInt(if (navigation) 1 else 0)
        parcel.writeInt(if (isVisible) 1 else 0)
        parcel.writeInt(order)
        parcel.writeInt(if (isChildAllowed) 1 else 0)
        // Presence flag followed by the permissions' own parcel data
        parcel.writeInt(if (webViewPermissions != null) 1 else 0)
        webViewPermissions?.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<ServiceItemDTO> {
        /**
         * The six strings are read with non-null assertions, so a null string read from the parcel
         * throws here. Any non-zero int reads as true.
         */
        override fun createFromParcel(parcel: Parcel): ServiceItemDTO {
            return ServiceItemDTO(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readInt() != 0,
                if (parcel.readInt() != 0) ServicePermissions.CREATOR.createFromParcel(parcel) else null,
            )
        }

        /**
         * Returns size null slots: for example, a size of 3 gives [null, null, null].
         */
        override fun newArray(size: Int): Array<ServiceItemDTO?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field named CREATOR, the name that Android's Parcel
         * machinery looks up.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ServiceItemDTO> = Creator()
    }
}
