/*
 * Holds one bank card's display data and flattens it into an Android Parcel so it can travel in
 * Intents or Bundles, with an optional nested CreditCard written the same way. writeToParcel and
 * the private Parcel constructor must use the same field order. Enums are written as their names,
 * the boolean as 1 or 0, and the credit card behind a presence flag. The CREATOR companions
 * rebuild objects from a Parcel through those private constructors.
 */
package kz.calsavo.app.ui.forte_ui_kit

import android.os.Parcel
import android.os.Parcelable

data class BankCard(
    val cardType: BankCardType,
    val isDemonstration: Boolean,
    val cardStatus: BankCardStatusType,
    val paymentType: BankCardPaymentType,
    val cardName: String?,
    val cardNumber: String?,
    val cardCvv: String,
    val cardExpDate: String,
    val depositSum: String?,
    val debt: String?,
    val creditCard: CreditCard?
) : Parcelable {
    /**
     * Reads fields back in exactly the order writeToParcel writes them. valueOf throws on an
     * unknown enum name, and !! throws if a required string came back null. The final int is the
     * credit card flag: 0 yields null without reading further, and any other value reads three
     * more strings.
     */
    private constructor(parcel: Parcel) : this(
        BankCardType.valueOf(parcel.readString()!!),
        parcel.readInt() != 0,
        BankCardStatusType.valueOf(parcel.readString()!!),
        BankCardPaymentType.valueOf(parcel.readString()!!),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) {null} else {CreditCard.CREATOR.createFromParcel(parcel)}
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cardType.name)
        // Stored as an int because the reader turns any non-zero value back into true.
        parcel.writeInt(if (isDemonstration) 1 else 0)
        parcel.writeString(cardStatus.name)
        parcel.writeString(paymentType.name)
        parcel.writeString(cardName)
        parcel.writeString(cardNumber)
        parcel.writeString(cardCvv)
        parcel.writeString(cardExpDate)
        parcel.writeString(depositSum)
        parcel.writeString(debt)
        // For a missing credit card this writes a 0 flag with nothing after it. Otherwise it
        // writes a 1 followed by the card's three strings, matching the reader's check.
        if (creditCard == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            creditCard?.writeToParcel(parcel, flags)
        }
    }

    /**
     * Returns 0 because no field is a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that the Parcelable
     * framework looks up.
     */
    companion object CREATOR : Parcelable.Creator<BankCard> {
        override fun createFromParcel(parcel: Parcel): BankCard {
            return BankCard(parcel)
        }

        /**
         * Returns an array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<BankCard?> {
            return arrayOfNulls(size)
        }
    }

    enum class BankCardType {
        BLUE, SOLO, BLACK, DEBIT, VIRTUAL, GOLD, LOAN, ADDITIONAL, DEPOSIT, CREDIT, CURRENT
    }

    enum class BankCardStatusType {
        OK, HIDDEN, BLOCKED
    }

    enum class BankCardPaymentType {
        VISA, MASTERCARD, UNION_PAY
    }

    data class CreditCard(
        val usedLimit: String,
        val interestDebt: String,
        val installedLimit: String
    ) : Parcelable {
        /**
         * Reads the three limits in the same order writeToParcel writes them. Each must be
         * non-null, or !! throws.
         */
        private constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!
        ) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(usedLimit)
            parcel.writeString(interestDebt)
            parcel.writeString(installedLimit)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<CreditCard> {
            override fun createFromParcel(parcel: Parcel): CreditCard {
                return CreditCard(parcel)
            }

            override fun newArray(size: Int): Array<CreditCard?> {
                return arrayOfNulls(size)
            }
        }
    }
}
