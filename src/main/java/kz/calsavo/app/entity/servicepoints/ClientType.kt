/*
 * Lists three client categories and parcels each value as its constant name, which Creator turns
 * back into a constant with valueOf.
 */
package kz.calsavo.app.entity.servicepoints

import android.os.Parcel
import android.os.Parcelable

enum class ClientType : Parcelable {
    ALL,
    LEGAL_ENTITY,
    INDIVIDUAL;

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ClientType> = Creator()
    }

    class Creator : Parcelable.Creator<ClientType> {
        override fun createFromParcel(parcel: Parcel): ClientType {
            // Renaming a constant makes valueOf throw on parcels that still hold the old name.
            return ClientType.valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ClientType?> {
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
