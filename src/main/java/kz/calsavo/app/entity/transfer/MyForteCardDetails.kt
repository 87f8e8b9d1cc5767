/*
 * Flattens a card's details, including its nested account and optional layout, into a Parcel and
 * rebuilds them in the same order. Nullable enums, booleans and nested objects are preceded by an
 * int presence flag, while nullable strings and the date rely on Parcel's own null handling. Any
 * added field must be written and read at the same position.
 */
package kz.calsavo.app.entity.transfer

import android.os.Parcel
import android.os.Parcelable
import java.util.Date
import kz.calsavo.app.entity.CardLayout
import kz.calsavo.app.entity.CardState
import kz.calsavo.app.entity.PaymentSystem

data class MyForteCardDetails(
    val cardAccount: ForteAccount,
    val productTitle: String? = null,
    val productName: String? = null,
    val isCardOwner: Boolean? = null,
    val customerFullName: String? = null,
    val maskedCardPan: String,
    val state: CardState,
    val paymentSystem: PaymentSystem? = null,
    val expirationDate: Date? = null,
    val holderName: String? = null,
    val bankName: String? = null,
    val cardLayout: CardLayout? = null,
    val isCurrencyConversionAllowed: Boolean = true
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<MyForteCardDetails> {
        override fun createFromParcel(parcel: Parcel): MyForteCardDetails {
            return MyForteCardDetails(
                ForteAccount.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString()!!,
                CardState.valueOf(parcel.readString()!!),
                if (parcel.readInt() == 0) null else PaymentSystem.valueOf(
                    parcel.readString()!!
                ),
                parcel.readSerializable() as Date?,
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else CardLayout.CREATOR.createFromParcel(parcel),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<MyForteCardDetails?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        cardAccount.writeToParcel(parcel, flags)
        parcel.writeString(productTitle)
        parcel.writeString(productName)
        isCardOwner?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: run {
            parcel.writeInt(0)
        }
        parcel.writeString(customerFullName)
        parcel.writeString(maskedCardPan)
        parcel.writeString(state.name)
        if (paymentSystem == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(paymentSystem.name)
        }
        parcel.writeSerializable(expirationDate)
        parcel.writeString(holderName)
        parcel.writeString(bankName)
        cardLayout?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: run {
            parcel.writeInt(0)
        }
        parcel.writeInt(if (isCurrencyConversionAllowed) 1 else 0)
    }
}
