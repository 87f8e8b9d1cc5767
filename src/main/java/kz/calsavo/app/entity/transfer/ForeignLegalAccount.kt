/*
 * Defines a transfer product for a foreign legal account, with an optional detailed type and
 * nested name and bank details, that can pass through an Android Parcel. writeToParcel and
 * createFromParcel must handle the same fields in the same order, ending with the details written
 * inline.
 */
package kz.calsavo.app.entity.transfer

import android.os.Parcel
import android.os.Parcelable

data class ForeignLegalAccount(
    override val productId: String,
    override val productType: TransferProductType,
    override val logo: String,
    val productDetailedType: String? = null,
    val productDetails: ForeignLegalAccountDetails,
) : TransferProduct() {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(productId)
        writeString(productType.name)
        writeString(logo)
        // A null productDetailedType is written as a null string and read back as null, so no
        // presence flag is needed here.
        writeString(productDetailedType)
        productDetails.writeToParcel(this, flags)
    }

    companion object CREATOR : Parcelable.Creator<ForeignLegalAccount> {
        override fun createFromParcel(parcel: Parcel): ForeignLegalAccount {
            return with(parcel) {
                ForeignLegalAccount(
                    productId = readString()!!,
                    productType = TransferProductType.valueOf(readString()!!),
                    logo = readString()!!,
                    productDetailedType = readString(),
                    productDetails = ForeignLegalAccountDetails.createFromParcel(this)
                )
            }
        }

        override fun newArray(size: Int): Array<ForeignLegalAccount?> = arrayOfNulls(size)
    }
}
