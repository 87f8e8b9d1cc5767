/*
 * Enumerates the kinds of service and makes them Parcelable by writing only the constant's name.
 */
package kz.calsavo.app.entity

import android.os.Parcel
import android.os.Parcelable

enum class ServiceType : Parcelable {
    SIMPLE, AMOUNTABLE, COMPLEX, TEMPLATE, INVOICE;

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ServiceType> {
        /**
         * Rebuilds the constant by name; a missing string throws at !!, and an unknown name makes
         * valueOf throw.
         */
        override fun createFromParcel(parcel: Parcel): ServiceType = valueOf(parcel.readString()!!)
        override fun newArray(size: Int): Array<ServiceType?> = arrayOfNulls(size)
    }
}
