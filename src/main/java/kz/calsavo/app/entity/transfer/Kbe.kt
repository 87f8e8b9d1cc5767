package kz.calsavo.app.entity.transfer

import android.os.Parcel
import android.os.Parcelable

/**
 * Beneficiary code (KBE) of a payment to an account.
 */
data class Kbe(
    val id: String,
    val code: String,
    val name: String
) : Parcelable {
    /** Marks the row picked in the KBE list. */
    var isSelected: Boolean = false

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(id)
        writeString(code)
        writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<Kbe> {
        override fun createFromParcel(parcel: Parcel): Kbe = with(parcel) {
            Kbe(id = readString()!!, code = readString()!!, name = readString()!!)
        }

        override fun newArray(size: Int): Array<Kbe?> = arrayOfNulls(size)
    }
}
