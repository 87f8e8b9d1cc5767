/*
 * Mutable key/value pair with an optional parent value, packed into a Parcel as three strings.
 */
package kz.calsavo.app.entity

import android.os.Parcel
import android.os.Parcelable

data class DictionaryValue(
    var key: String,
    var value: String,
    val parentValue: String? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(key)
        writeString(value)
        writeString(parentValue)
    }

    companion object CREATOR : Parcelable.Creator<DictionaryValue> {
        override fun createFromParcel(parcel: Parcel): DictionaryValue = with(parcel) {
            // Reads fields in write order; the !! on key and value throws a NullPointerException
            // if the parcel holds null there, while parentValue may stay null.
            DictionaryValue(
                key = readString()!!,
                value = readString()!!,
                parentValue = readString()
            )
        }

        override fun newArray(size: Int): Array<DictionaryValue?> = arrayOfNulls(size)
    }
}
