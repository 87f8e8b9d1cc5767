/*
 * Carries a destination-account flag and optional details across Android Parcels, writing fields
 * in a fixed order that the private constructor reads back in that same order.
 */
package kz.calsavo.app.data.remote.model.transfers.account

import android.os.Parcel
import android.os.Parcelable

/**
 * `TransferDestinationAccountDTO` model class
 * */
data class TransferDestinationAccountDTO(
    val isForteBank: Boolean,
    val details: TransferDestinationAccountDetails?,
) : Parcelable {
    /**
     * Reads the boolean as an int, then a presence marker, and reads the details inline only when
     * that marker is nonzero.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        details = if (parcel.readInt() == 0) null else TransferDestinationAccountDetails.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (isForteBank) 1 else 0)
        // A lone 0 marker stands for null details, while a 1 marker is followed directly by the
        // nested fields.
        if (details == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            details?.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int =  0

    companion object CREATOR : Parcelable.Creator<TransferDestinationAccountDTO> {
        override fun createFromParcel(parcel: Parcel): TransferDestinationAccountDTO =
            TransferDestinationAccountDTO(parcel)

        override fun newArray(size: Int): Array<TransferDestinationAccountDTO?> =
            arrayOfNulls(size)
    }
}
