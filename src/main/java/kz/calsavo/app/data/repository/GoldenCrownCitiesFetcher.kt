/*
 * Fetches Golden Crown cities for one country by passing the use-case params' country code and
 * search query to the api held by TransfersRepositoryImpl, returning the response DTO unchanged.
 */
package kz.calsavo.app.data.repository

import kz.calsavo.app.data.remote.model.transfers.goldenCrown.GoldenCrownCitiesResponseDTO
import kz.calsavo.app.domain.transfers.goldenCrown.GetGoldenCrownCitiesUseCase

internal class GoldenCrownCitiesFetcher(
    private val params: GetGoldenCrownCitiesUseCase.Params,
    private val repository: TransfersRepositoryImpl
) {
    // page and pageSize are left at the API defaults
    suspend operator fun invoke(): GoldenCrownCitiesResponseDTO =
        repository.api.getGoldenCrownCities(
            countryCode = params.countryCode,
            query = params.searchQuery
        )
}
