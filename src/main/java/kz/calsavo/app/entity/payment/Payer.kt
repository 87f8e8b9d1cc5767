/*
 * Carries a payer's required id and optional name and address, and writes them to an Android
 * Parcel as three strings in field order, which the Parcel constructor reads back in the same
 * order.
 */
package kz.calsavo.app.entity.payment

import android.os.Parcel
import android.os.Parcelable

data class Payer(
    val id: String,
    val name: String? = null,
    val address: String? = null
) : Parcelable {
    /**
     * The reads must match the order in writeToParcel, and a null first string fails the !! on id.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(address)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Payer> {
        override fun createFromParcel(parcel: Parcel): Payer {
            return Payer(parcel)
        }

        override fun newArray(size: Int): Array<Payer?> {
            return arrayOfNulls(size)
        }
    }
}
