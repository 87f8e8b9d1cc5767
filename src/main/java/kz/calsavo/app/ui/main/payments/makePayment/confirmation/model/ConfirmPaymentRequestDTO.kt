/*
 * Carries a payment id and a confirmation method as a Parcelable, written and read back as two
 * strings in the same order.
 */
package kz.calsavo.app.ui.main.payments.makePayment.confirmation.model

import android.os.Parcel
import android.os.Parcelable

data class ConfirmPaymentRequestDTO(
    val paymentId: String,
    val method: String
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(paymentId)
        parcel.writeString(method)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ConfirmPaymentRequestDTO> {
        override fun createFromParcel(parcel: Parcel): ConfirmPaymentRequestDTO {
            // Both strings are read in write order and asserted non-null. A parcel that holds null
            // for either one makes the read throw NullPointerException.
            return ConfirmPaymentRequestDTO(
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<ConfirmPaymentRequestDTO?> {
            return arrayOfNulls(size)
        }
    }
}
