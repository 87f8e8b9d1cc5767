/*
 * A titled string list carried through a Parcel: writeToParcel writes the title and then the
 * values, and createFromParcel must read them back in that same order.
 */
package kz.calsavo.app.entity.registry

import android.os.Parcel
import android.os.Parcelable

data class Benefits(
    val title: String,
    val values: List<String>
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeStringList(values)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Benefits> {
        override fun createFromParcel(parcel: Parcel): Benefits {
            return Benefits(
                parcel.readString()!!,
                parcel.createStringArrayList()!!
            )
        }

        override fun newArray(size: Int): Array<Benefits?> {
            return arrayOfNulls(size)
        }
    }

}
