/*
 * Holds one city record together with the currencies listed for it as strings.
 */
package kz.calsavo.app.data.remote.model.transfers.goldenCrown

data class CityWithCurrenciesDTO(
    val id: String,
    val name: String,
    val currencies: List<String>,
    val countryCode: String,
    val lang: String
)
