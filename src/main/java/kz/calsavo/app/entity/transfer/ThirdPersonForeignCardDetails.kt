/*
 * Carries the display details of a foreign card owned by another person and flattens them into an
 * Android Parcel so they can pass between components. The private Parcel constructor reads fields
 * in exactly the order writeToParcel writes them, and CREATOR routes unparcelling into that
 * constructor. Nullable enum and nested values are preceded by an int flag, while nullable strings
 * rely on writeString accepting null.
 */
package kz.calsavo.app.entity.transfer

import android.os.Parcel
import android.os.Parcelable
import kz.calsavo.app.entity.CardLayout
import kz.calsavo.app.entity.PaymentSystem

data class ThirdPersonForeignCardDetails(
    val maskedCardPan: String,
    val holderName: String? = null,
    val paymentSystem: PaymentSystem? = null,
    val bankName: String? = null,
    val cardLayout: CardLayout? = null
) : Parcelable {
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString(),
        if (parcel.readInt() != 0) PaymentSystem.valueOf(parcel.readString()!!) else null,
        parcel.readString(),
        if (parcel.readInt() != 0) CardLayout.CREATOR.createFromParcel(parcel) else null
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(maskedCardPan)
        parcel.writeString(holderName)
        if (paymentSystem != null) {
            parcel.writeInt(1)
            parcel.writeString(paymentSystem.name)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(bankName)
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

    companion object CREATOR : Parcelable.Creator<ThirdPersonForeignCardDetails> {
        override fun createFromParcel(parcel: Parcel): ThirdPersonForeignCardDetails {
            return ThirdPersonForeignCardDetails(parcel)
        }

        override fun newArray(size: Int): Array<ThirdPersonForeignCardDetails?> {
            return arrayOfNulls(size)
        }
    }
}
