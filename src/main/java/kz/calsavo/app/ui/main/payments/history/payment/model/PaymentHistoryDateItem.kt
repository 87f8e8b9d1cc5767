/*
 * Holds an id, a creation date and a flag, and flattens them into an Android Parcel so the item
 * can be passed between screens or processes; the parcel constructor and writeToParcel must handle
 * the same fields in the same order.
 */
package kz.calsavo.app.ui.main.payments.history.payment.model

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class PaymentHistoryDateItem(
    val id: String,
    val createdAt: Date,
    val showFilter: Boolean = false
) : Parcelable {
    /**
     * Reads the fields in the order writeToParcel writes them; a null id read here throws a
     * NullPointerException at the non-null assertion.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readSerializable() as Date,
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeSerializable(createdAt)
        parcel.writeInt(if (showFilter) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PaymentHistoryDateItem> {
        override fun createFromParcel(parcel: Parcel): PaymentHistoryDateItem {
            return PaymentHistoryDateItem(parcel)
        }

        override fun newArray(size: Int): Array<PaymentHistoryDateItem?> {
            return arrayOfNulls(size)
        }
    }
}
