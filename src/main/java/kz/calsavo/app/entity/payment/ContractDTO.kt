/*
 * Stores one contract's id, number, abonentName and amount, and converts them to an Android Parcel
 * and back. writeToParcel writes the four fields in a fixed order, and the CREATOR reads them back
 * positionally in that same order, so both sides must change together.
 */
package kz.calsavo.app.entity.payment

import android.os.Parcel
import android.os.Parcelable

data class ContractDTO(val id: String, val number: String, val abonentName: String, val amount: Double) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(id)
            writeString(number)
            writeString(abonentName)
            writeDouble(amount)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ContractDTO> {
        override fun createFromParcel(parcel: Parcel): ContractDTO {
            return with(parcel) {
                // Each !! throws NullPointerException if a string slot holds null.
                ContractDTO(
                    readString()!!,
                    readString()!!,
                    readString()!!,
                    readDouble()
                )
            }
        }

        override fun newArray(size: Int): Array<ContractDTO?> = arrayOfNulls(size)
    }
}
