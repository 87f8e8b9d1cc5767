/*
 * Represents a card-linked account as a PaymentAccount with an AccountType, and round-trips it
 * through a Parcel, writing enums by name and nesting PaymentAccountDetails before the account
 * type.
 */
package kz.calsavo.app.entity.payment

import android.os.Parcel
import android.os.Parcelable

import kz.calsavo.app.entity.AccountType

data class PaymentCardAccount(
    override val productId: String,
    override val productType: PaymentProductType,
    override var productAlias: String? = null,
    override val logo: String,
    override val productDetails: PaymentAccountDetails,
    val productDetailedType: AccountType
) : PaymentAccount(), Parcelable {
    /**
     * The order must mirror writeToParcel. productId, productType, logo and the type name use !!,
     * so a null in any of them throws, as does valueOf on an unknown enum name.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        PaymentProductType.valueOf(parcel.readString()!!),
        parcel.readString(),
        parcel.readString()!!,
        PaymentAccountDetails.CREATOR.createFromParcel(parcel),
        AccountType.valueOf(parcel.readString()!!)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(productId)
        parcel.writeString(productType.name)
        parcel.writeString(productAlias)
        parcel.writeString(logo)
        productDetails.writeToParcel(parcel, flags)
        parcel.writeString(productDetailedType.name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PaymentCardAccount> {
        override fun createFromParcel(parcel: Parcel): PaymentCardAccount {
            return PaymentCardAccount(parcel)
        }

        override fun newArray(size: Int): Array<PaymentCardAccount?> {
            return arrayOfNulls(size)
        }
    }
}
