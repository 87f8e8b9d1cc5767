/*
 * Defines a credit-card entity and its Android Parcel round trip. writeToParcel writes every
 * property into the parcel in a fixed order, and the nested Creator rebuilds an instance by
 * reading the values back in that same order as positional constructor arguments. The two methods
 * share no state beyond that order, so adding, removing or reordering a property means changing
 * both together. Enums are written as their names, dates as serializables and strings as nullable
 * strings. Nested objects are written either inline through their own writeToParcel or, for the
 * card and account lists, as class-tagged parcelables.
 */
package kz.calsavo.app.entity

import android.os.Parcel
import android.os.Parcelable
import java.util.Date
import kz.calsavo.app.api.resource.Ignore
import kz.calsavo.app.core.utils.StringUtils.empty

/**
 * Every parameter except plastType has a default, so callers must always pass plastType. The
 * parameters without override are declared here rather than inherited.
 */
data class CreditCard(
    override var flags: Int = 0,
    override var paymentSystem: PaymentSystem = PaymentSystem.UNKNOWN,
    override var lastIncomeTransaction: Transaction? = null,
    override var lastOutcomeTransaction: Transaction? = null,
    override var openDate: Date? = null,
    override var cardLayout: CardLayout? = null,
    override var capability: Capability? = null,
    override var availableBalances: List<Balance>? = null,
    override var cardHolder: CardHolder? = null,
    override var productTitle: String? = null,
    override var productName: String? = null,
    override var bankName: String? = null,
    override var maskedCardPan: String? = null,
    override var cardState: CardState = CardState.UNKNOWN,
    override var expirationDate: Date? = null,
    override val accountRefs: List<AccountRef> = emptyList(),
    override var isCardOwner: Boolean? = null,
    override var customerFullName: String? = null,
    override var hasPremierLounge: Boolean? = false,
    override val cardExternalId: String = String.empty(),
    override val additionalCards: List<CardEntity>? = null,
    @Ignore
    override val accounts: List<Account> = emptyList(),
    override var balanceIsVisibleOnMain: Boolean = false,
    @Ignore
    override val blockedIncomeAmount: Balance? = null,

    @Ignore
    override val blockedOutcomeAmount: Balance? = null,

    @Ignore
    override val creditLimitAmount: Balance? = null,

    override val accountState: AccountState? = null,
    val minMonthPaymentAmount: Balance? = null,
    val minMonthPaymentDate: Date? = null,
    val spentCreditLimit: Balance? = null,
    val interestDebt: Balance? = null,
    override var cardIssueState: CardIssueState = CardIssueState.WITH_PLASTIC,
    override var isPinSet: Boolean? = null,
    override var totalBlackCardAvailableBalance: Balance? = null,
    val interestRate: Double? = null,
    override var plastType: Int?
) : CardEntity() {

    // Nullable values are preceded by a 0/1 presence marker.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // this.flags is the entity's property. The bare flags used further down is the method
        // parameter, and it is passed on to every nested write.
        parcel.writeInt(this.flags)
        // Enums are written by name and restored with valueOf, so a name that valueOf does not
        // recognise makes reading throw.
        parcel.writeString(paymentSystem.name)
        lastIncomeTransaction?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
        lastOutcomeTransaction?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
        // writeSerializable accepts null itself, so dates need no presence marker.
        parcel.writeSerializable(this.openDate)
        cardLayout?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
        capability?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
        // A list is written as a marker, then its size, then each item inline. Two balances give
        // 1, 2, balance, balance; an empty list gives 1, 0; null gives 0. This keeps empty and
        // null distinct.
        availableBalances?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach { balance -> balance.writeToParcel(parcel, flags) }
        } ?: parcel.writeInt(0)
        cardHolder?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
        parcel.writeString(productTitle)
        parcel.writeString(productName)
        parcel.writeString(bankName)
        parcel.writeString(maskedCardPan)
        parcel.writeString(cardState.name)
        parcel.writeSerializable(expirationDate)
        // accountRefs cannot be null, so it has no marker: only the count, then the items.
        parcel.writeInt(accountRefs.size)
        accountRefs.forEach { it.writeToParcel(parcel, flags) }
        // A nullable Boolean takes one or two ints: null gives 0, true gives 1, 1 and false gives
        // 1, 0.
        isCardOwner?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: parcel.writeInt(0)
        parcel.writeString(customerFullName)
        hasPremierLounge?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: parcel.writeInt(0)
        // cardExternalId is non-null, and the reader enforces this with !!.
        parcel.writeString(cardExternalId)
        additionalCards?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            // writeParcelable also records the item's class, so the reader can recreate each
            // concrete CardEntity subclass. Inline writeToParcel, as used for Balance, records no
            // class, so the reader must already know the exact type.
            it.forEach { card -> parcel.writeParcelable(card, flags) }
        } ?: parcel.writeInt(0)
        parcel.writeInt(accounts.size)
        accounts.forEach { parcel.writeParcelable(it, flags) }
        parcel.writeInt(if (balanceIsVisibleOnMain) 1 else 0)
        // These three @Ignore properties are still written and read like the others.
        blockedIncomeAmount?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
        blockedOutcomeAmount?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
        creditLimitAmount?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
        // The enum name is written only after the presence marker, so a null state costs a single
        // int.
        accountState?.let {
            parcel.writeInt(1)
            parcel.writeString(it.name)
        } ?: parcel.writeInt(0)
        minMonthPaymentAmount?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
        parcel.writeSerializable(minMonthPaymentDate)
        spentCreditLimit?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
        interestDebt?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
        parcel.writeString(cardIssueState.name)
        isPinSet?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: parcel.writeInt(0)
        totalBlackCardAvailableBalance?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
        // A present rate is a marker followed by a double, and a present plastType is a marker
        // followed by an int. Both must stay last to match the final two reads.
        interestRate?.let {
            parcel.writeInt(1)
            parcel.writeDouble(it)
        } ?: parcel.writeInt(0)
        plastType?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
    }

    // Kotlin evaluates constructor arguments left to right, so each read call consumes the next
    // value in exactly the order writeToParcel produced them.
    class Creator : Parcelable.Creator<CreditCard> {
        override fun createFromParcel(parcel: Parcel): CreditCard {
            return CreditCard(
                parcel.readInt(),
                PaymentSystem.valueOf(parcel.readString()!!),
                if (parcel.readInt() == 0) null else Transaction.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Transaction.CREATOR.createFromParcel(parcel),
                parcel.readSerializable() as Date?,
                if (parcel.readInt() == 0) null else CardLayout.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Capability.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else mutableListOf<Balance>().apply {
                    // The size int read here was written straight after the marker. repeat then
                    // reads that many inline Balance objects.
                    repeat(parcel.readInt()) { add(Balance.CREATOR.createFromParcel(parcel)) }
                },
                if (parcel.readInt() == 0) null else CardHolder.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                CardState.valueOf(parcel.readString()!!),
                parcel.readSerializable() as Date?,
                mutableListOf<AccountRef>().apply {
                    // No marker is read before the count, matching the unconditional size write
                    // for accountRefs.
                    repeat(parcel.readInt()) { add(AccountRef.CREATOR.createFromParcel(parcel)) }
                },
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else mutableListOf<CardEntity>().apply {
                    // This reads the count and then that many class-tagged parcelables.
                    repeat(parcel.readInt()) {
                        // CreditCard's class loader resolves the class names stored by
                        // writeParcelable. The !! throws if an element comes back null.
                        add(parcel.readParcelable<CardEntity>(CreditCard::class.java.classLoader)!!)
                    }
                },
                mutableListOf<Account>().apply {
                    repeat(parcel.readInt()) {
                        // Accounts have no marker, only a count, so an empty list round-trips as a
                        // single 0.
                        add(parcel.readParcelable<Account>(CreditCard::class.java.classLoader)!!)
                    }
                },
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else Balance.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Balance.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Balance.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else AccountState.valueOf(parcel.readString()!!),
                if (parcel.readInt() == 0) null else Balance.CREATOR.createFromParcel(parcel),
                parcel.readSerializable() as Date?,
                if (parcel.readInt() == 0) null else Balance.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Balance.CREATOR.createFromParcel(parcel),
                CardIssueState.valueOf(parcel.readString()!!),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else Balance.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        /**
         * Required by Parcelable.Creator, this returns an array of the requested size filled with
         * nulls.
         */
        override fun newArray(size: Int): Array<CreditCard?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CreditCard> = Creator()
    }
}
