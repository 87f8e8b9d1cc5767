/*
 * Makes a legal-entity transfer product parcelable so it can be passed between Android components.
 * The CREATOR must read fields in exactly the order writeToParcel writes them, with the nested
 * details last through their own parcel code.
 */
package kz.calsavo.app.entity.transfer

import android.os.Parcel
import android.os.Parcelable

data class ForteLegalAccount(
    override val productId: String,
    override val productType: TransferProductType,
    override val logo: String,
    val productDetailedType: String? = null,
    val productDetails: ForteLegalAccountDetails
): TransferProduct() {

    companion object CREATOR : Parcelable.Creator<ForteLegalAccount> {
        override fun createFromParcel(parcel: Parcel): ForteLegalAccount {
            // The !! on productId, type and logo assume non-null values were written;
            // productDetailedType may come back null.
            return ForteLegalAccount(
                parcel.readString()!!,
                TransferProductType.valueOf(parcel.readString()!!),
                parcel.readString()!!,
                parcel.readString(),
                ForteLegalAccountDetails.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<ForteLegalAccount?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(productId)
        // The enum is stored by name, so valueOf throws on read if a constant is renamed or
        // missing.
        parcel.writeString(productType.name)
        parcel.writeString(logo)
        parcel.writeString(productDetailedType)
        productDetails.writeToParcel(parcel, flags)
    }
}
