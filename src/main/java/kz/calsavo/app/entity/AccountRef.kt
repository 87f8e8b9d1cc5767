/*
 * Parcelable pair of iban and account number, written and read back in the same order, iban first.
 */
package kz.calsavo.app.entity

import android.os.Parcel
import android.os.Parcelable

data class AccountRef(val iban: String, val accountNumber: String) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(iban)
        out.writeString(accountNumber)
    }

    class Creator : Parcelable.Creator<AccountRef> {
        override fun createFromParcel(parcel: Parcel): AccountRef {
            // The !! reads rely on writeToParcel having stored both non-null fields.
            return AccountRef(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<AccountRef?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AccountRef> = Creator()
    }
}
