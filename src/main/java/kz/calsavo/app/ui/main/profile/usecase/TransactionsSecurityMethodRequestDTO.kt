/*
 * Carries the chosen transaction security method as a single string that can be passed through an
 * Android Parcel.
 */
package kz.calsavo.app.ui.main.profile.usecase

import android.os.Parcel
import android.os.Parcelable

data class TransactionsSecurityMethodRequestDTO(
    val method: String
): Parcelable
{
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(method)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TransactionsSecurityMethodRequestDTO> {
        override fun createFromParcel(parcel: Parcel): TransactionsSecurityMethodRequestDTO {
            // Reads back the one string that writeToParcel wrote. The non-null assertion throws if
            // the parcel holds null in that slot.
            return TransactionsSecurityMethodRequestDTO(
                parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<TransactionsSecurityMethodRequestDTO?> {
            return arrayOfNulls(size)
        }
    }

}
