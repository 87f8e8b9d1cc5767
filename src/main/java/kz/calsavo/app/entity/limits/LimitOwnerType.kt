/*
 * Says whether a limit belongs to a card or a telebank account. Gson parses it from matching
 * strings, and it is parcelled as its constant name.
 */
package kz.calsavo.app.entity.limits

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

enum class LimitOwnerType: Parcelable {
    @SerializedName("CARD")
    CARD,

    @SerializedName("TELEBANK")
    TELEBANK;

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<LimitOwnerType> {
        override fun createFromParcel(parcel: Parcel): LimitOwnerType {
            // Reading reverses writeToParcel through valueOf, so an unknown or renamed name throws
            // IllegalArgumentException.
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<LimitOwnerType?> {
            return arrayOfNulls(size)
        }
    }
}
