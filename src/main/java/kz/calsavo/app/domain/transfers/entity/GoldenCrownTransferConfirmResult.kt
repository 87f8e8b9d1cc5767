/*
 * Carries the id and number of a confirmed GoldenCrown transfer, with a hand-written Parcelable
 * implementation so it can travel through Android bundles.
 */
package kz.calsavo.app.domain.transfers.entity

import android.os.Parcel
import android.os.Parcelable

data class GoldenCrownTransferConfirmResult(
    val transferId: String,
    val transferNumber: String
) : Parcelable {
    /**
     * Fields are read in the same order writeToParcel writes them, and a null string from the
     * parcel throws at the !! assertion.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(transferId)
        parcel.writeString(transferNumber)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GoldenCrownTransferConfirmResult> {
        override fun createFromParcel(parcel: Parcel): GoldenCrownTransferConfirmResult {
            return GoldenCrownTransferConfirmResult(parcel)
        }

        override fun newArray(size: Int): Array<GoldenCrownTransferConfirmResult?> {
            return arrayOfNulls(size)
        }
    }

}
