/*
 * Represents a current account as a payment product and makes it Parcelable by hand. writeToParcel
 * and CREATOR.createFromParcel are a pair: the reader must consume the fields in exactly the order
 * the writer emits them.
 */
package kz.calsavo.app.entity.payment

import android.os.Parcel
import android.os.Parcelable
import kz.calsavo.app.entity.AccountType

data class PaymentCurrentAccount(
    override val productId: String,
    override val productType: PaymentProductType,
    override var productAlias: String? = null,
    override val logo: String,
    override val productDetails: PaymentAccountDetails,
    val productDetailedType: AccountType
) : PaymentAccount() {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PaymentCurrentAccount> {
            // Reads fields in the same order writeToParcel writes them. Reordering or adding a
            // field on one side only shifts every later read and corrupts the object.
            override fun createFromParcel(parcel: Parcel) = PaymentCurrentAccount(
                parcel.readString()!!,
                PaymentProductType.valueOf(parcel.readString()!!),
                parcel.readString(),
                parcel.readString()!!,
                PaymentAccountDetails.CREATOR.createFromParcel(parcel),
                AccountType.valueOf(parcel.readString()!!)
            )

            override fun newArray(size: Int) = arrayOfNulls<PaymentCurrentAccount>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(productId)
        dest.writeString(productType.name)
        dest.writeString(productAlias)
        dest.writeString(logo)
        // The details are written inline with no marker, so createFromParcel must call
        // PaymentAccountDetails.CREATOR at this same position.
        productDetails.writeToParcel(dest, flags)
        dest.writeString(productDetailedType.name)
    }
}
