/*
 * Holds a split-bill transfer entry (amount, message and an optional push id) and round-trips it
 * through a Parcel. writeToParcel and Creator must agree on field order and types, since a Parcel
 * holds no field names.
 */
package kz.calsavo.app.entity.transfer

import android.os.Parcel
import android.os.Parcelable

data class TransferSplitBillContact(
    override val productId: String,
    override val productType: TransferProductType,
    override val logo: String,
    val amount: Double,
    val message: String,
    val smartPushId: String?
): TransferProduct() {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(productId)
        parcel.writeString(productType.name)
        parcel.writeString(logo)
        // The amount is written as a raw double and read back with readDouble in the same slot.
        parcel.writeDouble(amount)
        parcel.writeString(message)
        parcel.writeString(smartPushId)
    }

    class Creator : Parcelable.Creator<TransferSplitBillContact> {
        /**
         * The fields are read in write order. Only smartPushId may come back null; the other
         * strings are forced non-null with !!.
         */
        override fun createFromParcel(parcel: Parcel): TransferSplitBillContact =
            TransferSplitBillContact(
            parcel.readString()!!,
            TransferProductType.valueOf(parcel.readString()!!),
            parcel.readString()!!,
            parcel.readDouble(),
            parcel.readString()!!,
            parcel.readString())

        override fun newArray(size: Int): Array<TransferSplitBillContact?> =
            arrayOfNulls(size)
    }

    companion object {
        /**
         * This is exposed as a static field so the Android runtime can find the Creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<TransferSplitBillContact> = Creator()
    }
}
