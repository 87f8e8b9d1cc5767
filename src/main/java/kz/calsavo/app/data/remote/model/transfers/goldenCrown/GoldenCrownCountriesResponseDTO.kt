/*
 * Wraps one page of country results, using the same paging fields as the city response.
 */
package kz.calsavo.app.data.remote.model.transfers.goldenCrown

data class GoldenCrownCountriesResponseDTO(
    val page: Int,
    val pageSize: Int,
    val total: Int,
    val results: List<GoldenCrownCountryDTO>
)
