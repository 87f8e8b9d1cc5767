/*
 * Represents a foreign card as a payment product, with hand-written Parcelable support. Unlike the
 * account types, its detailed type is a plain Int, and its details object is written last.
 */
package kz.calsavo.app.entity.payment

import android.os.Parcel
import android.os.Parcelable

data class PaymentForeignCard(
    override val productId: String,
    override val productType: PaymentProductType,
    override var productAlias: String? = null,
    override val logo: String,
    val productDetailedType: Int,
    val productDetails: PaymentForeignCardDetails
) : PaymentProduct() {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PaymentForeignCard> {
            // Reads fields in the order writeToParcel writes them, so the Int detailed type is
            // read before the nested details.
            override fun createFromParcel(parcel: Parcel) = PaymentForeignCard(
                parcel.readString()!!,
                PaymentProductType.valueOf(parcel.readString()!!),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readInt(),
                PaymentForeignCardDetails.CREATOR.createFromParcel(parcel)
            )

            override fun newArray(size: Int) = arrayOfNulls<PaymentForeignCard>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(productId)
        dest.writeString(productType.name)
        dest.writeString(productAlias)
        dest.writeString(logo)
        dest.writeInt(productDetailedType)
        // The nested details come last, so PaymentForeignCardDetails.CREATOR consumes the
        // remaining bytes of this object.
        productDetails.writeToParcel(dest, flags)
    }
}
