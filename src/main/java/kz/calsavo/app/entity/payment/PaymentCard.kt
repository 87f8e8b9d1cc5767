/*
 * Describes a payable card with its nested PaymentCardDetails and a packed int of kind flags, and
 * writes it to a Parcel field by field in declaration order. Extension properties each test one
 * bit of that int, and hasCredit also requires a linked account of type CREDIT.
 */
package kz.calsavo.app.entity.payment

import android.os.Parcel
import android.os.Parcelable
import kz.calsavo.app.entity.CardAccountType

data class PaymentCard(
    override val productId: String,
    override val productType: PaymentProductType,
    override var productAlias: String? = null,
    override val logo: String,
    val productDetailedType: Int,
    val productDetails: PaymentCardDetails
) : PaymentProduct(), Parcelable {
    /**
     * Reads in the order writeToParcel writes: the enum by name, then the detailed-type int, then
     * the nested details.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        PaymentProductType.valueOf(parcel.readString()!!),
        parcel.readString(),
        parcel.readString()!!,
        parcel.readInt(),
        PaymentCardDetails.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(productId)
        parcel.writeString(productType.name)
        parcel.writeString(productAlias)
        parcel.writeString(logo)
        parcel.writeInt(productDetailedType)
        productDetails.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PaymentCard> {
        override fun createFromParcel(parcel: Parcel): PaymentCard {
            return PaymentCard(parcel)
        }

        override fun newArray(size: Int): Array<PaymentCard?> {
            return arrayOfNulls(size)
        }
    }
}

// productDetailedType is a set of bit flags describing the card kind
val PaymentCard.isForteCard get() = productDetailedType and 1 != 0
/**
 * For example, 0x42 makes isDebetCard (2) and isCreditDebitCard (0x40) true and the rest false.
 */
val PaymentCard.isDebetCard get() = productDetailedType and 2 != 0
val PaymentCard.isCreditCard get() = productDetailedType and 4 != 0
val PaymentCard.isMultiCard get() = productDetailedType and 8 != 0
val PaymentCard.isVirtualCard get() = productDetailedType and 0x10 != 0
val PaymentCard.isAdditionalCard get() = productDetailedType and 0x20 != 0
val PaymentCard.isCreditDebitCard get() = productDetailedType and 0x40 != 0
/**
 * True only when the 0x40 bit is set and cardAccounts holds at least one account whose
 * cardAccountType is CREDIT; a null or empty list yields false.
 */
val PaymentCard.hasCredit get() = (isCreditDebitCard && !productDetails?.cardAccounts.isNullOrEmpty() && productDetails!!.cardAccounts!!.find { it.productDetails.cardAccountType == CardAccountType.CREDIT } != null)

/**
 * Same bit tests applied to PaymentForeignCard's productDetailedType.
 */
val PaymentForeignCard.isForteCard get() = productDetailedType and 1 != 0
val PaymentForeignCard.isDebetCard get() = productDetailedType and 2 != 0
val PaymentForeignCard.isCreditCard get() = productDetailedType and 4 != 0
val PaymentForeignCard.isMultiCard get() = productDetailedType and 8 != 0
val PaymentForeignCard.isVirtualCard get() = productDetailedType and 0x10 != 0
val PaymentForeignCard.isAdditionalCard get() = productDetailedType and 0x20 != 0
