/*
 * Describes another person's card as a Parcelable TransferProduct, like the account variant but
 * with an integer detailed type. Fields are written and read in the same order, ending with the
 * nested card details.
 */
package kz.calsavo.app.entity.transfer

import android.os.Parcel
import android.os.Parcelable

data class ThirdPersonForteCard(
    override val productId: String,
    override val productType: TransferProductType,
    override val logo: String,
    val productDetailedType: Int? = null,
    val productDetails: ThirdPersonCardDetails
) : TransferProduct() {
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!.let { TransferProductType.valueOf(it) },
        parcel.readString()!!,
        if (parcel.readInt() != 0) parcel.readInt() else null,
        ThirdPersonCardDetails.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(productId)
        parcel.writeString(productType.name)
        parcel.writeString(logo)
        // The inner writeInt(1) runs before this outer call, so a value of 7 writes 1 then 7,
        // while null writes a single 0. This matches the flag-then-value read in the constructor.
        parcel.writeInt(
            if (productDetailedType != null) {
                parcel.writeInt(1)
                productDetailedType
            } else 0
        )
        productDetails.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ThirdPersonForteCard> {
        override fun createFromParcel(parcel: Parcel): ThirdPersonForteCard {
            return ThirdPersonForteCard(parcel)
        }

        override fun newArray(size: Int): Array<ThirdPersonForteCard?> {
            return arrayOfNulls(size)
        }
    }
}
