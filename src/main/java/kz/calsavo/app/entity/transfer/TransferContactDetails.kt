/*
 * Holds a contact's short client name, bank name, bank logo and bin, all nullable, and parcels
 * them as four strings in declaration order. There is no presence flag, because writeString and
 * readString carry null themselves. This lets TransferContact embed the details inline.
 */
package kz.calsavo.app.entity.transfer

import android.os.Parcel
import android.os.Parcelable

data class TransferContactDetails(
    val shortClientName: String?,
    val bankName: String?,
    val bankLogo: String?,
    val bin: String?,
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(shortClientName)
        parcel.writeString(bankName)
        parcel.writeString(bankLogo)
        parcel.writeString(bin)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<TransferContactDetails> {
        override fun createFromParcel(parcel: Parcel): TransferContactDetails {
            // Read order must match writeToParcel exactly. All four fields are strings, so
            // swapping two would silently swap their values.
            return TransferContactDetails(
                shortClientName = parcel.readString(),
                bankName = parcel.readString(),
                bankLogo = parcel.readString(),
                bin = parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<TransferContactDetails?> {
            return arrayOfNulls(size)
        }
    }
}
