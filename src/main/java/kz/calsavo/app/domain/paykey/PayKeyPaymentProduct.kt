/*
 * Holds a payment product with its balance and card account IBAN, and writes it to and reads it
 * from an Android Parcel by hand. writeToParcel writes the id, the type name, the balance and the
 * IBAN in that order, and createFromParcel reads them back in exactly that order. The alias and
 * logo are never written, so a restored copy has both as empty strings.
 */
package kz.calsavo.app.domain.paykey

import android.os.Parcel
import android.os.Parcelable

import kotlinx.parcelize.IgnoredOnParcel

import kz.calsavo.app.entity.Balance
import kz.calsavo.app.entity.payment.PaymentProduct
import kz.calsavo.app.entity.payment.PaymentProductType

data class PayKeyPaymentProduct(
    override val productId: String,
    override val productType: PaymentProductType,
    val balance: Balance,
    val cardAccountIban: String
) : PaymentProduct(), Parcelable {

    @IgnoredOnParcel
    override var productAlias: String? = ""
    @IgnoredOnParcel
    override val logo: String = ""

    /**
     * The companion is named CREATOR so that it acts as the creator the Parcel system looks up for
     * this class.
     */
    companion object CREATOR : Parcelable.Creator<PayKeyPaymentProduct> {
        override fun createFromParcel(parcel: Parcel): PayKeyPaymentProduct {
            return PayKeyPaymentProduct(
                parcel.readString()!!,
                PaymentProductType.valueOf(parcel.readString()!!),
                Balance.CREATOR.createFromParcel(parcel),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<PayKeyPaymentProduct?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(productId)
        parcel.writeString(productType.name)
        // The balance is written inline with no class name before it, so the reader must call
        // Balance.CREATOR directly at this same position.
        balance.writeToParcel(parcel, flags)
        parcel.writeString(cardAccountIban)
    }
}
