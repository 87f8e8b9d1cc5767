/*
 * Lists the states a branch can report and parcels each one as its constant name. writeToParcel
 * writes the name, and Creator reads it back through valueOf, which throws on any name not listed
 * here.
 */
package kz.calsavo.app.entity.servicepoints

import android.os.Parcel
import android.os.Parcelable

enum class BranchStatus : Parcelable {
    OPEN,
    CLOSED,
    LAUNCHED;

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BranchStatus> = Creator()
    }

    class Creator : Parcelable.Creator<BranchStatus> {
        override fun createFromParcel(parcel: Parcel): BranchStatus {
            return BranchStatus.valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<BranchStatus?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }
}
