/*
 * Carries an account's title, identifiers, state, balance and card data, and writes them to a
 * Parcel field by field in the exact order createFromParcel reads them. Nullable strings are
 * written directly. The nullable cardLayout and cardAccountType each get a leading 0/1 int flag,
 * and Balance and CardLayout write themselves inline into the same parcel.
 */
package kz.calsavo.app.entity.transfer

import android.os.Parcel
import android.os.Parcelable

import kz.calsavo.app.entity.AccountState
import kz.calsavo.app.entity.Balance
import kz.calsavo.app.entity.CardAccountType
import kz.calsavo.app.entity.CardLayout

data class ForteAccountDetails(
    val productName: String? = null,
    val productTitle: String,
    val account: String? = null,
    val iban: String? = null,
    val state: AccountState,
    val balance: Balance,
    val cardLayout: CardLayout? = null,
    val cardAccountType: CardAccountType? = null,
    val isCurrencyConversionAllowed: Boolean = true
): Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(productName)
        writeString(productTitle)
        writeString(account)
        writeString(iban)
        writeString(state.name)
        // Balance is written inline with no flag, so it must always be present, and the reader
        // calls Balance.CREATOR at this position.
        balance.writeToParcel(this, flags)
        // A null cardLayout writes only 0. The reader then skips CardLayout, so the next int is
        // read as cardAccountType's flag.
        if (cardLayout == null) writeInt(0)
        else {
            writeInt(1)
            cardLayout.writeToParcel(this, flags)
        }
        if (cardAccountType == null) writeInt(0)
        else {
            writeInt(1)
            writeString(cardAccountType.name)
        }
        // True is written as 1, and reading treats any non-zero value as true.
        writeInt(if (isCurrencyConversionAllowed) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<ForteAccountDetails> {
        override fun createFromParcel(parcel: Parcel): ForteAccountDetails {
            return with(parcel) {
                ForteAccountDetails(
                    productName = readString(),
                    productTitle = readString()!!,
                    account = readString(),
                    iban = readString(),
                    state = AccountState.valueOf(readString()!!),
                    balance = Balance.CREATOR.createFromParcel(this),
                    cardLayout = if (readInt() == 0) null else CardLayout.createFromParcel(this),
                    cardAccountType = if (readInt() == 0) null else CardAccountType.valueOf(readString()!!),
                    isCurrencyConversionAllowed = readInt() != 0
                )
            }
        }

        override fun newArray(size: Int): Array<ForteAccountDetails?> = arrayOfNulls(size)
    }

}
