/*
 * Auction states that are parceled as their constant name only; the CREATOR turns that name back
 * into a constant with valueOf.
 */
package kz.calsavo.app.entity.exchange

import android.os.Parcel
import android.os.Parcelable

enum class AuctionState: Parcelable {
    OPEN,
    CLOSE,
    PAUSE;

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<AuctionState> {
        override fun createFromParcel(parcel: Parcel): AuctionState {
            // A null or unknown name throws here instead of returning a default.
            return valueOf(parcel.readString()!!)

        }

        override fun newArray(size: Int): Array<AuctionState?> {
            return arrayOfNulls(size)
        }
    }
}
