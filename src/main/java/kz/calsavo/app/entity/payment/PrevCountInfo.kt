/*
 * Holds the subscriber's previous count and the recorded previous count, their optional dates and
 * an optional difference, in Parcelable form. Fields are written and read in one fixed order.
 */
package kz.calsavo.app.entity.payment

import android.os.Parcel
import android.os.Parcelable

data class PrevCountInfo(
    var prevCountSubscriber: Double,
    val previousCount: Double,
    val previousCountDateSubscriber: String? = null,
    val previousCountDate: String? = null,
    val valueDiff: Double? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeDouble(prevCountSubscriber)
        writeDouble(previousCount)
        writeString(previousCountDateSubscriber)
        writeString(previousCountDate)
        // writeValue stores a type tag, so a null valueDiff survives and readValue returns null
        // for it; writeDouble could not encode null.
        writeValue(valueDiff)
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Parcelable lookup
     * expects.
     */
    companion object CREATOR : Parcelable.Creator<PrevCountInfo> {
        override fun createFromParcel(parcel: Parcel): PrevCountInfo = with(parcel) {
            PrevCountInfo(
                prevCountSubscriber = readDouble(),
                previousCount = readDouble(),
                previousCountDateSubscriber = readString(),
                previousCountDate = readString(),
                valueDiff = readValue(Double::class.java.classLoader) as Double?
            )
        }

        override fun newArray(size: Int): Array<PrevCountInfo?> = arrayOfNulls(size)
    }
}
