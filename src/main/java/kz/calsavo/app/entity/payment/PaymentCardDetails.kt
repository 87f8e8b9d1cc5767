/*
 * Carries one payment card's display and account data between Android components by flattening it
 * into a Parcel and rebuilding it. writeToParcel and CREATOR.createFromParcel must handle the same
 * fields in the same order, because a Parcel holds no field names. Each nullable nested object,
 * list, Boolean or enum is preceded by an int flag, 1 for present and 0 for absent, and the reader
 * checks that flag first. Enums travel as their names and the date as a serialized object.
 */
package kz.calsavo.app.entity.payment

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList
import java.util.Date
import kz.calsavo.app.entity.CardLayout
import kz.calsavo.app.entity.CardState
import kz.calsavo.app.entity.PaymentSystem

data class PaymentCardDetails(
    val cardAccounts: List<PaymentCardAccount>? = null,
    val cardAccount: PaymentCardAccount? = null,
    val productTitle: String? = null,
    val productName: String? = null,
    val isCardOwner: Boolean? = null,
    val customerFullName: String? = null,
    val maskedPan: String,
    val state: CardState,
    val paymentSystem: PaymentSystem? = null,
    val expirationDate: Date? = null,
    val holderName: String? = null,
    val bankName: String? = null,
    val layout: CardLayout? = null
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(parcel: Parcel, flags: Int)  = with(parcel) {
        cardAccounts?.let {
            writeInt(1)
            // The count goes ahead of the accounts so the reader knows how many to rebuild. An
            // empty list writes 1 then 0 and comes back empty, not null.
            writeInt(it.size)
            it.forEach { account -> account.writeToParcel(parcel, flags) }
        } ?: writeInt(0)
        cardAccount?.let {
            writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: writeInt(0)
        writeString(productTitle)
        writeString(productName)
        // A nullable Boolean takes one or two ints: null writes just 0, true writes 1 then 1, and
        // false writes 1 then 0.
        isCardOwner?.let {
            writeInt(1)
            writeInt(if (it)1 else 0)
        } ?: writeInt(0)
        writeString(customerFullName)
        writeString(maskedPan)
        // Enums are stored by name, and valueOf throws IllegalArgumentException on a name its enum
        // lacks.
        writeString(state.name)
        paymentSystem?.let {
            writeInt(1)
            writeString(it.name)
        } ?: writeInt(0)
        writeSerializable(expirationDate)
        writeString(holderName)
        writeString(bankName)
        layout?.let {
            writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: writeInt(0)
    }

    companion object CREATOR : Parcelable.Creator<PaymentCardDetails> {
        override fun createFromParcel(parcel: Parcel): PaymentCardDetails = with(parcel) {
            PaymentCardDetails(
                cardAccounts = if (readInt() == 0) null else {
                    val count = readInt()
                    // Each createFromParcel call consumes one account's data before the next call
                    // starts.
                    ArrayList<PaymentCardAccount>(count).apply {
                        repeat(count) {
                            add(PaymentCardAccount.CREATOR.createFromParcel(this@with))
                        }
                    }
                },
                cardAccount = if (readInt() == 0) null else PaymentCardAccount.CREATOR.createFromParcel(parcel),
                productTitle = readString(),
                productName = readString(),
                isCardOwner = when (readInt()) {
                    0 -> null
                    else -> readInt() != 0
                },
                customerFullName = readString(),
                maskedPan = readString()!!,
                state = CardState.valueOf(readString()!!),
                paymentSystem = if (readInt() == 0) null else PaymentSystem.valueOf(readString()!!),
                expirationDate = readSerializable() as Date?,
                holderName = readString(),
                bankName = readString(),
                layout = if (readInt() == 0) null else CardLayout.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<PaymentCardDetails?> = arrayOfNulls(size)
    }
}
