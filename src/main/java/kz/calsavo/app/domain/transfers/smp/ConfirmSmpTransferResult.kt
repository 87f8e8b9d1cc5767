/*
 * Holds the outcome of confirming an SMP transfer and writes it to a Parcel as a string, a 0/1 int
 * and the status name, which the Parcel constructor reads back in the same order.
 */
package kz.calsavo.app.domain.transfers.smp

import android.os.Parcel
import android.os.Parcelable

data class ConfirmSmpTransferResult(
    val smpTransferId: String,
    val canCreateTemplate: Boolean,
    val status: TransferStatus
) : Parcelable {
    /**
     * A status name that is missing from TransferStatus makes valueOf throw
     * IllegalArgumentException.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt() != 0,
        TransferStatus.valueOf(parcel.readString()!!)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(smpTransferId)
        parcel.writeInt(if (canCreateTemplate) 1 else 0)
        parcel.writeString(status.name)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ConfirmSmpTransferResult> {
        override fun createFromParcel(parcel: Parcel): ConfirmSmpTransferResult {
            return ConfirmSmpTransferResult(parcel)
        }

        override fun newArray(size: Int): Array<ConfirmSmpTransferResult?> {
            return arrayOfNulls(size)
        }
    }
}
