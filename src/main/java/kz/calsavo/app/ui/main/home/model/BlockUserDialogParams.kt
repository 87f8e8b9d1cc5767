/*
 * Holds a phone number and a smart push id as parcelable dialog arguments. Both are written as
 * strings and read back positionally, so the write order must match the read order.
 */
package kz.calsavo.app.ui.main.home.model

import android.os.Parcel
import android.os.Parcelable
import android.os.Parcelable.Creator

data class BlockUserDialogParams(
    val phone: String,
    val smartPushId: String
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(phone)
        dest.writeString(smartPushId)
    }

    companion object CREATOR : Creator<BlockUserDialogParams> {
        override fun createFromParcel(source: Parcel): BlockUserDialogParams =
            BlockUserDialogParams(source.readString()!!, source.readString()!!)

        override fun newArray(size: Int): Array<BlockUserDialogParams?> = arrayOfNulls(size)
    }
}
