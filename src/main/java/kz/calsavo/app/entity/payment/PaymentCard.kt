package kz.calsavo.app.entity.payment

import android.os.Parcel
import android.os.Parcelable

data class PaymentCard(
    override val productId: String,
    override val productType: PaymentProductType,
    override var productAlias: String? = null,
    override val logo: String,
    val productDetailedType: Int,
    val productDetails: PaymentCardDetails
) : PaymentProduct(), Parcelable {
    /**
     * Mirrors writeToParcel field by field. productType is restored by name through valueOf, which
     * throws IllegalArgumentException on an unknown name.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        PaymentProductType.valueOf(parcel.readString()!!),
        parcel.readString(),
        parcel.readString()!!,
        parcel.readInt(),
        PaymentCardDetails.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(productId)
        parcel.writeString(productType.name)
        parcel.writeString(productAlias)
        parcel.writeString(logo)
        parcel.writeInt(productDetailedType)
        // Details are written inline, not via writeParcelable, so no class name precedes them. The
        // reader must call PaymentCardDetails.CREATOR directly at this same position.
        productDetails.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PaymentCard> {
        override fun createFromParcel(parcel: Parcel): PaymentCard {
            return PaymentCard(parcel)
        }

        override fun newArray(size: Int): Array<PaymentCard?> {
            return arrayOfNulls(size)
        }
    }
}
