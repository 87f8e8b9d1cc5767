/*
 * Defines a transfer product backed by an account, with ForteAccountDetails nested inside, and
 * flattens it to and from a Parcel in a fixed field order. Enum fields are written by name and
 * rebuilt with valueOf, which throws if the name matches no constant.
 */
package kz.calsavo.app.entity.transfer

import android.os.Parcel
import android.os.Parcelable

import kz.calsavo.app.entity.AccountType

data class ForteAccount(
    override val productId: String,
    override val productType: TransferProductType,
    override val logo: String,
    val productDetailedType: AccountType? = null,
    val productDetails: ForteAccountDetails,
): TransferProduct() {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(productId)
        writeString(productType.name)
        writeString(logo)
        // An int flag comes before the optional enum. A 0 means null and no name follows, and a 1
        // means a name string follows. createFromParcel reads the flag first to decide whether to
        // read a name.
        if (productDetailedType == null) writeInt(0)
        else {
            writeInt(1)
            writeString(productDetailedType.name)
        }
        productDetails.writeToParcel(this, flags)
    }

    companion object CREATOR : Parcelable.Creator<ForteAccount> {
        override fun createFromParcel(parcel: Parcel): ForteAccount {
            return with(parcel) {
                ForteAccount(
                    productId = readString()!!,
                    productType = TransferProductType.valueOf(readString()!!),
                    logo = readString()!!,
                    productDetailedType = if (readInt() == 0) null else AccountType.valueOf(readString()!!),
                    productDetails = ForteAccountDetails.createFromParcel(this),
                )
            }
        }

        override fun newArray(size: Int): Array<ForteAccount?> = arrayOfNulls(size)
    }
}
