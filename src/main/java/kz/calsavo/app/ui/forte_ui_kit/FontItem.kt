/*
 * Holds an immutable font description, made of name, size and weight labels plus a style resource
 * id, that can be passed through Android Parcels.
 */
package kz.calsavo.app.ui.forte_ui_kit

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StyleRes

data class FontItem(
    val name: String,
    val fontSize: String,
    val fontWeight: String,
    @StyleRes
    val style: Int
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(fontSize)
        parcel.writeString(fontWeight)
        parcel.writeInt(style)
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FontItem> {
        /**
         * Reads the fields in exactly the order writeToParcel writes them; the !! holds because
         * every string written is non-null.
         */
        override fun createFromParcel(parcel: Parcel): FontItem {
            return FontItem(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<FontItem?> {
            return arrayOfNulls(size)
        }
    }
}
