/*
 * Fetches a page of Golden Crown countries by passing the use-case params' page, page size and
 * search query straight to the api on TransfersRepositoryImpl; the response DTO is returned
 * without mapping or error handling.
 */
package kz.calsavo.app.data.repository

import kz.calsavo.app.data.remote.model.transfers.goldenCrown.GoldenCrownCountriesResponseDTO
import kz.calsavo.app.domain.transfers.goldenCrown.GetGoldenCrownCountriesUseCase

internal class GoldenCrownCountriesFetcher(
    private val params: GetGoldenCrownCountriesUseCase.Params,
    private val repository: TransfersRepositoryImpl
) {
    suspend operator fun invoke(): GoldenCrownCountriesResponseDTO =
        repository.api.getGoldenCrownCountries(
            page = params.page,
            pageSize = params.pageSize,
            query = params.searchQuery
        )
}
