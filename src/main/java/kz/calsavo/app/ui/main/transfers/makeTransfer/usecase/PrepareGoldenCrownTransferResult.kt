/*
 * Holds the result of preparing a Golden Crown transfer and makes it Parcelable by hand, so
 * writeToParcel and the Parcel constructor must handle the fields in exactly the same order.
 */
package kz.calsavo.app.ui.main.transfers.makeTransfer.usecase

import android.os.Parcel
import android.os.Parcelable
import kz.calsavo.app.domain.transfers.goldenCrown.GoldenCrownInputDetails
import kz.calsavo.app.entity.Currency

data class PrepareGoldenCrownTransferResult(
    val transferId: String,
    val sourceDetails: List<GoldenCrownInputDetails>,
    val receiverDetails: List<GoldenCrownInputDetails>,
    val amount: String,
    val currency: Currency,
    val fee: String,
    val total: String,
    val exchangeRate: String?,
) : Parcelable {
    /**
     * Rebuilds the object in the order writeToParcel used; a null required string, or a currency
     * name not found in Currency, throws while reading.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        List(parcel.readInt()) { GoldenCrownInputDetails.CREATOR.createFromParcel(parcel)},
        List(parcel.readInt()) { GoldenCrownInputDetails.CREATOR.createFromParcel(parcel)},
        parcel.readString()!!,
        Currency.valueOf(parcel.readString()!!),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(transferId)
        // Each list is written as its size followed by its items, so two details write 2 and then
        // two records, which the constructor reads back with List(readInt()).
        parcel.writeInt(sourceDetails.size)
        sourceDetails.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeInt(receiverDetails.size)
        receiverDetails.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeString(amount)
        parcel.writeString(currency.name)
        parcel.writeString(fee)
        parcel.writeString(total)
        // Only exchangeRate may be null, and the constructor reads it back without a null check.
        parcel.writeString(exchangeRate)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PrepareGoldenCrownTransferResult> {
        override fun createFromParcel(parcel: Parcel): PrepareGoldenCrownTransferResult {
            return PrepareGoldenCrownTransferResult(parcel)
        }

        override fun newArray(size: Int): Array<PrepareGoldenCrownTransferResult?> {
            return arrayOfNulls(size)
        }
    }

}
