/*
 * Mirrors ForeignAccount for foreign cards, with an integer detailed type and card details. Each
 * field is parcelled in a fixed order that the private constructor reads back.
 */
package kz.calsavo.app.entity.transfer

import android.os.Parcel
import android.os.Parcelable

data class ForeignCard(
    override val productId: String,
    override val productType: TransferProductType,
    override val logo: String,
    val productDetailedType: Int? = null,
    val productDetails: ForeignCardDetails
) : TransferProduct(), Parcelable {

    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        TransferProductType.valueOf(parcel.readString()!!),
        parcel.readString()!!,
        if (parcel.readInt() == 0) null else parcel.readInt(),
        ForeignCardDetails.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(productId)
        parcel.writeString(productType.name)
        parcel.writeString(logo)
        // presence flag precedes the nullable value
        if (productDetailedType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(productDetailedType)
        }
        // Details are written last and without a flag, so ForeignCardDetails starts reading at the
        // current parcel position.
        productDetails.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ForeignCard> {
        override fun createFromParcel(parcel: Parcel): ForeignCard {
            return ForeignCard(parcel)
        }

        override fun newArray(size: Int): Array<ForeignCard?> {
            return arrayOfNulls(size)
        }
    }
}
