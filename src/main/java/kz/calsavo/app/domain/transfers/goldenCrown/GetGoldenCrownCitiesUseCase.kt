/*
 * Fetches the cities of one country by passing the parameters to the transfers repository and
 * returning its Either unchanged.
 */
package kz.calsavo.app.domain.transfers.goldenCrown

import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.domain.repository.TransfersRepository

class GetGoldenCrownCitiesUseCase(
    private val repository: TransfersRepository,
) {
    suspend operator fun invoke(params: Params): Either<Throwable, GoldenCrownCitiesResult> {
        return repository.getGoldenCrownCities(params)
    }

    /**
     * searchQuery defaults to null, so callers may omit it.
     */
    data class Params(
        val countryCode: String,
        val searchQuery: String? = null
    )
}
