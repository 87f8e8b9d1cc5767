/*
 * Describes another person's account as a TransferProduct and makes it Parcelable. writeToParcel
 * emits productId, the type name, logo, an optional detailed type and then the nested account
 * details. The private constructor reads them back in the same sequence, so changing one side
 * without the other shifts every later field.
 */
package kz.calsavo.app.entity.transfer

import android.os.Parcel
import android.os.Parcelable
import kz.calsavo.app.entity.AccountType

data class ThirdPersonForteAccount(
    override val productId: String,
    override val productType: TransferProductType,
    override val logo: String,
    val productDetailedType: AccountType? = null,
    val productDetails: ThirdPersonAccountDetails
) : TransferProduct() {
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!.let { TransferProductType.valueOf(it) },
        parcel.readString()!!,
        if (parcel.readInt() != 0) AccountType.valueOf(parcel.readString()!!) else null,
        ThirdPersonAccountDetails.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(productId)
        parcel.writeString(productType.name)
        parcel.writeString(logo)
        if (productDetailedType != null) {
            parcel.writeInt(1)
            parcel.writeString(productDetailedType.name)
        } else {
            parcel.writeInt(0)
        }
        // The nested details go last and read their own fields straight from the shared parcel, so
        // they must stay after the optional type.
        productDetails.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ThirdPersonForteAccount> {
        override fun createFromParcel(parcel: Parcel): ThirdPersonForteAccount {
            return ThirdPersonForteAccount(parcel)
        }

        override fun newArray(size: Int): Array<ThirdPersonForteAccount?> {
            return arrayOfNulls(size)
        }
    }
}
