/*
 * Carries an integer status and a text message. Both are flattened into a Parcel and rebuilt from
 * it in the same field order.
 */
package kz.calsavo.app.ui.main.profile.usecase

import android.os.Parcel
import android.os.Parcelable

data class TransactionsSecurityMethodResponseDTO(
    val status: Int,
    val message: String
): Parcelable
{
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(status)
        parcel.writeString(message)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TransactionsSecurityMethodResponseDTO> {
        override fun createFromParcel(parcel: Parcel): TransactionsSecurityMethodResponseDTO {
            // Fields are read in the order writeToParcel wrote them, the int and then the string.
            // Swapping them would misread the parcel, and a null message throws on the non-null
            // assertion.
            return TransactionsSecurityMethodResponseDTO(
                parcel.readInt(),
                parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<TransactionsSecurityMethodResponseDTO?> {
            return arrayOfNulls(size)
        }
    }

}
