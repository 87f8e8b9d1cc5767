/*
 * Holds the result of preparing a transfer (its id, source and receiver detail lists, amount,
 * currency, fee, total and an optional exchange rate) and makes it Parcelable so Android can carry
 * it in a Parcel. writeToParcel writes the fields in a fixed order and puts each list's size
 * before its entries. createFromParcel reads them back in exactly that order, so the two methods
 * must always change together.
 */
package kz.calsavo.app.domain.transfers.goldenCrown

import android.os.Parcel
import android.os.Parcelable

data class PrepareGoldenCrownTransferResult(
    val transferId: String,
    val sourceDetails: MutableList<GoldenCrownInputDetails>,
    val receiverDetails: MutableList<GoldenCrownInputDetails>,
    val amount: String,
    val currency: String,
    val fee: String,
    val total: String,
    val exchangeRate: String?
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(transferId)
        // The count comes before the entries so the reader knows how many to read; two source
        // entries are written as 2 and then both entries.
        parcel.writeInt(sourceDetails.size)
        sourceDetails.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeInt(receiverDetails.size)
        receiverDetails.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeString(amount)
        parcel.writeString(currency)
        parcel.writeString(fee)
        parcel.writeString(total)
        // exchangeRate may be null, which writeString accepts, and it is read back without a null
        // assertion.
        parcel.writeString(exchangeRate)
    }

    override fun describeContents(): Int {
        // 0 means the Parcel holds no special objects such as file descriptors.
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PrepareGoldenCrownTransferResult> {
        override fun createFromParcel(parcel: Parcel): PrepareGoldenCrownTransferResult {
            // Each non-null String field is read with !!, so a null read at one of those positions
            // throws NullPointerException.
            return PrepareGoldenCrownTransferResult(
                transferId = parcel.readString()!!,
                sourceDetails = mutableListOf<GoldenCrownInputDetails>().apply {
                    // readInt is called once, as the repeat count, and consumes the size written
                    // before the list's entries.
                    repeat(times = parcel.readInt()) {
                        this.add(GoldenCrownInputDetails.CREATOR.createFromParcel(parcel))
                    }
                },
                receiverDetails = mutableListOf<GoldenCrownInputDetails>().apply {
                    repeat(times = parcel.readInt()) {
                        this.add(GoldenCrownInputDetails.CREATOR.createFromParcel(parcel))
                    }
                },
                amount = parcel.readString()!!,
                currency = parcel.readString()!!,
                fee = parcel.readString()!!,
                total = parcel.readString()!!,
                exchangeRate = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<PrepareGoldenCrownTransferResult?> {
            return arrayOfNulls(size)
        }
    }
}
