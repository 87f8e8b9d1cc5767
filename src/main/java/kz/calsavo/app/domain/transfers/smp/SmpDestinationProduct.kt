/*
 * Wraps a client's short name so it can travel in a Parcel as a single string; the Parcel
 * constructor reads it back and fails on null through the !! check.
 */
package kz.calsavo.app.domain.transfers.smp

import android.os.Parcel
import android.os.Parcelable

data class SmpDestinationProduct(val shortClientName: String) : Parcelable {
    constructor(parcel: Parcel) : this(parcel.readString()!!)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(shortClientName)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<SmpDestinationProduct> {
        override fun createFromParcel(parcel: Parcel): SmpDestinationProduct = SmpDestinationProduct(parcel)
        override fun newArray(size: Int): Array<SmpDestinationProduct?> = arrayOfNulls(size)
    }
}
