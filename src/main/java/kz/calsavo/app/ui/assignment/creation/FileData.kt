/*
 * Holds an optional id and name for a file and makes them Parcelable by hand. Values can therefore
 * pass through Bundles and Intents. The creator rebuilds an instance from a Parcel in the order
 * writeToParcel stored the fields.
 */
package kz.calsavo.app.ui.assignment.creation

import android.os.Parcel
import android.os.Parcelable

data class FileData(
    val id: String?,
    val name: String?,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The write order, id then name, must match the read order in createFromParcel, or the
        // fields swap.
        parcel.writeString(id)
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<FileData> {
        override fun createFromParcel(parcel: Parcel): FileData {
            return FileData(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<FileData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FileData> = Creator()
    }
}
