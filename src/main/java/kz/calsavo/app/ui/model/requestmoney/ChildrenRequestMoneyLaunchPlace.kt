/*
 * Parcelable launch origins for the children money-request screen: from the main screen with an
 * iban string, or from a deep link as a stateless singleton. Each CREATOR reads fields in the
 * order writeToParcel wrote them.
 */
package kz.calsavo.app.ui.model.requestmoney

import android.os.Parcel
import android.os.Parcelable

sealed class ChildrenRequestMoneyLaunchPlace : Parcelable {
    class FromMainScreen(val iban: String) : ChildrenRequestMoneyLaunchPlace() {
        override fun describeContents() = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(iban)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<FromMainScreen> = object : Parcelable.Creator<FromMainScreen> {
                override fun createFromParcel(parcel: Parcel) = FromMainScreen(
                    parcel.readString()!!
                )

                override fun newArray(size: Int) = arrayOfNulls<FromMainScreen>(size)
            }
        }
    }

    object FromDeeplink : ChildrenRequestMoneyLaunchPlace() {
        override fun describeContents() = 0
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // The singleton has no state; a marker value is written instead.
            parcel.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<FromDeeplink> =
            object : Parcelable.Creator<FromDeeplink> {
                override fun createFromParcel(parcel: Parcel): FromDeeplink {
                    parcel.readInt()
                    // Returns the existing singleton rather than a new instance, so identity
                    // checks against FromDeeplink still hold after unparceling.
                    return FromDeeplink
                }

                override fun newArray(size: Int): Array<FromDeeplink?> = arrayOfNulls(size)
            }
    }
}
