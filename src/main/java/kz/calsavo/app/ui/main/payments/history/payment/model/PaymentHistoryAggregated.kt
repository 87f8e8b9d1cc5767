/*
 * Packs a total count, a total amount and a list of filtered history items so they can travel
 * through a Parcel. writeToParcel writes the totals, the item count and then each item, and
 * Creator reads them back in that same order, so both sides must change together.
 */
package kz.calsavo.app.ui.main.payments.history.payment.model

import android.os.Parcel
import android.os.Parcelable

data class PaymentHistoryAggregated(

    val totalCount: Int,
    val totalAmount: Double,
    val paymentHistoryFilteredItems: List<PaymentHistoryFilteredItem>
): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeInt(totalCount)
            writeDouble(totalAmount)
            writeInt(paymentHistoryFilteredItems.size)
            paymentHistoryFilteredItems.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
    }

    /**
     * Zero means the parcel holds no special contents such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<PaymentHistoryAggregated> {
        override fun createFromParcel(parcel: Parcel): PaymentHistoryAggregated {
            return PaymentHistoryAggregated(
                parcel.readInt(),
                parcel.readDouble(),
                mutableListOf<PaymentHistoryFilteredItem>().apply {
                    with(parcel) {
                        // Items are written one by one after their count
                        repeat(readInt()) {
                            add(PaymentHistoryFilteredItem.CREATOR.createFromParcel(parcel))
                        }
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<PaymentHistoryAggregated?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentHistoryAggregated> = Creator()
    }
}
