/*
 * Holds a service's sid, display name and position and writes them to a Parcel in that order. The
 * Parcel constructor reads them back in the same order, and CREATOR is how Android invokes it.
 */
package kz.calsavo.app.entity

import android.os.Parcel
import android.os.Parcelable

data class ServiceView(val sid: String, val name: String, val position: Int) : Parcelable {
    /**
     * The casts to String throw if either string was stored as null, so sid and name must arrive
     * non-null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() as String,
        parcel.readString() as String,
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(sid)
        parcel.writeString(name)
        parcel.writeInt(position)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ServiceView> {
            override fun createFromParcel(parcel: Parcel): ServiceView {
                return ServiceView(parcel)
            }

            override fun newArray(size: Int): Array<ServiceView?> {
                return arrayOfNulls(size)
            }
        }
    }
}
