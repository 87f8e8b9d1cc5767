/*
 * Carries one payment history entry and makes it Parcelable so it can pass between Android
 * components. writeToParcel writes the nine fields in a fixed order, and the Parcel constructor,
 * reached through CREATOR, reads them back in that same order.
 */
package kz.calsavo.app.ui.main.payments.history.payment.model

import android.os.Parcel
import android.os.Parcelable
import java.util.Date
import kz.calsavo.app.entity.payment.PaymentStatus

data class PaymentHistoryItem(
    val id: String,
    val serviceName: String,
    val imageName: String,
    val imageBaseUrl: String,
    val amount: Double,
    val currency: String,
    val createdAt: Date,
    val servicePersonAccount: String,
    val status: PaymentStatus,
) : Parcelable {
    /**
     * Reads must follow writeToParcel's order exactly. Any string that comes back null throws
     * NullPointerException through the !! operators.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readDouble(),
        parcel.readString()!!,
        parcel.readSerializable() as Date,
        parcel.readString()!!,
        PaymentStatus.valueOf(parcel.readString()!!),
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(serviceName)
        parcel.writeString(imageName)
        parcel.writeString(imageBaseUrl)
        parcel.writeDouble(amount)
        parcel.writeString(currency)
        parcel.writeSerializable(createdAt)
        parcel.writeString(servicePersonAccount)
        // Status is written as its enum name, so PaymentStatus.valueOf in the constructor throws
        // IllegalArgumentException if that name is not a current constant.
        parcel.writeString(status.name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PaymentHistoryItem> {
        override fun createFromParcel(parcel: Parcel): PaymentHistoryItem {
            return PaymentHistoryItem(parcel)
        }

        override fun newArray(size: Int): Array<PaymentHistoryItem?> {
            return arrayOfNulls(size)
        }
    }
}
