/*
 * Defines the deadline kinds, each holding a string resource id, and passes each constant through
 * a Parcel by its constant name.
 */
package kz.calsavo.app.entity.payment

import android.os.Parcel
import android.os.Parcelable

import kz.calsavo.app.R

enum class DeadlineType(val res: Int) : Parcelable {
    AFTER_COUNT(R.string.after_count),
    ONCE(R.string.once);

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    class Creator : Parcelable.Creator<DeadlineType> {
        override fun createFromParcel(parcel: Parcel): DeadlineType {
            // Restores the constant by its name, so renaming a constant breaks the reading of
            // parcels written under the old name.
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<DeadlineType?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeadlineType> = Creator()
    }
}
