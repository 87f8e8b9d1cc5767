/*
 * Bid directions, each tied to a string resource, parceled by constant name and restored with
 * valueOf in the CREATOR.
 */
package kz.calsavo.app.entity.exchange

import android.os.Parcel
import android.os.Parcelable
import kz.calsavo.app.R

enum class BidType(val res: Int): Parcelable {
    BUY(R.string.buy),
    SELL(R.string.sell),
    ALL(R.string.all);

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<BidType> {
        override fun createFromParcel(parcel: Parcel): BidType {
            // valueOf throws on a null or unknown name, so the written name must match a constant
            // here.
            return valueOf(parcel.readString()!!)

        }

        override fun newArray(size: Int): Array<BidType?> {
            return arrayOfNulls(size)
        }
    }
}
