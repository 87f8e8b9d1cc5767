/*
 * Describes an edit to an invoice in which every field is optional, with null meaning the field is
 * not given, and parcels it so that null stays distinct from false. The name goes as a nullable
 * string. Each Boolean goes as a presence marker and then, only when a value is present, as 1 or
 * 0. Creator reads each marker before it decides whether to read a value.
 */
package kz.calsavo.app.entity.payment

import android.os.Parcel
import android.os.Parcelable

data class EditInvoiceRequestDTO(
    val name: String? = null,
    val isSubscribedToInvoices: Boolean? = null,
    val isSeen: Boolean? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        // Each nullable flag is preceded by an int telling whether a value follows
        if (isSubscribedToInvoices == null) {
            // Example: isSubscribedToInvoices = false writes 1 then 0, while null writes only 0.
            // An absent value takes one int and a present one takes two.
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isSubscribedToInvoices) 1 else 0)
        }
        if (isSeen == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isSeen) 1 else 0)
        }
    }

    class Creator : Parcelable.Creator<EditInvoiceRequestDTO> {
        override fun createFromParcel(parcel: Parcel): EditInvoiceRequestDTO {
            val name = parcel.readString()
            val isSubscribedToInvoices: Boolean?
            val subscribedToInvoicesMarker = parcel.readInt()
            if (subscribedToInvoicesMarker == 0) {
                isSubscribedToInvoices = null
            } else {
                // Any nonzero int reads as true.
                isSubscribedToInvoices = parcel.readInt() != 0
            }
            val isSeen: Boolean?
            val seenMarker = parcel.readInt()
            if (seenMarker == 0) {
                isSeen = null
            } else {
                isSeen = parcel.readInt() != 0
            }
            return EditInvoiceRequestDTO(
                name,
                isSubscribedToInvoices,
                isSeen
            )
        }

        override fun newArray(size: Int): Array<EditInvoiceRequestDTO?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EditInvoiceRequestDTO> = Creator()
    }
}
