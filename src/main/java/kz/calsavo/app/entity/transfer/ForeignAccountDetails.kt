/*
 * Holds a foreign account's holder name and bank name and parcels them as two strings, name first.
 * The private constructor reads them back in that order and throws if either is null.
 */
package kz.calsavo.app.entity.transfer

import android.os.Parcel
import android.os.Parcelable

data class ForeignAccountDetails(
    val name: String,
    val bankName: String
) : Parcelable {
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(bankName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ForeignAccountDetails> {
        override fun createFromParcel(parcel: Parcel): ForeignAccountDetails {
            return ForeignAccountDetails(parcel)
        }

        override fun newArray(size: Int): Array<ForeignAccountDetails?> {
            return arrayOfNulls(size)
        }
    }
}
