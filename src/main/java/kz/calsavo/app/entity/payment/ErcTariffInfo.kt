/*
 * Pairs a TariffType with an optional value and an optional list of TariffGridLine entries, and
 * parcels them for passing between Android components. Each nullable part is preceded by an int
 * flag, 0 for null and 1 for present.
 */
package kz.calsavo.app.entity.payment

import android.os.Parcel
import android.os.Parcelable

data class ErcTariffInfo(
    val tType: TariffType,
    val value: Double?,
    val lines: List<TariffGridLine>?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        TariffType.valueOf(parcel.readString()!!),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        // size followed by each line, as written by writeToParcel
        if (parcel.readInt() == 0) null else List(parcel.readInt()) { TariffGridLine.CREATOR.createFromParcel(parcel) }
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(tType.name)
        if(value == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(value)
        }
        if(lines == null) {
            parcel.writeInt(0)
        } else {
            // A list of two lines is written as 1, then 2, then each line's own fields. The
            // constructor reads the 2 and calls TariffGridLine.CREATOR.createFromParcel twice. An
            // empty list is written as 1, then 0.
            parcel.writeInt(1)
            parcel.writeInt(lines.count())
            lines.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<ErcTariffInfo> {
        override fun createFromParcel(parcel: Parcel): ErcTariffInfo {
            return ErcTariffInfo(parcel)
        }

        override fun newArray(size: Int): Array<ErcTariffInfo?> {
            return arrayOfNulls(size)
        }
    }
}
