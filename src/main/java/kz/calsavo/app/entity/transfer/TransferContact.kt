/*
 * Parcels a transfer contact product: its id, type and logo, an optional detailed type and a
 * nested details object. Fields are written in order and CREATOR reads them back in that same
 * order.
 */
package kz.calsavo.app.entity.transfer

import android.os.Parcel
import android.os.Parcelable

data class TransferContact(
    override val productId: String,
    override val productType: TransferProductType,
    override val logo: String,
    val productDetailedType: String? = null,
    val productDetails: TransferContactDetails
) : TransferProduct(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(productId)
        // Stored by enum name and restored with valueOf, which throws on an unknown name.
        parcel.writeString(productType.name)
        parcel.writeString(logo)
        parcel.writeString(productDetailedType)
        // Details are non-null, so they are written inline with no presence flag and read last by
        // TransferContactDetails.CREATOR.
        productDetails.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<TransferContact> {
        override fun createFromParcel(parcel: Parcel): TransferContact {
            return TransferContact(
                productId = parcel.readString()!!,
                productType = TransferProductType.valueOf(parcel.readString()!!),
                logo = parcel.readString()!!,
                productDetailedType = parcel.readString(),
                productDetails = TransferContactDetails.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<TransferContact?> {
            return arrayOfNulls(size)
        }
    }
}
