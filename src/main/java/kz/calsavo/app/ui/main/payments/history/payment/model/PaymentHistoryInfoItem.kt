/*
 * Wraps an overall payment count and amount and flattens both into an Android Parcel, writing the
 * int before the double; the parcel constructor must read them back in that same order, or the
 * values come out wrong.
 */
package kz.calsavo.app.ui.main.payments.history.payment.model

import android.os.Parcel
import android.os.Parcelable

data class PaymentHistoryInfoItem(
    val totalCount: Int,
    val totalAmount: Double
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readDouble()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(totalCount)
        parcel.writeDouble(totalAmount)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PaymentHistoryInfoItem> {
        override fun createFromParcel(parcel: Parcel): PaymentHistoryInfoItem {
            return PaymentHistoryInfoItem(parcel)
        }

        override fun newArray(size: Int): Array<PaymentHistoryInfoItem?> {
            return arrayOfNulls(size)
        }
    }
}
