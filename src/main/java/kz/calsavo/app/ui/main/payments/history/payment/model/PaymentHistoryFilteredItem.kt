/*
 * Carries per-service payment counts and amounts plus a nested list of payments, and round-trips
 * them through an Android Parcel. Each nullable number is written as a presence marker followed by
 * the value only when it is present. The list is written as its size followed by each element. The
 * parcel constructor must consume markers, values and list entries in exactly the order
 * writeToParcel produces them.
 */
package kz.calsavo.app.ui.main.payments.history.payment.model

import android.os.Parcel
import android.os.Parcelable

data class PaymentHistoryFilteredItem(
    val serviceId: String,
    val name: String,
    val count: Int?,
    val amount: Double?,
    val totalCount: Int?,
    val totalAmount: Double?,
    val logo: String,
    val baseUrl: String?,
    val payments: List<Parcelable> = emptyList()
) : Parcelable {

    @Suppress("UNCHECKED_CAST")
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        parcel.readString()!!,
        parcel.readString(),
        buildList<Parcelable?> {
            repeat(parcel.readInt()) {
                add(parcel.readParcelable<Parcelable>(PaymentHistoryFilteredItem::class.java.classLoader))
            }
        } as List<Parcelable>
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(serviceId)
        parcel.writeString(name)

        if (count == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(count)
        }

        if (amount == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeDouble(amount)
        }

        if (totalCount == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(totalCount)
        }

        if (totalAmount == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeDouble(totalAmount)
        }

        parcel.writeString(logo)
        parcel.writeString(baseUrl)

        parcel.writeInt(payments.size)
        payments.forEach { parcel.writeParcelable(it, flags) }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PaymentHistoryFilteredItem> {
        override fun createFromParcel(parcel: Parcel): PaymentHistoryFilteredItem {
            return PaymentHistoryFilteredItem(parcel)
        }

        override fun newArray(size: Int): Array<PaymentHistoryFilteredItem?> {
            return arrayOfNulls(size)
        }
    }
}
