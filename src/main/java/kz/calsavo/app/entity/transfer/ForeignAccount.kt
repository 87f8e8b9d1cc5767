/*
 * Carries a transfer product backed by a foreign account, with an optional detailed type string
 * and nested name and bank details, and converts it to and from a Parcel. writeToParcel and the
 * private parcel constructor must keep the same field order, because Parcel reads are positional.
 */
package kz.calsavo.app.entity.transfer

import android.os.Parcel
import android.os.Parcelable

data class ForeignAccount(
    override val productId: String,
    override val productType: TransferProductType,
    override val logo: String,
    val productDetailedType: String? = null,
    val productDetails: ForeignAccountDetails
) : TransferProduct(), Parcelable {

    /**
     * Reads fields in writeToParcel order. A null id, type or logo throws, and a type name that
     * matches no TransferProductType constant fails in valueOf.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        TransferProductType.valueOf(parcel.readString()!!),
        parcel.readString()!!,
        parcel.readString(),
        ForeignAccountDetails.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(productId)
        parcel.writeString(productType.name)
        parcel.writeString(logo)
        parcel.writeString(productDetailedType)
        productDetails.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ForeignAccount> {
        override fun createFromParcel(parcel: Parcel): ForeignAccount {
            return ForeignAccount(parcel)
        }

        override fun newArray(size: Int): Array<ForeignAccount?> {
            return arrayOfNulls(size)
        }
    }
}
