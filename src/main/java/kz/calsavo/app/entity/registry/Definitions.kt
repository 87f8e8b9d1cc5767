/*
 * Holds one effective-rate string as a Parcelable with that single value.
 */
package kz.calsavo.app.entity.registry

import android.os.Parcel
import android.os.Parcelable

data class Definitions(val effectiveRate: String) : Parcelable {

    companion object CREATOR : Parcelable.Creator<Definitions> {
        /**
         * Reads the single string writeToParcel writes; if the parcel holds null instead, the !!
         * check throws.
         */
        override fun createFromParcel(parcel: Parcel): Definitions {
            return Definitions(
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<Definitions?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(effectiveRate)
    }

}
