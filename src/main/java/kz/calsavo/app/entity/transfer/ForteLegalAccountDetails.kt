/*
 * Holds a legal account's name and bank name and parcels them as two strings, name then bankName,
 * read back in that order.
 */
package kz.calsavo.app.entity.transfer

import android.os.Parcel
import android.os.Parcelable

data class ForteLegalAccountDetails(
    val name: String,
    val bankName: String
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(name)
        writeString(bankName)
    }

    companion object CREATOR : Parcelable.Creator<ForteLegalAccountDetails> {
        override fun createFromParcel(parcel: Parcel): ForteLegalAccountDetails = with(parcel) {
            // A null read for either string throws at !! rather than giving a null field.
            ForteLegalAccountDetails(name = readString()!!, bankName = readString()!!)
        }

        override fun newArray(size: Int): Array<ForteLegalAccountDetails?> = arrayOfNulls(size)
    }
}
