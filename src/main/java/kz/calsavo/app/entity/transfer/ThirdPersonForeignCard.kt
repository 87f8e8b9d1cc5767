/*
 * Describes a foreign card used as a TransferProduct and makes it Parcelable. Fields are written
 * as productId, productType name, logo, a flagged optional productDetailedType, and finally the
 * nested details. CREATOR reads them back in exactly that order.
 */
package kz.calsavo.app.entity.transfer

import android.os.Parcel
import android.os.Parcelable

/**
 * Данные по иностранной карте
 */
data class ThirdPersonForeignCard(
    override val productId: String,
    override val productType: TransferProductType,
    override val logo: String,
    val productDetailedType: Int? = null,
    val productDetails: ThirdPersonForeignCardDetails
) : TransferProduct() {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ThirdPersonForeignCard> = object : Parcelable.Creator<ThirdPersonForeignCard> {
            // productType is rebuilt from its enum name through valueOf. The detailed type is read
            // only when the preceding flag is nonzero.
            override fun createFromParcel(parcel: Parcel): ThirdPersonForeignCard {
                return ThirdPersonForeignCard(
                    productId = parcel.readString()!!,
                    productType = TransferProductType.valueOf(parcel.readString()!!),
                    logo = parcel.readString()!!,
                    productDetailedType = if (parcel.readInt() == 0) null else parcel.readInt(),
                    productDetails = ThirdPersonForeignCardDetails.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<ThirdPersonForeignCard?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(productId)
        parcel.writeString(productType.name)
        parcel.writeString(logo)
        // For example, null writes just 0, while 3 writes 1 and then 3, so the reader consumes two
        // ints.
        productDetailedType.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(it)
            }
        }
        // The details come last and are written inline, so ThirdPersonForeignCardDetails.CREATOR
        // must start reading at this position.
        productDetails.writeToParcel(parcel, flags)
    }
}
