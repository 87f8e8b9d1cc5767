/*
 * Describes a date range with a title, an optional description and two selection flags, and
 * serializes it through an Android Parcel; the parcel constructor reads back exactly the sequence
 * that writeToParcel emits.
 */
package kz.calsavo.app.ui.main.payments.history.payment.model

import android.os.Parcel
import android.os.Parcelable
import java.util.Calendar

data class PaymentHistoryDatePeriodItem(
    var fromDate: Calendar = Calendar.getInstance(),
    var toDate: Calendar = Calendar.getInstance(),
    val title: String,
    var description: String? = null,
    var isSelected: Boolean = false,
    var isCalendarSelection: Boolean = false
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readSerializable() as Calendar,
        parcel.readSerializable() as Calendar,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(fromDate)
        parcel.writeSerializable(toDate)
        parcel.writeString(title)
        parcel.writeString(description)
        // Booleans travel as ints, 1 for true and 0 for false; the reader treats any non-zero
        // value as true.
        parcel.writeInt(if (isSelected) 1 else 0)
        parcel.writeInt(if (isCalendarSelection) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PaymentHistoryDatePeriodItem> {
        override fun createFromParcel(parcel: Parcel): PaymentHistoryDatePeriodItem {
            return PaymentHistoryDatePeriodItem(parcel)
        }

        override fun newArray(size: Int): Array<PaymentHistoryDatePeriodItem?> {
            return arrayOfNulls(size)
        }
    }
}
