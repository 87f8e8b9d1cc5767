/*
 * Holds a display name and an integer icon reference, and writes both to a Parcel and reads them
 * back so Android can pass the item between components.
 */
package kz.calsavo.app.ui.forte_ui_kit

import android.os.Parcel
import android.os.Parcelable

data class IconItem(
    val name: String,
    val icon: Int
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeInt(icon)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<IconItem> {
        override fun createFromParcel(parcel: Parcel): IconItem {
            // Fields are read in the same order writeToParcel wrote them, string then int; the !!
            // makes a null name throw instead of building an item.
            return IconItem(parcel.readString()!!, parcel.readInt())
        }

        override fun newArray(size: Int): Array<IconItem?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IconItem> = Creator()
    }
}
