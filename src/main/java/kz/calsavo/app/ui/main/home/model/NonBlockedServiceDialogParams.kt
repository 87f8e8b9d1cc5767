/*
 * Carries a service id between Android components as a hand-written Parcelable. writeToParcel
 * stores only serviceId as a string, and createFromParcel reads that one string back. A null read
 * fails at the !! assertion with a NullPointerException.
 */
package kz.calsavo.app.ui.main.home.model

import android.os.Parcel
import android.os.Parcelable

data class NonBlockedServiceDialogParams(val serviceId: String) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NonBlockedServiceDialogParams> = Creator()
    }

    class Creator : Parcelable.Creator<NonBlockedServiceDialogParams> {
        override fun createFromParcel(parcel: Parcel) =
            NonBlockedServiceDialogParams(parcel.readString()!!)

        override fun newArray(size: Int) = arrayOfNulls<NonBlockedServiceDialogParams?>(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(serviceId)
    }

}
