/*
 * Parcelable launch origins for the limits screen: from the main screen carrying a product, or
 * from a deep link as a stateless singleton. Each variant's CREATOR reads back exactly what its
 * writeToParcel wrote, in the same order.
 */
package kz.calsavo.app.ui.model.limit

import android.os.Parcel
import android.os.Parcelable
import kz.calsavo.app.entity.Product

sealed class LimitsLaunchPlace : Parcelable {
    class FromMainScreen(val product: Product) : LimitsLaunchPlace() {
        override fun describeContents() = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // The product is written as a nested Parcelable and read back with this class's class
            // loader.
            parcel.writeParcelable(product, flags)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<FromMainScreen> = object : Parcelable.Creator<FromMainScreen> {
                override fun createFromParcel(parcel: Parcel) = FromMainScreen(
                    parcel.readParcelable(FromMainScreen::class.java.classLoader)!!
                )

                override fun newArray(size: Int) = arrayOfNulls<FromMainScreen>(size)
            }
        }
    }

    object FromDeepLink : LimitsLaunchPlace() {
        override fun describeContents() = 0
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // The singleton has no state; a marker value is written instead.
            parcel.writeInt(1)
        }
        @JvmField
        val CREATOR: Parcelable.Creator<FromDeepLink> =
            object : Parcelable.Creator<FromDeepLink> {
                override fun createFromParcel(parcel: Parcel): FromDeepLink {
                    // Reads and discards the marker so the read position matches what
                    // writeToParcel wrote.
                    parcel.readInt()
                    return FromDeepLink
                }

                override fun newArray(size: Int): Array<FromDeepLink?> = arrayOfNulls(size)
            }
    }
}
