/*
 * Wraps the list of SMP recipients and parcels it as a count followed by each SmpRecipient's
 * fields.
 */
package kz.calsavo.app.domain.transfers.smp

import android.os.Parcel
import android.os.Parcelable

data class SmpRecipientsResult(
    val recipients: List<SmpRecipient>,
) : Parcelable {

    constructor(parcel: Parcel) : this(
        arrayListOf<SmpRecipient>().apply {
            // For a count of 3, builds three recipients from consecutive strings; writing through
            // writeToParcel adds no class name, so reading needs SmpRecipient.CREATOR.
            repeat(parcel.readInt()) { add(SmpRecipient.CREATOR.createFromParcel(parcel)) }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(recipients.size)
        recipients.forEach { it.writeToParcel(parcel, flags) }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<SmpRecipientsResult> {
        override fun createFromParcel(parcel: Parcel): SmpRecipientsResult {
            return SmpRecipientsResult(parcel)
        }

        override fun newArray(size: Int): Array<SmpRecipientsResult?> {
            return arrayOfNulls(size)
        }
    }
}
