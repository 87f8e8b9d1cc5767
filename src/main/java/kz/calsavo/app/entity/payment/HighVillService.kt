/*
 * Holds one named charge amount and parcels it as a string then a double. createFromParcel must
 * read in that same order, and a null name fails its non-null assertion.
 */
package kz.calsavo.app.entity.payment

import android.os.Parcel
import android.os.Parcelable

data class HighVillService constructor(
    val name: String,
    var amount: Double,
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(name)
        writeDouble(amount)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<HighVillService> {
        override fun createFromParcel(parcel: Parcel): HighVillService =
            HighVillService(
                parcel.readString()!!,
                parcel.readDouble())

        override fun newArray(size: Int): Array<HighVillService?> = arrayOfNulls(size)

    }
}
