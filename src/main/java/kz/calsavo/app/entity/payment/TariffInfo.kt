/*
 * Holds a required minimum tariff value plus four optional doubles, and moves them through a
 * Parcel. Each optional field is written as an int flag: 1 followed by the double, or 0 alone for
 * null. createFromParcel reads each flag and reads a double only when the flag is nonzero, in the
 * same field order.
 */
package kz.calsavo.app.entity.payment

import android.os.Parcel
import android.os.Parcelable

data class TariffInfo(
    val minTariffValue: Double,
    val maxTariffValue: Double? = null,
    val middleTariffValue: Double? = null,
    val minTariffThreshold: Double? = null,
    val middleTariffThreshold: Double? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeDouble(minTariffValue)
        // The elvis branch runs only when the field is null, because the let block returns Unit,
        // never null.
        maxTariffValue?.let { value ->
            dest.writeInt(1)
            dest.writeDouble(value)
        } ?: dest.writeInt(0)
        middleTariffValue?.let { value ->
            dest.writeInt(1)
            dest.writeDouble(value)
        } ?: dest.writeInt(0)
        minTariffThreshold?.let { value ->
            dest.writeInt(1)
            dest.writeDouble(value)
        } ?: dest.writeInt(0)
        middleTariffThreshold?.let { value ->
            dest.writeInt(1)
            dest.writeDouble(value)
        } ?: dest.writeInt(0)
    }

    class Creator : Parcelable.Creator<TariffInfo> {
        override fun createFromParcel(source: Parcel): TariffInfo {
            return TariffInfo(
                source.readDouble(),
                if (source.readInt() == 0)
                    null
                else
                    source.readDouble(),
                if (source.readInt() == 0)
                    null
                else
                    source.readDouble(),
                if (source.readInt() == 0)
                    null
                else
                    source.readDouble(),
                if (source.readInt() == 0)
                    null
                else
                    source.readDouble()
            )
        }

        override fun newArray(size: Int): Array<TariffInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TariffInfo> = Creator()
    }

}
