/*
 * Wraps one PaymentTemplateV2 and hands parceling entirely to that template's own writeToParcel
 * and CREATOR, adding no fields of its own.
 */
package kz.calsavo.app.entity.payment

import android.os.Parcel
import android.os.Parcelable

data class CreatePaymentTemplateResponseDTO(
    val paymentTemplate: PaymentTemplateV2
): Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        paymentTemplate.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<CreatePaymentTemplateResponseDTO> {
        override fun createFromParcel(parcel: Parcel): CreatePaymentTemplateResponseDTO {
            // Nothing extra is read, so this parcel layout is exactly the template's layout.
            return CreatePaymentTemplateResponseDTO(PaymentTemplateV2.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<CreatePaymentTemplateResponseDTO?> = arrayOfNulls(size)
    }
}
