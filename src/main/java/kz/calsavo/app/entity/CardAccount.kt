/*
 * Holds one card account's data, read from JSON through Gson field names and passed between
 * Android components as a Parcelable. writeToParcel writes the fields in constructor order, and
 * each nullable object, enum or double is preceded by an int flag: 0 for null, 1 for present.
 * CREATOR.createFromParcel reads the values back in that same order, with one read for each write.
 * Any field added, removed or moved must change in both methods at the same position, or every
 * later value is read from the wrong offset.
 */
package kz.calsavo.app.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.Date
import kz.calsavo.app.core.utils.StringUtils

data class CardAccount(
        @SerializedName("blockedIncomeAmount") var blockedIncomeAmount: Balance?,
        @SerializedName("blockedOutcomeAmount") var blockedOutcomeAmount: Balance?,
        @SerializedName("availableBalance") override var availableBalance: Balance?,
        @SerializedName("interestDebt") var interestDebt: Balance?,
        @SerializedName("spentCreditLimit") var spentCreditLimit: Balance?,
        @SerializedName("iban") override val iban: String,
        @SerializedName("accountBlockingState") var accountBlockingState: String?,
        @SerializedName("lastIncomeTransaction") var lastIncomeTransaction: Transaction?,
        @SerializedName("lastOutcomeTransaction") var lastOutcomeTransaction: Transaction?,
        @SerializedName("creditLimitAmount") var creditLimitAmount: Balance?,
        @SerializedName("interestRate") var interestRate: Double?,
        @SerializedName("minMonthPaymentAmount") var minMonthPaymentAmount: Balance?,
        @SerializedName("openDate") override var openDate: Date?,
        @SerializedName("accountNumber") var accountNumber: String?,
        @SerializedName("currencyCode") var currencyCode: String?,
        @SerializedName("availableOverLimit") var availableOverLimit: Balance?,
        @SerializedName("minMonthPaymentDate") var minMonthPaymentDate: Date?,
        @SerializedName("accountType") override var accountType: AccountType?,
        @SerializedName("productTitle") override var productTitle: String?,
        @SerializedName("accountState") override var accountState: AccountState?,
        @SerializedName("balanceIsVisibleOnMain") override var balanceIsVisibleOnMain: Boolean,
        @SerializedName("cardLayout") override var cardLayout: CardLayout?,
        @SerializedName("capability") override var capability: Capability?,
        var isCertificateAllowed: Boolean,
        val cardAccountType: CardAccountType? = null,
        @SerializedName("closingStatus") var closingStatus: ClosingState = ClosingState.NOT_CLOSING,
        @SerializedName("bankServiceCommission") var bankServiceCommission: Balance?
) : Account() {

    // No-argument constructor. iban takes the string returned by StringUtils' String.empty(),
    // accountType is CARD, both booleans are false and closingStatus is NOT_CLOSING. Every other
    // argument is null.
    constructor() : this(
            null,
            null,
            null,
            null,
            null,
            with(StringUtils) { String.empty() },
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            AccountType.CARD,
            null,
            null,
            false,
            null,
            null,
            false,
            null,
            ClosingState.NOT_CLOSING,
            null
    )

    // Each guarded block writes its flag before the value. For example, a null blockedIncomeAmount
    // with a present blockedOutcomeAmount starts the parcel as 0, 1, followed by that Balance's
    // own fields.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (blockedIncomeAmount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            blockedIncomeAmount!!.writeToParcel(parcel, flags)
        }
        if (blockedOutcomeAmount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            blockedOutcomeAmount!!.writeToParcel(parcel, flags)
        }
        if (availableBalance == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            availableBalance!!.writeToParcel(parcel, flags)
        }
        if (interestDebt == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            interestDebt!!.writeToParcel(parcel, flags)
        }
        if (spentCreditLimit == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            spentCreditLimit!!.writeToParcel(parcel, flags)
        }
        // iban is non-nullable, so it is written with no flag. createFromParcel reads it back with
        // readString()!!, which throws if a null string is found at this position.
        parcel.writeString(iban)
        parcel.writeString(accountBlockingState)
        if (lastIncomeTransaction == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            lastIncomeTransaction!!.writeToParcel(parcel, flags)
        }
        if (lastOutcomeTransaction == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            lastOutcomeTransaction!!.writeToParcel(parcel, flags)
        }
        if (creditLimitAmount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            creditLimitAmount!!.writeToParcel(parcel, flags)
        }
        // The flag is needed because a primitive double cannot express null. A rate of 12.5 is
        // written as 1 followed by 12.5.
        if (interestRate == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(interestRate!!)
        }
        if (minMonthPaymentAmount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            minMonthPaymentAmount!!.writeToParcel(parcel, flags)
        }
        // Dates go through writeSerializable, which accepts null by itself, so no flag is written.
        // The reader casts the result back to Date?.
        parcel.writeSerializable(openDate)
        parcel.writeString(accountNumber)
        parcel.writeString(currencyCode)
        if (availableOverLimit == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            availableOverLimit!!.writeToParcel(parcel, flags)
        }
        parcel.writeSerializable(minMonthPaymentDate)
        // Enums are stored by their constant name. On reading, valueOf throws
        // IllegalArgumentException if the stored name no longer exists in the enum.
        if (accountType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(accountType!!.name)
        }
        parcel.writeString(productTitle)
        if (accountState == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(accountState!!.name)
        }
        // Non-null booleans are written as 1 or 0 with no flag, and are read back as readInt() !=
        // 0.
        parcel.writeInt(if (balanceIsVisibleOnMain) 1 else 0)
        if (cardLayout == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            cardLayout!!.writeToParcel(parcel, flags)
        }
        if (capability == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            capability!!.writeToParcel(parcel, flags)
        }
        parcel.writeInt(if (isCertificateAllowed) 1 else 0)
        // cardAccountType is a val, so Kotlin smart-casts it after the null check and no !! is
        // needed here.
        if (cardAccountType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(cardAccountType.name)
        }
        // closingStatus is non-nullable, so only its name is written. The reader passes that name
        // straight to ClosingState.valueOf.
        parcel.writeString(closingStatus.name)
        if (bankServiceCommission == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            bankServiceCommission!!.writeToParcel(parcel, flags)
        }
    }

    // Returns 0 because none of the written values are file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // The companion object is named CREATOR so that Android finds the static CREATOR field it
    // needs to rebuild Parcelable objects.
    companion object CREATOR : Parcelable.Creator<CardAccount> {
        /**
         * Kotlin evaluates constructor arguments left to right. Because of this, each flag readInt
         * runs before the value it guards, and the reads happen in the same order as
         * writeToParcel's writes. Nested Balance, Transaction, CardLayout and Capability values
         * read their own fields through their own CREATORs.
         */
        override fun createFromParcel(parcel: Parcel): CardAccount {
            return CardAccount(
                    if (parcel.readInt() == 0) null else Balance.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else Balance.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else Balance.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else Balance.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else Balance.CREATOR.createFromParcel(parcel),
                    parcel.readString()!!,
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else Transaction.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else Transaction.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else Balance.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else parcel.readDouble(),
                    if (parcel.readInt() == 0) null else Balance.CREATOR.createFromParcel(parcel),
                    parcel.readSerializable() as Date?,
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else Balance.CREATOR.createFromParcel(parcel),
                    parcel.readSerializable() as Date?,
                    if (parcel.readInt() == 0) null else AccountType.valueOf(parcel.readString()!!),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else AccountState.valueOf(parcel.readString()!!),
                    parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else CardLayout.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else Capability.CREATOR.createFromParcel(parcel),
                    parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else CardAccountType.valueOf(parcel.readString()!!),
                    ClosingState.valueOf(parcel.readString()!!),
                    if (parcel.readInt() == 0) null else Balance.CREATOR.createFromParcel(parcel)
            )
        }

        /**
         * Returns an array of the requested size with every slot null, for Android to fill when it
         * unparcels arrays of CardAccount.
         */
        override fun newArray(size: Int): Array<CardAccount?> {
            return arrayOfNulls(size)
        }
    }

}
