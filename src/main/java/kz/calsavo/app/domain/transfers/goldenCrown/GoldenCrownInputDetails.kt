/*
 * Holds one labelled input value (name, title, value) as a Parcelable so Android can pass it
 * between components. The three strings are written and read in the same fixed order.
 */
package kz.calsavo.app.domain.transfers.goldenCrown

import android.os.Parcel
import android.os.Parcelable

data class GoldenCrownInputDetails(
    val name: String,
    val title: String,
    val value: String
) : Parcelable {
    /**
     * A parcel whose strings are missing or null fails here with a NullPointerException from !!.
     */
    private constructor(parcel: Parcel) : this(
        name = parcel.readString()!!,
        title = parcel.readString()!!,
        value = parcel.readString()!!,
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(title)
        parcel.writeString(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<GoldenCrownInputDetails> {
            override fun createFromParcel(parcel: Parcel): GoldenCrownInputDetails {
                return GoldenCrownInputDetails(parcel)
            }

            override fun newArray(size: Int): Array<GoldenCrownInputDetails?> {
                return arrayOfNulls(size)
            }
        }
    }
}
