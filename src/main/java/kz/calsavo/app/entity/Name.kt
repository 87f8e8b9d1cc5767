/*
 * Stores an optional first, last and middle name, passes it through a Parcel in that order, and
 * formats it as short or full display text.
 */
package kz.calsavo.app.entity

import android.os.Parcel
import android.os.Parcelable

data class Name(
    var first: String? = null,
    var last: String? = null,
    var middle: String? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(first)
        parcel.writeString(last)
        parcel.writeString(middle)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Shows only first and last. A null part prints as the text null.
     */
    override fun toString(): String {
        return "$first $last"
    }

    /**
     * The middle name is ignored, so a name with only a middle part counts as empty.
     */
    fun isEmpty(): Boolean {
        return last.isNullOrEmpty() && first.isNullOrEmpty()
    }

    /**
     * Orders the parts last, first, middle and turns nulls into empty strings. For example, first
     * "Anna" with no other parts gives " Anna " with a space on each side.
     */
    fun toFullNameString(): String {
        val last = last ?: ""
        val first = first ?: ""
        val middle = middle ?: ""
        return "$last $first $middle"
    }


    companion object CREATOR : Parcelable.Creator<Name> {
        override fun createFromParcel(parcel: Parcel): Name {
            return Name(parcel)
        }

        override fun newArray(size: Int): Array<Name?> {
            return arrayOfNulls(size)
        }
    }
}
