/*
 * Describes a card used as a payment template source, with an optional integer detailed type and
 * IBAN. It is parcelled in the order id, type name, flagged detailed type, IBAN, which the Parcel
 * constructor mirrors.
 */
package kz.calsavo.app.entity.payment

import android.os.Parcel
import android.os.Parcelable

data class ForteCardPaymentSource(
    override val productId: String,
    override val productType: PaymentProductTypeSource,
    val productDetailedType: Int? = null,
    val iban: String? = null
) : PaymentTemplateSource(), Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        PaymentProductTypeSource.valueOf(parcel.readString()!!),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(productId)
        parcel.writeString(productType.name)
        productDetailedType?.let { parcel.writeInt(1); parcel.writeInt(it) }
            ?: parcel.writeInt(0)
        parcel.writeString(iban)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ForteCardPaymentSource> {
        override fun createFromParcel(parcel: Parcel): ForteCardPaymentSource {
            return ForteCardPaymentSource(parcel)
        }

        override fun newArray(size: Int): Array<ForteCardPaymentSource?> {
            return arrayOfNulls(size)
        }
    }
}
