/*
 * Holds one country entry (id, name, code, language, sort order, active flag) as a Parcelable, so
 * it can be passed alone or nested inside GoldenCrownCountriesResult. The reads in the private
 * constructor mirror the writes in writeToParcel field by field.
 */
package kz.calsavo.app.domain.transfers.goldenCrown

import android.os.Parcel
import android.os.Parcelable

data class GoldenCrownCountryResult(
    val id: String,
    val name: String,
    val code: String,
    val language: String,
    val order: Int,
    val isActive: Boolean
) : Parcelable {
    private constructor(parcel: Parcel) : this(
        id = parcel.readString()!!,
        name = parcel.readString()!!,
        code = parcel.readString()!!,
        language = parcel.readString()!!,
        order = parcel.readInt(),
        isActive = parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(code)
        parcel.writeString(language)
        parcel.writeInt(order)
        parcel.writeInt(if (isActive) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<GoldenCrownCountryResult> {
            override fun createFromParcel(parcel: Parcel): GoldenCrownCountryResult {
                return GoldenCrownCountryResult(parcel)
            }

            override fun newArray(size: Int): Array<GoldenCrownCountryResult?> {
                return arrayOfNulls(size)
            }
        }
    }
}
