/*
 * Defines the transfer destination kinds and parcels each one by its constant name, so parcelled
 * data depends on those names staying the same.
 */
package kz.calsavo.app.ui.main.transfers

import android.os.Parcel
import android.os.Parcelable

enum class TransferDestination : Parcelable {
    MY_PRODUCTS,
    ACCOUNT,
    CARD,
    CONTACT,
    THIRD_PERSON_FORTE_CARD, // third person forte card
    SMP;
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<TransferDestination> {
        /**
         * A missing string or an unknown name throws.
         */
        override fun createFromParcel(parcel: Parcel) = valueOf(parcel.readString()!!)

        override fun newArray(size: Int): Array<TransferDestination?> = arrayOfNulls(size)
    }

}
