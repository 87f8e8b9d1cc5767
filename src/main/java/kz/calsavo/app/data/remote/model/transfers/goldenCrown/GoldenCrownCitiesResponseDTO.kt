/*
 * Wraps one page of city results with its page number, page size and total count.
 */
package kz.calsavo.app.data.remote.model.transfers.goldenCrown

data class GoldenCrownCitiesResponseDTO(
    val page: Int,
    val pageSize: Int,
    val total: Int,
    val results: List<CityWithCurrenciesDTO>
)
