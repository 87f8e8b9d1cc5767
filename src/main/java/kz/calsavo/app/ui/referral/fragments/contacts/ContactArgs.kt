/*
 * Carries a contact's name and phone number through a Parcel by hand. writeToParcel and
 * createFromParcel must keep the same order, name then phone. A null string read back throws at
 * the !! checks.
 */
package kz.calsavo.app.ui.referral.fragments.contacts

import android.os.Parcel
import android.os.Parcelable

data class ContactArgs(
    val name: String,
    val phoneNumber: String,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(name)
            writeString(phoneNumber)
        }
    }

    companion object CREATOR : Parcelable.Creator<ContactArgs> {
        override fun createFromParcel(parcel: Parcel): ContactArgs {
            return ContactArgs(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ContactArgs?> {
            return arrayOfNulls(size)
        }
    }
}
