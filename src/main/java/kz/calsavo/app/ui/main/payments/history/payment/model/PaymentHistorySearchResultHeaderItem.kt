/*
 * Holds the date range shown above payment history search results. It parcels the range by writing
 * fromDate and then toDate as Serializable values, and the Parcel constructor reads them back in
 * that order through CREATOR.
 */
package kz.calsavo.app.ui.main.payments.history.payment.model

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class PaymentHistorySearchResultHeaderItem(
    val fromDate: Date,
    val toDate: Date,
) : Parcelable {
    /**
     * Both values are Dates, so swapping these two reads would silently swap the range rather than
     * fail.
     */
    constructor(parcel: Parcel) : this(
        parcel.readSerializable() as Date,
        parcel.readSerializable() as Date,
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(fromDate)
        parcel.writeSerializable(toDate)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PaymentHistorySearchResultHeaderItem> {
        override fun createFromParcel(parcel: Parcel): PaymentHistorySearchResultHeaderItem {
            return PaymentHistorySearchResultHeaderItem(parcel)
        }

        override fun newArray(size: Int): Array<PaymentHistorySearchResultHeaderItem?> {
            return arrayOfNulls(size)
        }
    }
}
