/*
 * Card is a data class that stores one card's details, overrides the properties of CardEntity, and
 * implements Android parceling by hand. writeToParcel writes every property in a fixed order. The
 * secondary constructor reads them back in exactly that order. Creator and the static CREATOR
 * field let Android build a Card from a Parcel through that constructor. Any property added,
 * removed or reordered must change the writer and the reader together, or every later read will
 * take the wrong bytes.
 */
package kz.calsavo.app.entity

import android.os.Parcel
import android.os.Parcelable
import java.util.Date
import kz.calsavo.app.api.resource.Ignore
import kz.calsavo.app.core.utils.StringUtils.empty

/**
 * Every constructor parameter has a default except plastType, so callers must always supply it.
 * The properties marked with Ignore are still parceled like the others.
 */
data class Card(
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
    override var balanceIsVisibleOnMain:Boolean = false,
    override var isAccountOwner: Boolean? = null,
    @Ignore
    override val blockedIncomeAmount: Balance? = null,
    @Ignore
    override val blockedOutcomeAmount: Balance? = null,
    @Ignore
    override val creditLimitAmount: Balance? = null,
    override val accountState: AccountState? = null,
    override var cardIssueState: CardIssueState = CardIssueState.WITH_PLASTIC,
    override var isPinSet: Boolean? = null,
    override var totalBlackCardAvailableBalance: Balance? = null,
    override var plastType: Int?) : CardEntity() {

    // Each `if (parcel.readInt() == 0) null else …` first reads the presence marker that the
    // writer put before a nullable value. For example, isCardOwner is stored as 0 when null, as
    // 1,1 when true and as 1,0 when false. Enums are read back with valueOf from the name the
    // writer stored, so a name that does not match a constant makes valueOf throw. The list
    // properties accountRefs and accounts are never null, so they have no marker and start
    // directly with their size.
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        PaymentSystem.valueOf(parcel.readString()),
        if (parcel.readInt() == 0) null else Transaction.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else Transaction.CREATOR.createFromParcel(parcel),
        parcel.readSerializable() as Date?,
        if (parcel.readInt() == 0) null else CardLayout.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else Capability.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else ArrayList<Balance>().apply { repeat(parcel.readInt()) { add(Balance.CREATOR.createFromParcel(parcel)) } },
        if (parcel.readInt() == 0) null else CardHolder.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        CardState.valueOf(parcel.readString()),
        parcel.readSerializable() as Date?,
        ArrayList<AccountRef>().apply { repeat(parcel.readInt()) { add(AccountRef.CREATOR.createFromParcel(parcel)) } },
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readString(),
        if (parcel.readInt() == 0) null else ArrayList<CardEntity>().apply { repeat(parcel.readInt()) { add(parcel.readParcelable<CardEntity>(Card::class.java.classLoader)) } },
        ArrayList<Account>().apply { repeat(parcel.readInt()) { add(parcel.readParcelable<Account>(Card::class.java.classLoader)) } },
        parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else Balance.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else Balance.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else Balance.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else AccountState.valueOf(parcel.readString()),
        CardIssueState.valueOf(parcel.readString()),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else Balance.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else parcel.readInt()
    )

    // Nullable values are written with a leading 0/1 presence marker.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // `this.flags` is needed because the parameter named flags hides the property of the same
        // name.
        parcel.writeInt(this.flags)
        parcel.writeString(paymentSystem.name)
        if (lastIncomeTransaction == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The safe call is used after the null check because a mutable property cannot be
            // smart-cast. The val properties further down, such as blockedIncomeAmount, are called
            // directly for that reason.
            lastIncomeTransaction?.writeToParcel(parcel, flags)
        }
        if (lastOutcomeTransaction == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            lastOutcomeTransaction?.writeToParcel(parcel, flags)
        }
        // writeSerializable stores null itself, so the dates get no marker of their own.
        parcel.writeSerializable(openDate)
        if (cardLayout == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            cardLayout?.writeToParcel(parcel, flags)
        }
        if (capability == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            capability?.writeToParcel(parcel, flags)
        }
        if (availableBalances == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The list is written as marker, size, then each Balance through its own
            // writeToParcel. The reader rebuilds the elements with Balance.CREATOR, so no class
            // name is stored for them.
            parcel.writeInt(availableBalances!!.size)
            availableBalances?.forEach { it.writeToParcel(parcel, flags) }
        }
        if (cardHolder == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            cardHolder?.writeToParcel(parcel, flags)
        }
        // writeString encodes null by itself, so these nullable strings need no presence marker.
        parcel.writeString(productTitle)
        parcel.writeString(productName)
        parcel.writeString(bankName)
        parcel.writeString(maskedCardPan)
        parcel.writeString(cardState.name)
        parcel.writeSerializable(expirationDate)
        // An empty list writes only a size of 0, and the reader then repeats zero times.
        parcel.writeInt(accountRefs.size)
        accountRefs.forEach { it.writeToParcel(parcel, flags) }
        if (isCardOwner == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isCardOwner!!) 1 else 0)
        }
        parcel.writeString(customerFullName)
        if (hasPremierLounge == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (hasPremierLounge!!) 1 else 0)
        }
        parcel.writeString(cardExternalId)
        if (additionalCards == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(additionalCards!!.size)
            // writeParcelable records each element's concrete class name. This lets readParcelable
            // in the constructor pick the matching creator, using Card's class loader, for
            // whatever CardEntity subclass was stored.
            additionalCards.forEach { parcel.writeParcelable(it, flags) }
        }
        parcel.writeInt(accounts.size)
        // accounts is written with writeParcelable as well, so the class name of each element is
        // stored with it.
        accounts.forEach { parcel.writeParcelable(it, flags) }
        // This non-null Boolean is stored as a bare 1 or 0 with no presence marker.
        parcel.writeInt(if (balanceIsVisibleOnMain) 1 else 0)
        if (isAccountOwner == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isAccountOwner!!) 1 else 0)
        }
        if (blockedIncomeAmount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            blockedIncomeAmount.writeToParcel(parcel, flags)
        }
        if (blockedOutcomeAmount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            blockedOutcomeAmount.writeToParcel(parcel, flags)
        }
        if (creditLimitAmount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            creditLimitAmount.writeToParcel(parcel, flags)
        }
        if (accountState == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // A nullable enum is stored as the marker followed by its name, which the constructor
            // turns back into a constant with AccountState.valueOf.
            parcel.writeString(accountState.name)
        }
        // cardIssueState is non-null, so only its name is written.
        parcel.writeString(cardIssueState.name)
        if (isPinSet == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isPinSet!!) 1 else 0)
        }
        if (totalBlackCardAvailableBalance == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            totalBlackCardAvailableBalance?.writeToParcel(parcel, flags)
        }
        if (plastType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // For example, a plastType of 3 is written as 1 then 3, and a null plastType is
            // written as a single 0. This is the last value in the parcel and must stay the last
            // value the constructor reads.
            parcel.writeInt(plastType!!)
        }
    }

    // Creator creates each Card through the Parcel constructor.
    class Creator : Parcelable.Creator<Card> {

        override fun createFromParcel(parcel: Parcel): Card {
            return Card(parcel)
        }

        /**
         * newArray returns an array of the requested size with every slot null, which Android
         * fills when it unparcels arrays.
         */
        override fun newArray(size: Int): Array<Card?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Card> = Creator()
    }
}
