/*
 * Holds a card holder's first and last name, either of which may be null. Gson fills them from
 * JSON keys of the same names, and the Parcelable code writes and reads them in one order, keeping
 * nulls.
 */
package kz.calsavo.app.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CardHolder(

    @SerializedName("firstName")
    var firstName: String?,
    @SerializedName("lastName")
    var lastName: String?

) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * A null name prints as the text null.
     */
    override fun toString(): String = "$firstName $lastName"

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(firstName)
            writeString(lastName)
        }
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<CardHolder> {
            override fun createFromParcel(parcel: Parcel) = CardHolder(
                firstName = parcel.readString(),
                lastName = parcel.readString()
            )

            override fun newArray(size: Int) = arrayOfNulls<CardHolder>(size)
        }
    }
}
