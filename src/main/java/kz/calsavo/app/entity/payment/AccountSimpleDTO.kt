/*
 * Moves an account's number, client name and address, optional balance, a notification text and a
 * balance title between Android components as a Parcelable. writeToParcel and the Parcel
 * constructor, reached through CREATOR, keep one shared field order, and the balance travels
 * behind a presence flag.
 */
package kz.calsavo.app.entity.payment

import android.os.Parcel
import android.os.Parcelable

data class AccountSimpleDTO (
        val number: String,
        val clientName: String?,
        val clientAddress: String?,
        val balance: Double? = null,
        val notification: String? = null,
        val balanceTitle: String?
) : Parcelable {
    /**
     * Order here mirrors writeToParcel: three strings, the balance flag and optional double, then
     * notification and balanceTitle.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt().let { if (it == 0) null else parcel.readDouble() },
            parcel.readString(),
            parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(number)
        parcel.writeString(clientName)
        parcel.writeString(clientAddress)
        // A 0 flag means no balance; 1 is followed by the value, so 7.5 becomes 1, 7.5.
        balance?.let {
            parcel.writeInt(1)
            parcel.writeDouble(it)
        } ?: parcel.writeInt(0)
        parcel.writeString(notification)
        parcel.writeString(balanceTitle)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AccountSimpleDTO> {
            override fun createFromParcel(parcel: Parcel): AccountSimpleDTO {
                return AccountSimpleDTO(parcel)
            }

            override fun newArray(size: Int): Array<AccountSimpleDTO?> {
                return arrayOfNulls(size)
            }
        }
    }
}
