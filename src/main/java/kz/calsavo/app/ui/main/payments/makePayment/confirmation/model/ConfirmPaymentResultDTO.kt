/*
 * Holds the result of confirming a payment and converts it to and from an Android Parcel, writing
 * and reading fields in one fixed order.
 */
package kz.calsavo.app.ui.main.payments.makePayment.confirmation.model

import android.os.Parcel
import android.os.Parcelable

import kz.calsavo.app.entity.payment.PaymentStatusDTO
import kz.calsavo.app.ui.main.payments.makePayment.service.pay.model.InputDetails

data class ConfirmPaymentResultDTO(
    val paymentId: String,
    val status: PaymentStatusDTO,
    val canCreateTemplate: Boolean,
    val canCreateRegularTemplate: Boolean,
    val inputDetails: List<InputDetails>
) : Parcelable {
    /**
     * Reads must follow writeToParcel's order exactly; reordering either side shifts every later
     * field.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        PaymentStatusDTO.valueOf(parcel.readString()!!),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        (1..parcel.readInt()).map { InputDetails.CREATOR.createFromParcel(parcel) }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(paymentId)
        parcel.writeString(status.name)
        // Booleans go as 1 or 0; any nonzero int reads back true.
        parcel.writeInt(if (canCreateTemplate) 1 else 0)
        parcel.writeInt(if (canCreateRegularTemplate) 1 else 0)
        parcel.writeInt(inputDetails.size)
        inputDetails.map {
            it.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ConfirmPaymentResultDTO> {
        override fun createFromParcel(parcel: Parcel): ConfirmPaymentResultDTO {
            return ConfirmPaymentResultDTO(parcel)
        }

        override fun newArray(size: Int): Array<ConfirmPaymentResultDTO?> {
            return arrayOfNulls(size)
        }
    }
}
