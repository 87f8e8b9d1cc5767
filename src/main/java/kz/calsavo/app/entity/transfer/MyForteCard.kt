/*
 * Parcels a card transfer product for passing between Android components. The write and read steps
 * mirror each other field by field, and the card details go last through their own parcel code, so
 * both sides must keep that order.
 */
package kz.calsavo.app.entity.transfer

import android.os.Parcel
import android.os.Parcelable

data class MyForteCard(
    override val productId: String,
    override val productType: TransferProductType,
    override val logo: String,
    val productDetailedType: Int? = null,
    val productDetails: MyForteCardDetails
) : TransferProduct() {

    companion object CREATOR : Parcelable.Creator<MyForteCard> {
        override fun createFromParcel(parcel: Parcel): MyForteCard {
            return MyForteCard(
                parcel.readString()!!,
                TransferProductType.valueOf(parcel.readString()!!),
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else parcel.readInt(),
                MyForteCardDetails.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<MyForteCard?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(productId)
        parcel.writeString(productType.name)
        parcel.writeString(logo)
        productDetailedType?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: run {
            parcel.writeInt(0)
        }
        productDetails.writeToParcel(parcel, flags)
    }
}
