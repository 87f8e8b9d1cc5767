/*
 * Wraps a single PaymentTemplateV2 and makes it Parcelable by handing both writing and reading to
 * that template's own parceling.
 */
package kz.calsavo.app.entity.payment

import android.os.Parcel
import android.os.Parcelable

data class EditPaymentTemplateResponseDTO(val paymentTemplate: PaymentTemplateV2) : Parcelable {
    constructor(parcel: Parcel) : this(
        PaymentTemplateV2.CREATOR.createFromParcel(parcel),
    )

    override fun describeContents(): Int {
        return 0
    }

    /**
     * No header is written, so the parcel layout is exactly the template's own, and the
     * constructor must read it back with PaymentTemplateV2.CREATOR.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        paymentTemplate.writeToParcel(parcel, flags)
    }

    companion object CREATOR : Parcelable.Creator<EditPaymentTemplateResponseDTO> {
        override fun createFromParcel(parcel: Parcel): EditPaymentTemplateResponseDTO {
            return EditPaymentTemplateResponseDTO(parcel)
        }

        override fun newArray(size: Int): Array<EditPaymentTemplateResponseDTO?> {
            return arrayOfNulls(size)
        }
    }
}
