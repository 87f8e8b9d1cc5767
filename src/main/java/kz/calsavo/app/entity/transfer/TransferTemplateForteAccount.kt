/*
 * Describes a source account product for a transfer template and writes it to a Parcel as flat
 * fields followed by its nested account details. The CREATOR's read mirrors writeToParcel step by
 * step, so a change to either one must be repeated in the other.
 */
package kz.calsavo.app.entity.transfer

import android.os.Parcel
import android.os.Parcelable
import kz.calsavo.app.entity.AccountType

data class TransferTemplateForteAccount(
    override val productId: String,
    override val productType: TransferProductType,
    override val logo: String,
    override val productDetailedType: AccountType? = null,
    val productDetails: TransferTemplateForteAccountDetails
) : TransferTemplateSourceProduct() {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(productId)
        // The product type is written by enum name and rebuilt with valueOf, so renaming a
        // constant breaks reading parcels written before the rename.
        parcel.writeString(productType.name)
        parcel.writeString(logo)
        // Presence flag precedes the optional detailed type
        val productDetailedType = this.productDetailedType
        if (productDetailedType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(productDetailedType.name)
        }
        // The nested details are written inline after the flag block, which is why
        // createFromParcel hands the same parcel to the details CREATOR last.
        productDetails.writeToParcel(parcel, flags)
    }

    companion object CREATOR : Parcelable.Creator<TransferTemplateForteAccount> {
        override fun createFromParcel(parcel: Parcel): TransferTemplateForteAccount {
            return TransferTemplateForteAccount(
                parcel.readString()!!,
                TransferProductType.valueOf(parcel.readString()!!),
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else AccountType.valueOf(parcel.readString()!!),
                TransferTemplateForteAccountDetails.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<TransferTemplateForteAccount?> {
            return arrayOfNulls(size)
        }
    }
}
