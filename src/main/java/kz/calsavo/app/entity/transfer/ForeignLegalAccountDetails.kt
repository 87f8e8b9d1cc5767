/*
 * Holds a foreign legal account's name and bank name and writes them as two strings, in the order
 * createFromParcel reads them back.
 */
package kz.calsavo.app.entity.transfer

import android.os.Parcel
import android.os.Parcelable

data class ForeignLegalAccountDetails(
    val name: String,
    val bankName: String
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(name)
        writeString(bankName)
    }

    companion object CREATOR : Parcelable.Creator<ForeignLegalAccountDetails> {
        /**
         * ForeignLegalAccount's creator calls this directly, with the parcel positioned just after
         * its own fields.
         */
        override fun createFromParcel(parcel: Parcel): ForeignLegalAccountDetails {
            return with(parcel) {
                ForeignLegalAccountDetails(
                    name = readString()!!,
                    bankName = readString()!!,
                )
            }
        }

        override fun newArray(size: Int): Array<ForeignLegalAccountDetails?> = arrayOfNulls(size)
    }
}
