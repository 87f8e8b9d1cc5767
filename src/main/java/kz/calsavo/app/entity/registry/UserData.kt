/*
 * Pairs a key with a display title, read from JSON through Gson names and parcelled as two
 * strings, key first.
 */
package kz.calsavo.app.entity.registry

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

open class UserData(
    @SerializedName("key")
    open var key: String,

    @SerializedName("title")
    open var title: String,
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
    )

    /**
     * The order here must match the Parcel constructor, whose readString()!! calls throw on a null
     * in either slot.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(key)
        parcel.writeString(title)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserData> {
        override fun createFromParcel(parcel: Parcel): UserData {
            return UserData(parcel)
        }

        override fun newArray(size: Int): Array<UserData?> {
            return arrayOfNulls(size)
        }
    }
}
