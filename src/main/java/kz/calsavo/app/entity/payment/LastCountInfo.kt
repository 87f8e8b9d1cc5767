/*
 * Carries a mutable subscriber count, a recorded count, optional dates and an optional difference,
 * parceled by hand-written code whose write and read orders must match.
 */
package kz.calsavo.app.entity.payment

import android.os.Parcel
import android.os.Parcelable

data class LastCountInfo(
    var lastCountSubscriber: Double,
    val lastCount: Double,
    val lastCountDateSubscriber: String? = null,
    val lastCountDate: String? = null,
    val valueDiff: Double? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeDouble(lastCountSubscriber)
        writeDouble(lastCount)
        writeString(lastCountDateSubscriber)
        writeString(lastCountDate)
        // writeValue tags the boxed Double so a null valueDiff survives the round trip, which
        // writeDouble could not do.
        writeValue(valueDiff)
    }

    companion object CREATOR : Parcelable.Creator<LastCountInfo> {
        override fun createFromParcel(parcel: Parcel): LastCountInfo = with(parcel) {
            // Fields are read back in exactly the order writeToParcel wrote them; changing either
            // order would mix up the values.
            LastCountInfo(
                lastCountSubscriber = readDouble(),
                lastCount = readDouble(),
                lastCountDateSubscriber = readString(),
                lastCountDate = readString(),
                valueDiff = readValue(Double::class.java.classLoader) as Double?
            )
        }

        override fun newArray(size: Int): Array<LastCountInfo?> = arrayOfNulls(size)
    }
}
