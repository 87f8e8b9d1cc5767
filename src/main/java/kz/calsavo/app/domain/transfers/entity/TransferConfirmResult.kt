/*
 * Carries the result of confirming a transfer and makes it Parcelable so it can be passed between
 * Android components. writeToParcel and the private constructor must handle the fields in the same
 * order, or values land in the wrong properties.
 */
package kz.calsavo.app.domain.transfers.entity

import android.os.Parcel
import android.os.Parcelable
import kz.calsavo.app.data.remote.model.transfers.confirm.TransferStatus

data class TransferConfirmResult(
        val transferId: String,
        val amount: String,
        val canCreateTemplate: Boolean,
        val needForteKeyBanner: Boolean,
        val transferStatus: TransferStatus,
        val acsURL: String? = null,
        val cReq: String? = null
) : Parcelable {
    /**
     * Reads fields back in the order writeToParcel wrote them. A nonzero int becomes true, and
     * valueOf throws if the stored name matches no constant.
     */
    private constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            TransferStatus.valueOf(parcel.readString()!!),
            parcel.readString(),
            parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(transferId)
        parcel.writeString(amount)
        parcel.writeInt(if (canCreateTemplate) 1 else 0)
        parcel.writeInt(if (needForteKeyBanner) 1 else 0)
        // The status is stored by its constant name, so renaming a constant breaks reading parcels
        // written earlier.
        parcel.writeString(transferStatus.name)
        parcel.writeString(acsURL)
        parcel.writeString(cReq)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TransferConfirmResult> {
        override fun createFromParcel(parcel: Parcel): TransferConfirmResult {
            return TransferConfirmResult(parcel)
        }

        override fun newArray(size: Int): Array<TransferConfirmResult?> {
            return arrayOfNulls(size)
        }
    }
}
