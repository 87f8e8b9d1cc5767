/*
 * Carries a foreign card's masked number, expiry, holder, bank and payment system data so it can
 * be passed between Android components as a Parcelable. writeToParcel and CREATOR.createFromParcel
 * must handle fields in exactly the same order: plain strings, a serialized Date, the enum by
 * name, then a 0/1 flag before the optional nested card layout.
 */
package kz.calsavo.app.entity.transfer

import android.os.Parcel
import android.os.Parcelable
import java.util.Date
import kz.calsavo.app.entity.CardLayout
import kz.calsavo.app.entity.PaymentSystem

data class TransferTemplateForeignCardDetails(
    val maskedPan: String,
    val expirationDate: Date,

    val holderName: String? = null,
    val customerFullName: String,

    val paymentSystem: PaymentSystem,
    val bankName: String,
    val bankCountry: String,

    val cardLayout: CardLayout? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(maskedPan)
        // The Date is written as a Java-serialized object, so the read side casts readSerializable
        // back to Date.
        parcel.writeSerializable(expirationDate)
        parcel.writeString(holderName)
        parcel.writeString(customerFullName)
        // The payment system is stored by its enum name; valueOf on read throws if that name
        // matches no PaymentSystem constant.
        parcel.writeString(paymentSystem.name)
        parcel.writeString(bankName)
        parcel.writeString(bankCountry)
        // Presence flag precedes the optional card layout
        val cardLayout = this.cardLayout
        if (cardLayout == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            cardLayout.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<TransferTemplateForeignCardDetails> {
        override fun createFromParcel(parcel: Parcel): TransferTemplateForeignCardDetails {
            // Reads follow the write order exactly. The !! asserts make a null read for any
            // non-null field fail, while holderName alone may come back null.
            return TransferTemplateForeignCardDetails(
                parcel.readString()!!,
                parcel.readSerializable() as Date,
                parcel.readString(),
                parcel.readString()!!,
                PaymentSystem.valueOf(parcel.readString()!!),
                parcel.readString()!!,
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else CardLayout.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<TransferTemplateForeignCardDetails?> {
            return arrayOfNulls(size)
        }
    }

}
