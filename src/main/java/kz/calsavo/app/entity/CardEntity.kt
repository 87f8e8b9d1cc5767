/*
 * Holds one bank card as parsed from JSON, with Gson mapping each property to the key in its
 * SerializedName, and lets it cross Android Parcel boundaries. writeToParcel writes every field in
 * one fixed order, and Creator.createFromParcel reads them back in exactly that order, then passes
 * them positionally to the primary constructor. Nullable objects and lists are preceded by an int
 * marker (0 for null, 1 for present). Enums travel as their constant names. Any new field must be
 * added at the same position in the constructor, the writer, the reader and the final constructor
 * call, or every later read shifts.
 */
package kz.calsavo.app.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import java.util.ArrayList
import java.util.Date
import kz.calsavo.app.api.resource.Ignore
import kz.calsavo.app.core.network.typeadapter.DateJsonAdapter
import kz.calsavo.app.core.utils.StringUtils

/**
 * Every constructor parameter has a default, so Kotlin also emits a no-argument constructor, which
 * Gson can use; JSON keys that are absent then keep these defaults rather than being left null.
 */
open class CardEntity(
    @SerializedName("flags")
    open var flags: Int = 0,

    @SerializedName("paymentSystem")
    open var paymentSystem: PaymentSystem = PaymentSystem.UNKNOWN,

    @SerializedName("lastIncomeTransaction")
    open var lastIncomeTransaction: Transaction? = null,

    @SerializedName("lastOutcomeTransaction")
    open var lastOutcomeTransaction: Transaction? = null,

    @SerializedName("openDate")
    open var openDate: Date? = null,

    @SerializedName("cardLayout")
    override var cardLayout: CardLayout? = null,

    @SerializedName("capability")
    override var capability: Capability? = null,

    @SerializedName("availableBalances")
    open var availableBalances: List<Balance>? = null,

    @SerializedName("cardHolder")
    open var cardHolder: CardHolder? = null,

    @SerializedName("productTitle")
    override var productTitle: String? = null,

    @SerializedName("productName")
    open var productName: String? = null,

    @SerializedName("bankName")
    open var bankName: String? = null,

    @SerializedName("maskedCardPan")
    open var maskedCardPan: String? = null,

    @SerializedName("totalBlackCardAvailableBalance")
    open var totalBlackCardAvailableBalance: Balance? = null,

    @SerializedName("cardState")
    open var cardState: CardState = CardState.UNKNOWN,

    @JsonAdapter(DateJsonAdapter::class)
    @SerializedName("expirationDate")
    open var expirationDate: Date? = null,

    @SerializedName("accounts")
    open val accountRefs: List<AccountRef> = emptyList(),

    @SerializedName("isCardOwner")
    open var isCardOwner: Boolean? = null,

    @SerializedName("customerFullName")
    open var customerFullName: String? = null,

    @SerializedName("hasPremierLounge")
    open var hasPremierLounge: Boolean? = null,

    @SerializedName("cardExternalId")
    open val cardExternalId: String = with(StringUtils) { String.empty() },

    @SerializedName("additionalCards")
    open val additionalCards: List<CardEntity>? = null,

    @SerializedName("isAccountOwner")
    open var isAccountOwner: Boolean? = null,

    @SerializedName("balanceIsVisibleOnMain")
    override var balanceIsVisibleOnMain: Boolean = false,

    @SerializedName("cardIssueState")
    open var cardIssueState: CardIssueState = CardIssueState.WITH_PLASTIC,

    @SerializedName("isPinSet")
    open var isPinSet: Boolean? = null,

    @SerializedName("plastType")
    open var plastType: Int? = null,

    @SerializedName("accountState")
    open val accountState: AccountState? = null,

    @Ignore
    open val accounts: List<Account> = emptyList(),

    @Ignore
    open val blockedIncomeAmount: Balance? = null,

    @Ignore
    open val blockedOutcomeAmount: Balance? = null,

    @Ignore
    open val creditLimitAmount: Balance? = null

) : Product() {

    // Reads cardExternalId on each access rather than storing a copy, so the product id is always
    // whatever that property currently returns.
    override val productId: String
        get() = cardExternalId

    // Zero means the parcel carries no file descriptors or other special objects.
    override fun describeContents(): Int = 0

    // The parameter named flags shadows the property of the same name, and the same write flags
    // are forwarded to every nested writer.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The this. qualifier selects the card's flags property; without it the Parcel write flags
        // would be stored instead.
        parcel.writeInt(this.flags)
        // Enums are written by name and restored with valueOf, so the reading side must still have
        // a constant with this exact name.
        parcel.writeString(paymentSystem.name)
        // Pattern for a nullable object: a null value writes only 0, and a present value writes 1
        // followed by the object's own fields.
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
        // writeSerializable accepts null and readSerializable hands null back, so dates need no
        // presence marker.
        parcel.writeSerializable(openDate)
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
        // A nullable list writes a marker, then the size, then the items. For example, null gives
        // just 0, an empty list gives 1, 0, and two balances give 1, 2 and then each balance. This
        // keeps null distinct from empty.
        if (availableBalances == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(availableBalances!!.size)
            for (balance in availableBalances!!) {
                balance.writeToParcel(parcel, flags)
            }
        }
        if (cardHolder == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            cardHolder!!.writeToParcel(parcel, flags)
        }
        // writeString accepts null, and readString returns it, so strings carry no separate
        // marker.
        parcel.writeString(productTitle)
        parcel.writeString(productName)
        parcel.writeString(bankName)
        parcel.writeString(maskedCardPan)
        if (totalBlackCardAvailableBalance == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            totalBlackCardAvailableBalance!!.writeToParcel(parcel, flags)
        }
        parcel.writeString(cardState.name)
        parcel.writeSerializable(expirationDate)
        // accountRefs is non-null, so only the size and items are written, with no marker.
        parcel.writeInt(accountRefs.size)
        for (accountRef in accountRefs) {
            accountRef.writeToParcel(parcel, flags)
        }
        // A nullable Boolean takes one or two ints. For example, null gives 0, true gives 1, 1 and
        // false gives 1, 0.
        if (isCardOwner == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isCardOwner == true) 1 else 0)
        }
        parcel.writeString(customerFullName)
        if (hasPremierLounge == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (hasPremierLounge == true) 1 else 0)
        }
        // Written without a marker because the property is non-null; the reader asserts that it is
        // present.
        parcel.writeString(cardExternalId)
        if (additionalCards == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Additional cards go through writeParcelable, which records the class name before the
            // data, so each nested card runs this same method recursively.
            parcel.writeInt(additionalCards!!.size)
            for (cardEntity in additionalCards!!) {
                parcel.writeParcelable(cardEntity, flags)
            }
        }
        if (isAccountOwner == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isAccountOwner == true) 1 else 0)
        }
        // A non-null Boolean needs only one int: 1 for true, 0 for false.
        parcel.writeInt(if (balanceIsVisibleOnMain) 1 else 0)
        parcel.writeString(cardIssueState.name)
        if (isPinSet == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isPinSet == true) 1 else 0)
        }
        // A present plastType writes 1 and then its value, so a stored value of 0 is still told
        // apart from null by the marker.
        if (plastType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(plastType!!)
        }
        // A nullable enum writes the presence marker and then the constant name.
        if (accountState == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(accountState!!.name)
        }
        // Accounts are also written with writeParcelable, so the reader needs a class loader to
        // resolve their class names.
        parcel.writeInt(accounts.size)
        for (account in accounts) {
            parcel.writeParcelable(account, flags)
        }
        // These three balances come last, in the same order the reader consumes them.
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
        if (creditLimitAmount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            creditLimitAmount!!.writeToParcel(parcel, flags)
        }
    }

    // Rebuilds a card by reading the values in the exact sequence writeToParcel wrote them. Any
    // mismatch in order or in the int-versus-string type misaligns every later read.
    class Creator : Parcelable.Creator<CardEntity> {

        /** {@inheritDoc}  */
        override fun createFromParcel(parcel: Parcel): CardEntity {
            val flags: Int
            // The card's flags int is the first value written, so it must be read first.
            flags = parcel.readInt()
            // The !! throws if the stored name is null, and valueOf throws
            // IllegalArgumentException if no constant has that name.
            val paymentSystem = PaymentSystem.valueOf(parcel.readString()!!)

            // Each marker is consumed first. Zero yields null without touching further data;
            // otherwise the nested creator reads the object's own fields.
            val lastIncomeTransaction: Transaction? =
                if (parcel.readInt() == 0) {
                    null
                } else {
                    Transaction.CREATOR.createFromParcel(parcel)
                }
            val lastOutcomeTransaction: Transaction? =
                if (parcel.readInt() == 0) {
                    null
                } else {
                    Transaction.CREATOR.createFromParcel(parcel)
                }
            // The cast accepts the null that readSerializable returns when the date was written as
            // null.
            val openDate = parcel.readSerializable() as Date?
            val cardLayout: CardLayout? =
                if (parcel.readInt() == 0) {
                    null
                } else {
                    CardLayout.CREATOR.createFromParcel(parcel)
                }
            val capability: Capability? =
                if (parcel.readInt() == 0) {
                    null
                } else {
                    Capability.CREATOR.createFromParcel(parcel)
                }
            val availableBalances: List<Balance>? =
                if (parcel.readInt() == 0) {
                    null
                } else {
                    val availableBalancesSize = parcel.readInt()
                    // The list is sized up front, and the loop reads exactly the written count. A
                    // count of 0 makes the range 0..<0 empty, which gives an empty list, not null.
                    val availableBalances = ArrayList<Balance>(availableBalancesSize)
                    for (i in 0..<availableBalancesSize) {
                        availableBalances.add(Balance.CREATOR.createFromParcel(parcel))
                    }
                    availableBalances
                }
            val cardHolder: CardHolder? =
                if (parcel.readInt() == 0) {
                    null
                } else {
                    CardHolder.CREATOR.createFromParcel(parcel)
                }

            val productTitle = parcel.readString()
            val productName = parcel.readString()
            val bankName = parcel.readString()
            val maskedCardPan = parcel.readString()

            val totalBlackCardAvailableBalance: Balance? =
                if (parcel.readInt() == 0) {
                    null
                } else {
                    Balance.CREATOR.createFromParcel(parcel)
                }
            // Read after totalBlackCardAvailableBalance to match the write order; the same valueOf
            // failure rules apply as for paymentSystem.
            val cardState = CardState.valueOf(parcel.readString()!!)
            val expirationDate = parcel.readSerializable() as Date?

            val accountRefsSize = parcel.readInt()
            // No marker precedes this list, matching the writer, so the size int is read directly.
            val accountRefs = ArrayList<AccountRef>(accountRefsSize)
            for (i in 0..<accountRefsSize) {
                accountRefs.add(AccountRef.CREATOR.createFromParcel(parcel))
            }

            val isCardOwner: Boolean? =
                if (parcel.readInt() == 0) {
                    null
                } else {
                    // After a non-zero marker, the second int decides the value: any non-zero int
                    // is true.
                    parcel.readInt() != 0
                }
            val customerFullName = parcel.readString()
            val hasPremierLounge: Boolean? =
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt() != 0
                }
            // The writer always stores a non-null id here, and the !! enforces that on reading.
            val cardExternalId = parcel.readString()!!

            val additionalCards: List<CardEntity>? =
                if (parcel.readInt() == 0) {
                    null
                } else {
                    val additionalCardsSize = parcel.readInt()
                    val additionalCards = ArrayList<CardEntity>(additionalCardsSize)
                    // CardEntity's class loader resolves the class name that writeParcelable
                    // recorded. The !! turns a null entry into an exception instead of adding it.
                    for (i in 0..<additionalCardsSize) {
                        additionalCards.add(
                            parcel.readParcelable<CardEntity>(
                                CardEntity::class.java.classLoader
                            )!!
                        )
                    }
                    additionalCards
                }

            val isAccountOwner: Boolean? =
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt() != 0
                }
            // Plain Boolean with no marker, matching the single int the writer emits.
            val balanceIsVisibleOnMain = parcel.readInt() != 0

            val cardIssueState = CardIssueState.valueOf(parcel.readString()!!)

            val isPinSet: Boolean? =
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt() != 0
                }
            // Reads the marker, then the stored int only when the marker is non-zero.
            val plastType: Int? = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt()
            }

            val accountState: AccountState? =
                if (parcel.readInt() == 0) {
                    null
                } else {
                    AccountState.valueOf(parcel.readString()!!)
                }


            // Accounts are read with the same class loader as the additional cards, and each entry
            // is asserted non-null.
            val accountsSize = parcel.readInt()
            val accounts = ArrayList<Account>(accountsSize)
            for (i in 0..<accountsSize) {
                accounts.add(
                    parcel.readParcelable<Account>(
                        CardEntity::class.java.classLoader
                    )!!
                )
            }

            val blockedIncomeAmount: Balance? =
                if (parcel.readInt() == 0) {
                    null
                } else {
                    Balance.CREATOR.createFromParcel(parcel)
                }
            val blockedOutcomeAmount: Balance? =
                if (parcel.readInt() == 0) {
                    null
                } else {
                    Balance.CREATOR.createFromParcel(parcel)
                }
            val creditLimitAmount: Balance? =
                if (parcel.readInt() == 0) {
                    null
                } else {
                    Balance.CREATOR.createFromParcel(parcel)
                }

            // The arguments are positional and follow the constructor's parameter order. Several
            // neighbours share a type, such as the String and Balance runs, so reordering the
            // constructor would compile but put values into the wrong fields.
            return CardEntity(
                flags, paymentSystem, lastIncomeTransaction, lastOutcomeTransaction, openDate,
                cardLayout, capability, availableBalances, cardHolder, productTitle, productName,
                bankName, maskedCardPan, totalBlackCardAvailableBalance, cardState, expirationDate,
                accountRefs, isCardOwner, customerFullName, hasPremierLounge, cardExternalId,
                additionalCards, isAccountOwner, balanceIsVisibleOnMain, cardIssueState, isPinSet,
                plastType, accountState, accounts, blockedIncomeAmount, blockedOutcomeAmount,
                creditLimitAmount
            )
        }

        /** {@inheritDoc}  */
        override fun newArray(size: Int): Array<CardEntity?> {
            // Returns a null-filled array of the requested size, as Parcelable.Creator requires
            // for array unparceling.
            return kotlin.arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CardEntity> = Creator()
    }
}
