package kz.calsavo.app.ui.main.extraMenu.servicePoint.viewpager

import android.os.Parcel
import android.os.Parcelable

/**
 * Lists the three service point pages and makes them Parcelable, so that a page can be stored in a
 * fragment arguments bundle.
 */
enum class ServicePointPage : Parcelable {
    BRANCH,
    ATM,
    TERMINAL;

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<ServicePointPage> {
        override fun createFromParcel(parcel: Parcel): ServicePointPage {
            // The constant is written by name and read back with valueOf. Renaming an entry
            // therefore makes restoring an old bundle throw, and so does a null string.
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ServicePointPage?> {
            return arrayOfNulls(size)
        }
    }
}
