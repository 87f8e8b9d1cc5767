/*
 * Holds a request to edit a saved payment template. Only templateId is required, and every other
 * field stays null unless it is set. As a Parcelable, writeToParcel flattens the fields in a fixed
 * order, and the Parcel constructor, reached through CREATOR.createFromParcel, reads them back in
 * that same order.
 */
package kz.calsavo.app.entity.payment

import android.os.Parcel
import android.os.Parcelable
import kz.calsavo.app.entity.Currency

data class EditPaymentTemplateRequestDTO(
    val templateId: String,
    val name: String? = null,
    val sourceProductId: String? = null,
    val sourceCardAccountIban: String? = null,
    val sourceProductType: String? = null,
    val sourceProductDetailedType: String? = null,
    val amount: Double? = null,
    val currency: Currency? = null,
    val isSubscribedToInvoices: Boolean? = null,
) : Parcelable {
    /**
     * Reads the fields in exactly the order writeToParcel wrote them. Each nullable number,
     * currency or flag comes after an int that is 0 for null, so that int must be read first.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        if (parcel.readInt() == 0) null else Currency.valueOf(parcel.readString()!!),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(templateId)
        parcel.writeString(name)
        parcel.writeString(sourceProductId)
        parcel.writeString(sourceCardAccountIban)
        parcel.writeString(sourceProductType)
        parcel.writeString(sourceProductDetailedType)
        // An amount of 12.5 is written as the int 1 followed by 12.5, while null is written as the
        // single int 0.
        if (amount != null) {
            parcel.writeInt(1)
            parcel.writeDouble(amount)
        } else {
            parcel.writeInt(0)
        }
        if (currency != null) {
            parcel.writeInt(1)
            parcel.writeString(currency.name)
        } else {
            parcel.writeInt(0)
        }
        // True becomes the ints 1 then 1, false becomes 1 then 0, and null becomes a lone 0.
        if (isSubscribedToInvoices != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (isSubscribedToInvoices) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EditPaymentTemplateRequestDTO> {
        override fun createFromParcel(parcel: Parcel): EditPaymentTemplateRequestDTO {
            return EditPaymentTemplateRequestDTO(parcel)
        }

        override fun newArray(size: Int): Array<EditPaymentTemplateRequestDTO?> {
            return arrayOfNulls(size)
        }
    }
}
