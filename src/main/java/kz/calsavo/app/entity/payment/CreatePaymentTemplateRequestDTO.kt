/*
 * Carries a paymentId and a paymentTemplateName and writes both strings into a Parcel in that
 * order.
 */
package kz.calsavo.app.entity.payment

import android.os.Parcel
import android.os.Parcelable

data class CreatePaymentTemplateRequestDTO(
    val paymentId: String,
    val paymentTemplateName: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(paymentId)
            writeString(paymentTemplateName)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<CreatePaymentTemplateRequestDTO> {
        override fun createFromParcel(parcel: Parcel): CreatePaymentTemplateRequestDTO {
            return with(parcel) {
                // Reads are positional, so the first string becomes paymentId. A null in either
                // slot makes !! throw NullPointerException.
                CreatePaymentTemplateRequestDTO(
                    readString()!!,
                    readString()!!
                )
            }
        }

        override fun newArray(size: Int): Array<CreatePaymentTemplateRequestDTO?> = arrayOfNulls(size)
    }
}
