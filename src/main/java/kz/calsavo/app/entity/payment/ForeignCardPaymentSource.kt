/*
 * Marks a foreign card as a payment template source. It is parcelled as two strings, the product
 * id and then the product type name, and the Parcel constructor reads them back in that order.
 */
package kz.calsavo.app.entity.payment

import android.os.Parcel
import android.os.Parcelable

data class ForeignCardPaymentSource(
    override val productId: String,
    override val productType: PaymentProductTypeSource
) : PaymentTemplateSource(), Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        PaymentProductTypeSource.valueOf(parcel.readString()!!)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(productId)
        // Only the enum name is stored. When reading, valueOf throws if the name matches no
        // constant.
        parcel.writeString(productType.name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ForeignCardPaymentSource> {
        override fun createFromParcel(parcel: Parcel): ForeignCardPaymentSource {
            return ForeignCardPaymentSource(parcel)
        }

        override fun newArray(size: Int): Array<ForeignCardPaymentSource?> {
            return arrayOfNulls(size)
        }
    }
}
