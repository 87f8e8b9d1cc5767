/*
 * Holds an account's title, identifiers, state, balance and optional card layout and account type,
 * and flattens them into a Parcel. Strings go first, then the nested Balance, then each optional
 * part behind an int marker of 0 for absent or 1 for present. The Parcel constructor reads that
 * same sequence back, so any field change must be made in both places.
 */
package kz.calsavo.app.entity.payment

import android.os.Parcel
import android.os.Parcelable

import kz.calsavo.app.entity.Balance
import kz.calsavo.app.entity.CardAccountType
import kz.calsavo.app.entity.CardLayout

data class PaymentAccountDetails(
    val productTitle: String,
    val productName: String? = null,
    val iban: String? = null,
    val number: String? = null,
    val state: String,
    val balance: Balance,
    val layout: CardLayout?,
    val cardAccountType: CardAccountType? = null
) : Parcelable {
    /**
     * productTitle and state are read with !!, so a null in either throws.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()!!,
        Balance.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else CardLayout.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else CardAccountType.valueOf(parcel.readString()!!)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(productTitle)
        parcel.writeString(productName)
        parcel.writeString(iban)
        parcel.writeString(number)
        parcel.writeString(state)
        balance.writeToParcel(parcel, flags)
        layout.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            }
        }
        cardAccountType.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeString(it.name)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PaymentAccountDetails> {
        override fun createFromParcel(parcel: Parcel): PaymentAccountDetails {
            return PaymentAccountDetails(parcel)
        }

        override fun newArray(size: Int): Array<PaymentAccountDetails?> {
            return arrayOfNulls(size)
        }
    }
}
