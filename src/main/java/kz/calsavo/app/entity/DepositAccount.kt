/*
 * Holds a deposit account that Gson fills from JSON through the serialized names and that Android
 * can pass between components as a Parcelable. writeToParcel writes every field in constructor
 * order, and the Parcel constructor reads them back in that same order, so the two must always
 * change together. Most nullable fields are preceded by an int flag, 0 for null and 1 for present,
 * and the value follows only when the flag is 1. CREATOR routes each incoming parcel to the Parcel
 * constructor.
 */
package kz.calsavo.app.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.Date
import kz.calsavo.app.core.utils.StringUtils.empty

/**
 * Properties marked override implement members of Account; iban is the only non-null String and is
 * read-only.
 */
data class DepositAccount(

    @SerializedName("accountType")
    override var accountType: AccountType?,

    @SerializedName("accountState")
    override var accountState: AccountState?,

    @SerializedName("accruedAmount")
    var accruedAmount: Balance?,

    @SerializedName("actualBalance")
    var actualBalance: Balance?,

    @SerializedName("availableBalance")
    override var availableBalance: Balance?,

    @SerializedName("contractNumber")
    var contractNumber: String?,

    @SerializedName("durationInMonths")
    var durationInMonths: Int?,

    @SerializedName("contractEndDate")
    var contractEndDate: Date?,

    @SerializedName("contractStartDate")
    var contractStartDate: Date?,

    @SerializedName("openDate")
    override var openDate: Date?,

    @SerializedName("iban")
    override val iban: String,

    @SerializedName("initialAmount")
    var initialAmount: Balance?,

    @SerializedName("interestPaymentAccount")
    var interestPaymentAccount: String?,

    @SerializedName("interestRate")
    var interestRate: Double?,

    @SerializedName("minBalance")
    var minBalance: Balance?,

    @SerializedName("productName")
    var productName: String?,

    val isWithdrawalAllowed: Boolean? = null,

    @SerializedName("productTitle")
    override var productTitle: String?,

    @SerializedName("balanceIsVisibleOnMain")
    override var balanceIsVisibleOnMain: Boolean,

    @SerializedName("cardLayout")
    override var cardLayout: CardLayout?,

    @SerializedName("capability")
    override var capability: Capability?,

    var isCertificateAllowed: Boolean,

    var orderId: String?,

    var orderErrorMessage: String?

) : Account(), Parcelable {

    // Builds an instance with no arguments: every nullable field is null, iban gets
    // String.empty(), and balanceIsVisibleOnMain and isCertificateAllowed are false.
    constructor() : this(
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
        String.empty(),
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        false,
        null,
        null,
        false,
        null,
        null
    )

    // Arguments are evaluated in order, and each one consumes the parcel in turn. For a flagged
    // field the first readInt is the flag: with durationInMonths flag 0 the result is null and no
    // second int is read, while flag 1 is followed by a readInt for the value. Enums are rebuilt
    // with valueOf from the stored name, which throws if no constant has that name. The iban read
    // is asserted non-null.
    constructor(source: Parcel) : this(
        if (source.readInt() == 0) null else AccountType.valueOf(source.readString()!!),
        if (source.readInt() == 0) null else AccountState.valueOf(source.readString()!!),
        if (source.readInt() == 0) null else Balance.CREATOR.createFromParcel(source),
        if (source.readInt() == 0) null else Balance.CREATOR.createFromParcel(source),
        if (source.readInt() == 0) null else Balance.CREATOR.createFromParcel(source),
        source.readString(),
        if (source.readInt() == 0) null else source.readInt(),
        source.readSerializable() as Date?,
        source.readSerializable() as Date?,
        source.readSerializable() as Date?,
        source.readString()!!,
        if (source.readInt() == 0) null else Balance.CREATOR.createFromParcel(source),
        source.readString(),
        if (source.readInt() == 0) null else source.readDouble(),
        if (source.readInt() == 0) null else Balance.CREATOR.createFromParcel(source),
        source.readString(),
        if (source.readInt() == 0) null else source.readInt() != 0,
        source.readString(),
        source.readInt() != 0,
        if (source.readInt() == 0) null else CardLayout.CREATOR.createFromParcel(source),
        if (source.readInt() == 0) null else Capability.CREATOR.createFromParcel(source),
        source.readInt() != 0,
        source.readString(),
        source.readString()
    )

    // Returns 0, so the parcel reports no special contents such as file descriptors.
    override fun describeContents() = 0

    // Each write must line up with one read in the Parcel constructor; an extra or missing write
    // shifts every later read.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.let { parcel ->
            parcel.writeInt(if (this.accountType == null) 0 else 1)
            // Enums are stored by name, so renaming a constant breaks reading parcels that still
            // carry the old name.
            this.accountType?.let { parcel.writeString(it.name) }
            parcel.writeInt(if (this.accountState == null) 0 else 1)
            this.accountState?.let { parcel.writeString(it.name) }
            parcel.writeInt(if (this.accruedAmount == null) 0 else 1)
            // Balance writes its own fields, and Balance.CREATOR reads them back in the
            // constructor.
            this.accruedAmount?.writeToParcel(parcel, flags)
            parcel.writeInt(if (this.actualBalance == null) 0 else 1)
            this.actualBalance?.writeToParcel(parcel, flags)
            parcel.writeInt(if (this.availableBalance == null) 0 else 1)
            this.availableBalance?.writeToParcel(parcel, flags)
            // Nullable Strings take no flag because writeString accepts null and readString
            // returns it.
            parcel.writeString(this.contractNumber)
            parcel.writeInt(if (this.durationInMonths == null) 0 else 1)
            this.durationInMonths?.let { parcel.writeInt(it) }
            // Dates are written with Java serialization, which records null itself, so they need
            // no flag.
            parcel.writeSerializable(this.contractEndDate)
            parcel.writeSerializable(this.contractStartDate)
            parcel.writeSerializable(this.openDate)
            parcel.writeString(this.iban)
            parcel.writeInt(if (this.initialAmount == null) 0 else 1)
            this.initialAmount?.writeToParcel(parcel, flags)
            parcel.writeString(this.interestPaymentAccount)
            parcel.writeInt(if (this.interestRate == null) 0 else 1)
            this.interestRate?.let { parcel.writeDouble(it) }
            parcel.writeInt(if (this.minBalance == null) 0 else 1)
            this.minBalance?.writeToParcel(parcel, flags)
            parcel.writeString(this.productName)
            parcel.writeInt(if (this.isWithdrawalAllowed == null) 0 else 1)
            // The nullable Boolean is written as a flag followed by 1 or 0.
            this.isWithdrawalAllowed?.let { parcel.writeInt(if (it) 1 else 0) }
            parcel.writeString(this.productTitle)
            // Non-null Booleans are written as a single int with no flag.
            parcel.writeInt((if (this.balanceIsVisibleOnMain == true) 1 else 0))
            parcel.writeInt(if (this.cardLayout == null) 0 else 1)
            this.cardLayout?.writeToParcel(parcel, flags)
            parcel.writeInt(if (this.capability == null) 0 else 1)
            this.capability?.writeToParcel(parcel, flags)
            parcel.writeInt((if (this.isCertificateAllowed == true) 1 else 0))
            parcel.writeString(this.orderId)
            parcel.writeString(this.orderErrorMessage)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DepositAccount> = object : Parcelable.Creator<DepositAccount> {
            override fun createFromParcel(source: Parcel): DepositAccount {
                return DepositAccount(source)
            }

            override fun newArray(size: Int): Array<DepositAccount?> {
                // Returns an array of the given size with every slot null.
                return arrayOfNulls(size)
            }
        }
    }
}
