/*
 * Describes an SMP recipient by id, bank name and logo URL, and parcels these as three strings.
 */
package kz.calsavo.app.domain.transfers.smp

import android.os.Parcel
import android.os.Parcelable

data class SmpRecipient(
    val id: String,
    val bankName: String,
    val logoUrl: String,
) : Parcelable {

    /**
     * Reads the strings in the write order id, bank name, logo URL; swapping either order mixes up
     * the fields, and a null string throws.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(bankName)
        parcel.writeString(logoUrl)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<SmpRecipient> {
        override fun createFromParcel(parcel: Parcel): SmpRecipient {
            return SmpRecipient(parcel)
        }

        override fun newArray(size: Int): Array<SmpRecipient?> {
            return arrayOfNulls(size)
        }
    }
}
