/*
 * Carries one customer's solo card figures, dates and identifiers, and makes them Parcelable. The
 * Parcel constructor and writeToParcel must keep the same field order. Dates and amounts travel as
 * Serializable objects, and the boolean travels as an int.
 */
package kz.calsavo.app.domain.products.solowidget

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal
import java.util.Date

data class SoloCardWidgetData(
    val externalId: String,
    val iin: String,
    val firstName: String,
    val lastName: String,
    val middleName: String?,
    val operationDate: Date,
    val cardSubscriptionChargeDate: Date,
    val chargeResetCondition: Boolean,
    val availableBalanceDeposit: BigDecimal,
    val transactionAmount: BigDecimal,
    val requiredDepositReplacementAmount: BigDecimal,
    val requiredTransactionAmount: BigDecimal,
    val cardExternalId: String,
    val cardNumber: String,
    val createdDate: Date
) : Parcelable {

    /**
     * Reads in exactly the order writeToParcel writes. The non-null assertions and casts throw if
     * a value is missing, and only middleName may be null.
     */
    constructor(source: Parcel) : this(
        source.readString()!!,
        source.readString()!!,
        source.readString()!!,
        source.readString()!!,
        source.readString(),
        source.readSerializable() as Date,
        source.readSerializable() as Date,
        source.readInt() != 0,
        source.readSerializable() as BigDecimal,
        source.readSerializable() as BigDecimal,
        source.readSerializable() as BigDecimal,
        source.readSerializable() as BigDecimal,
        source.readString()!!,
        source.readString()!!,
        source.readSerializable() as Date
    )

    /**
     * Returns zero because no file descriptors or other special objects are written.
     */
    override fun describeContents() = 0

    /**
     * Completion depends only on chargeResetCondition, not on any of the amounts.
     */
    fun isComplete() = chargeResetCondition

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(externalId)
        writeString(iin)
        writeString(firstName)
        writeString(lastName)
        writeString(middleName)
        writeSerializable(operationDate)
        writeSerializable(cardSubscriptionChargeDate)
        // Written as 1 or 0, and the reader treats any nonzero int as true.
        writeInt((if (chargeResetCondition) 1 else 0))
        writeSerializable(availableBalanceDeposit)
        writeSerializable(transactionAmount)
        writeSerializable(requiredDepositReplacementAmount)
        writeSerializable(requiredTransactionAmount)
        writeString(cardExternalId)
        writeString(cardNumber)
        writeSerializable(createdDate)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android requires of every Parcelable
         * class.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<SoloCardWidgetData> = object : Parcelable.Creator<SoloCardWidgetData> {
            override fun createFromParcel(source: Parcel): SoloCardWidgetData = SoloCardWidgetData(source)
            override fun newArray(size: Int): Array<SoloCardWidgetData?> = arrayOfNulls(size)
        }

        /**
         * The underscores only group digits, so this value is 500000 and the next constant is
         * 4000000.
         */
        val TOTAL_TRANSACTION_AMOUNT = BigDecimal(5_00_000)
        val TOTAL_DEPOSIT_REPLACEMENT_AMOUNT = BigDecimal(40_00_000)
    }
}
