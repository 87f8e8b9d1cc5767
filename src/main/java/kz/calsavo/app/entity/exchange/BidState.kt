/*
 * Bid statuses, each with a string resource for display, that Gson reads from lowercase JSON
 * values and that are parceled as their constant name.
 */
package kz.calsavo.app.entity.exchange

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kz.calsavo.app.R

/**
 * res holds an Android string resource id, used to show the status as text.
 */
enum class BidState(val res: Int): Parcelable {
    @SerializedName("active")
    ACTIVE(R.string.status_active),
    @SerializedName("satisfied")
    SATISFIED(R.string.status_satisfied),
    @SerializedName("partly_satisfied_active")
    PARTLY_SATISFIED_ACTIVE(R.string.status_partly_satisfied_active),
    @SerializedName("partly_satisfied_canceled")
    PARTLY_SATISFIED_CANCELED(R.string.status_partly_satisfied_canceled),
    @SerializedName("canceled")
    CANCELED(R.string.status_canceled);

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Only the name is written, so res comes back from the constant itself and not from the
     * parcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<BidState> {
        override fun createFromParcel(parcel: Parcel): BidState {
            return valueOf(parcel.readString()!!)

        }

        override fun newArray(size: Int): Array<BidState?> {
            return arrayOfNulls(size)
        }
    }
}
