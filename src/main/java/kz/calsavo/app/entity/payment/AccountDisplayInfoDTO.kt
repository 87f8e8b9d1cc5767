/*
 * Moves an account's number, client name and address, optional balance and a list of display
 * strings between Android components as a Parcelable. writeToParcel writes the fields in a fixed
 * order, and the Parcel constructor, reached through CREATOR, reads them back in exactly that
 * order.
 */
package kz.calsavo.app.entity.payment

import android.os.Parcel
import android.os.Parcelable

data class AccountDisplayInfoDTO (
        val number: String,
        val clientName: String? = "",
        val clientAddress: String? = "",
        val balance: Double? = null,
        val displayInfo: MutableList<String>
) : Parcelable {
    /**
     * Reads in the same order writeToParcel writes; the int read before balance says whether a
     * double follows.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt().let { if (it == 0) null else parcel.readDouble() },
            parcel.createStringArrayList()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(number)
        parcel.writeString(clientName)
        parcel.writeString(clientAddress)
        // A null balance is written as a lone 0, a present one as 1 then the value, so 12.5
        // becomes 1, 12.5.
        balance?.let {
            parcel.writeInt(1)
            parcel.writeDouble(it)
        } ?: parcel.writeInt(0)
        parcel.writeStringList(displayInfo)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AccountDisplayInfoDTO> {
            override fun createFromParcel(parcel: Parcel): AccountDisplayInfoDTO {
                return AccountDisplayInfoDTO(parcel)
            }

            override fun newArray(size: Int): Array<AccountDisplayInfoDTO?> {
                return arrayOfNulls(size)
            }
        }
    }
}
