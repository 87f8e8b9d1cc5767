/*
 * Holds one page of country results (page number, page size, total count and that page's
 * countries) as a Parcelable so Android can pass it between components. The list is flattened as a
 * count followed by each country's own parcel form. It is rebuilt through
 * GoldenCrownCountryResult.CREATOR.
 */
package kz.calsavo.app.domain.transfers.goldenCrown

import android.os.Parcel
import android.os.Parcelable

data class GoldenCrownCountriesResult(
    val page: Int,
    val pageSize: Int,
    val total: Int,
    val countries: List<GoldenCrownCountryResult>
) : Parcelable {
    private constructor(parcel: Parcel) : this(
        page = parcel.readInt(),
        pageSize = parcel.readInt(),
        total = parcel.readInt(),
        countries = List(parcel.readInt()) {
            GoldenCrownCountryResult.CREATOR.createFromParcel(parcel)
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(page)
        parcel.writeInt(pageSize)
        parcel.writeInt(total)
        parcel.writeInt(countries.size)
        countries.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<GoldenCrownCountriesResult> {
            override fun createFromParcel(parcel: Parcel): GoldenCrownCountriesResult {
                return GoldenCrownCountriesResult(parcel)
            }

            override fun newArray(size: Int): Array<GoldenCrownCountriesResult?> {
                return arrayOfNulls(size)
            }
        }
    }
}
