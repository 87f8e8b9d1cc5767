/*
 * Holds one data-table row's text and its single-line flag, and is made Parcelable by hand.
 * writeToParcel and the Parcel constructor must keep the same field order: leadingText,
 * trailingText, then isSingleLine as an int.
 */
package kz.calsavo.app.ui.forte_ui_kit

import android.os.Parcel
import android.os.Parcelable

data class DataTableItem(
    val leadingText: String,
    val trailingText: String? = null,
    val isSingleLine: Boolean = false,
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString(),
        parcel.readInt() != 0,
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(leadingText)
        parcel.writeString(trailingText)
        // true is written as 1 and false as 0; the reader treats any non-zero int as true.
        parcel.writeInt(if (isSingleLine) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<DataTableItem> {
        override fun createFromParcel(parcel: Parcel): DataTableItem {
            return DataTableItem(parcel)
        }

        override fun newArray(size: Int): Array<DataTableItem?> {
            return arrayOfNulls(size)
        }
    }
}
