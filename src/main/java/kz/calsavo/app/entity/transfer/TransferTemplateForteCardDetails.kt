/*
 * Holds a card's account, owner and display data for a transfer template, and converts it to and
 * from a Parcel. The companion reads fields in the same sequence writeToParcel writes them,
 * starting with the nested account, so adding or moving a field means changing both sides
 * together.
 */
package kz.calsavo.app.entity.transfer

import android.os.Parcel
import android.os.Parcelable
import java.util.Date
import kz.calsavo.app.entity.CardState
import kz.calsavo.app.entity.PaymentSystem

data class TransferTemplateForteCardDetails(
    val cardAccount: ForteAccount,
    val productTitle: String,
    val productName: String? = null,
    val productCode: String,
    val isCardOwner: Boolean,
    val customerFullName: String,
    val maskedCardPan: String,
    val state: CardState,
    val paymentSystem: PaymentSystem,
    val expirationDate: Date,
    val holderName: String? = null,
    val bankName: String,
    val isCurrencyConversionAllowed: Boolean = true
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<TransferTemplateForteCardDetails> {
        override fun createFromParcel(parcel: Parcel): TransferTemplateForteCardDetails =
            TransferTemplateForteCardDetails(
                ForteAccount.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString()!!,
                CardState.valueOf(parcel.readString()!!),
                PaymentSystem.valueOf(parcel.readString()!!),
                parcel.readSerializable() as Date,
                parcel.readString(),
                parcel.readString()!!,
                parcel.readInt() != 0
            )

        override fun newArray(size: Int): Array<TransferTemplateForteCardDetails?> =
            arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        cardAccount.writeToParcel(parcel, flags)
        parcel.writeString(productTitle)
        parcel.writeString(productName)
        parcel.writeString(productCode)
        parcel.writeInt(if (isCardOwner) 1 else 0)
        parcel.writeString(customerFullName)
        parcel.writeString(maskedCardPan)
        parcel.writeString(state.name)
        parcel.writeString(paymentSystem.name)
        parcel.writeSerializable(expirationDate)
        parcel.writeString(holderName)
        parcel.writeString(bankName)
        parcel.writeInt(if (isCurrencyConversionAllowed) 1 else 0)
    }
}
