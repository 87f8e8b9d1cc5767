/*
 * Fetches the country list by passing paging and search parameters to the transfers repository,
 * returning its Either of failure or result unchanged.
 */
package kz.calsavo.app.domain.transfers.goldenCrown

import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.domain.repository.TransfersRepository

class GetGoldenCrownCountriesUseCase(
    private val repository: TransfersRepository,
) {
    suspend operator fun invoke(params: Params): Either<Throwable, GoldenCrownCountriesResult> {
        return repository.getGoldenCrownCountries(params)
    }

    /**
     * The defaults request page 1 with a page size of 1000 and no search query.
     */
    data class Params(
        val page: Int = 1,
        val pageSize: Int = 1000,
        val searchQuery: String? = null
    )
}
