/*
 * Describes a foreign card: its masked PAN, optional expiry, holder and customer names, payment
 * system, bank name and country, and layout. It converts this data to and from a Parcel in one
 * fixed field order.
 */
package kz.calsavo.app.entity.transfer

import android.os.Parcel
import android.os.Parcelable
import java.util.Date
import kz.calsavo.app.entity.CardLayout
import kz.calsavo.app.entity.PaymentSystem

data class ForeignCardDetails(
    val maskedCardPan: String,
    val expirationDate: Date? = null,
    val holderName: String? = null,
    val customerFullName: String? = null,
    val paymentSystem: PaymentSystem? = null,
    val bankName: String? = null,
    val bankCountry: String? = null,
    val cardLayout: CardLayout? = null
) : Parcelable {

    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readSerializable() as Date?,
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) PaymentSystem.valueOf(parcel.readString()!!) else null,
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) CardLayout.CREATOR.createFromParcel(parcel) else null
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(maskedCardPan)
        parcel.writeSerializable(expirationDate)
        parcel.writeString(holderName)
        parcel.writeString(customerFullName)
        // nullable parcelled values are preceded by a presence flag
        if (paymentSystem != null) {
            parcel.writeInt(1)
            parcel.writeString(paymentSystem.name)
        } else {
            parcel.writeInt(0)
        }
        // Plain nullable strings need no flag, because writeString and readString carry null
        // themselves.
        parcel.writeString(bankName)
        parcel.writeString(bankCountry)
        if (cardLayout != null) {
            parcel.writeInt(1)
            cardLayout.writeToParcel(parcel, flags)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ForeignCardDetails> {
        override fun createFromParcel(parcel: Parcel): ForeignCardDetails {
            return ForeignCardDetails(parcel)
        }

        override fun newArray(size: Int): Array<ForeignCardDetails?> {
            return arrayOfNulls(size)
        }
    }
}
