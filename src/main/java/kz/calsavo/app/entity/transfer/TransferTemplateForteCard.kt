/*
 * Describes a card used as the source of a transfer template and converts it to and from an
 * Android Parcel. writeToParcel writes the three strings, then the optional detailed type, then
 * the nested card details. createFromParcel in the companion must read them back in exactly that
 * order, or every later field is misread.
 */
package kz.calsavo.app.entity.transfer

import android.os.Parcel
import android.os.Parcelable

data class TransferTemplateForteCard(
    override val productId: String,
    override val productType: TransferProductType,
    override val logo: String,
    override val productDetailedType: Int? = null,
    val productDetails: TransferTemplateForteCardDetails
) : TransferTemplateSourceProduct() {
    companion object CREATOR : Parcelable.Creator<TransferTemplateForteCard> {
        override fun createFromParcel(parcel: Parcel): TransferTemplateForteCard =
            TransferTemplateForteCard(
                parcel.readString()!!,
                TransferProductType.valueOf(parcel.readString()!!),
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else parcel.readInt(),
                TransferTemplateForteCardDetails.CREATOR.createFromParcel(parcel)
            )

        override fun newArray(size: Int): Array<TransferTemplateForteCard?> =
            arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(productId)
        parcel.writeString(productType.name)
        parcel.writeString(logo)
        // Presence flag, followed by the value when it is set
        val detailedType = productDetailedType
        if (detailedType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(detailedType)
        }
        productDetails.writeToParcel(parcel, flags)
    }
}
