/*
 * Holds a city record (id, name, currencies, country code, language) as a Parcelable so Android
 * can pass it between components. writeToParcel writes the fields in a fixed order, and the
 * private constructor, reached through CREATOR, reads them back in that same order, so the two
 * must change together.
 */
package kz.calsavo.app.domain.transfers.goldenCrown

import android.os.Parcel
import android.os.Parcelable

data class GoldenCrownCityResult(
    val id: String,
    val name: String,
    val currencies: List<String>,
    val countryCode: String,
    val language: String
) : Parcelable {
    /**
     * Every read uses !!, so a parcel that was not written by writeToParcel, or that has a null in
     * any slot, throws NullPointerException here.
     */
    private constructor(parcel: Parcel) : this(
        id = parcel.readString()!!,
        name = parcel.readString()!!,
        currencies = parcel.createStringArrayList()!!,
        countryCode = parcel.readString()!!,
        language = parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeStringList(currencies)
        parcel.writeString(countryCode)
        parcel.writeString(language)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<GoldenCrownCityResult> {
            override fun createFromParcel(parcel: Parcel): GoldenCrownCityResult {
                return GoldenCrownCityResult(parcel)
            }

            override fun newArray(size: Int): Array<GoldenCrownCityResult?> {
                return arrayOfNulls(size)
            }
        }
    }
}
