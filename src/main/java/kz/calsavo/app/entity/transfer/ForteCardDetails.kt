/*
 * Holds a card's accounts and display attributes and converts them to and from an Android Parcel.
 * writeToParcel writes fields in a fixed order and createFromParcel reads them back in that same
 * order, so adding, removing or reordering a field means changing both methods together. Nullable
 * fields that are not strings get a 0/1 presence marker. Enums travel by name, and accounts and
 * layout use their own parcel code.
 */
package kz.calsavo.app.entity.transfer

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList
import java.util.Date
import kz.calsavo.app.entity.CardLayout
import kz.calsavo.app.entity.CardState
import kz.calsavo.app.entity.PaymentSystem

data class ForteCardDetails(
    var cardAccounts: List<ForteAccount>,
    val productTitle: String? = null,
    val productName: String? = null,
    val productCode: String? = null,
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
    companion object CREATOR : Parcelable.Creator<ForteCardDetails> {
        override fun createFromParcel(parcel: Parcel): ForteCardDetails {
            // The account count is read first and then that many accounts, so a count of 0 gives
            // an empty list. Enum names are passed to valueOf, which throws if the name is not in
            // the enum.
            return ForteCardDetails(
                parcel.readInt().let { count ->
                    ArrayList<ForteAccount>(count).apply {
                        repeat(count) {
                            add(
                                ForteAccount.CREATOR.createFromParcel(parcel)
                            )
                        }
                    }
                },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString()!!,
                CardState.valueOf(parcel.readString()!!),
                if (parcel.readInt() == 0) null else PaymentSystem.valueOf(parcel.readString()!!),
                parcel.readSerializable() as Date?,
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) CardLayout.CREATOR.createFromParcel(parcel) else null,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<ForteCardDetails?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // This count prefix tells the reader how many account records to read before productTitle.
        parcel.writeInt(cardAccounts.size)
        cardAccounts.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeString(productTitle)
        parcel.writeString(productName)
        parcel.writeString(productCode)
        // isCardOwner has three states. Null is written as 0, false as 1,0 and true as 1,1, so the
        // reader turns the second int back into a boolean.
        isCardOwner.let {
            if (it == null) parcel.writeInt(0)
            else {
                parcel.writeInt(1)
                parcel.writeInt(if (it) 1 else 0)
            }
        }
        parcel.writeString(customerFullName)
        // This is never null when written, which matches the non-null read with !! on the other
        // side.
        parcel.writeString(maskedCardPan)
        // The state is stored by enum name, so renaming a CardState constant breaks reading
        // parcels that still hold the old name.
        parcel.writeString(state.name)
        // When the marker is 1, the name string follows. When it is 0, no string is written and
        // none is read.
        paymentSystem.let {
            if (it == null) parcel.writeInt(0)
            else {
                parcel.writeInt(1)
                parcel.writeString(it.name)
            }
        }
        // Written as a Serializable, which may be null, and cast back to a nullable Date when
        // read.
        parcel.writeSerializable(expirationDate)
        parcel.writeString(holderName)
        parcel.writeString(bankName)
        // When present, the layout's own parcel data follows the 1 marker.
        cardLayout.let {
            if (it == null) parcel.writeInt(0)
            else {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            }
        }
        // The reader treats any nonzero int as true.
        parcel.writeInt(if (isCurrencyConversionAllowed) 1 else 0)
    }
}
