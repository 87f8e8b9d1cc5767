/*
 * Read-only key/value pair with an optional parent value, laid out in a Parcel the same way as
 * DictionaryValue: key, value, parentValue.
 */
package kz.calsavo.app.entity

import android.os.Parcel
import android.os.Parcelable

data class DictionaryValueDTO(
    val key: String,
    val value: String,
    val parentValue: String? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(key)
        writeString(value)
        writeString(parentValue)
    }

    companion object CREATOR : Parcelable.Creator<DictionaryValueDTO> {
        override fun createFromParcel(parcel: Parcel): DictionaryValueDTO = with(parcel) {
            // A parcel whose key or value slot is null makes the !! throw, and changing the write
            // order would swap fields on read.
            DictionaryValueDTO(
                key = readString()!!,
                value = readString()!!,
                parentValue = readString()
            )
        }

        override fun newArray(size: Int): Array<DictionaryValueDTO?> = arrayOfNulls(size)
    }
}
