/*
 * Models a chosen destination, either a country by its code or a city with its id and currencies;
 * Parcelize makes both parcelable.
 */
package kz.calsavo.app.ui.main.transfers.makeTransfer.goldenCrown.helper

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class DestinationItem : Parcelable {
    abstract val name: String

    @Parcelize
    data class Country(override val name: String, val countryCode: String) : DestinationItem()

    @Parcelize
    data class City(
        override val name: String,
        val cityId: Int,
        val currencies: List<String>
    ) : DestinationItem()
}
