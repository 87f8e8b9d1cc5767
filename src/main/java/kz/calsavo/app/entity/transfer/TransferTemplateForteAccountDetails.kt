/*
 * Holds an account's title, number, IBAN, state, balance and card layout, and flattens them into a
 * Parcel in a fixed order. Balance and CardLayout write themselves inline, and their CREATORs read
 * the same positions back, so the order of steps in writeToParcel and createFromParcel must stay
 * aligned.
 */
package kz.calsavo.app.entity.transfer

import android.os.Parcel
import android.os.Parcelable
import kz.calsavo.app.entity.AccountState
import kz.calsavo.app.entity.Balance
import kz.calsavo.app.entity.CardLayout

data class TransferTemplateForteAccountDetails(
    val productName: String? = null,
    val productTitle: String,
    val number: String? = null,
    val iban: String? = null,
    val state: AccountState,
    val balance: Balance,
    val cardLayout: CardLayout,
    val isCurrencyConversionAllowed: Boolean = true
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nullable strings need no presence flag, because writeString accepts null and readString
        // returns it.
        parcel.writeString(productName)
        parcel.writeString(productTitle)
        parcel.writeString(number)
        parcel.writeString(iban)
        // The state is stored by enum name; valueOf on read throws for a name that is no longer an
        // AccountState constant.
        parcel.writeString(state.name)
        balance.writeToParcel(parcel, flags)
        cardLayout.writeToParcel(parcel, flags)
        // The Boolean is sent as an int: true becomes 1 and false becomes 0, and on read any
        // nonzero value means true.
        parcel.writeInt(if (isCurrencyConversionAllowed) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<TransferTemplateForteAccountDetails> {
        override fun createFromParcel(parcel: Parcel): TransferTemplateForteAccountDetails {
            return TransferTemplateForteAccountDetails(
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                AccountState.valueOf(parcel.readString()!!),
                Balance.CREATOR.createFromParcel(parcel),
                CardLayout.CREATOR.createFromParcel(parcel),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<TransferTemplateForteAccountDetails?> {
            return arrayOfNulls(size)
        }
    }
}
