/*
 * Exposes the repository's rate fetch as a suspending, invokable use case.
 */
package kz.calsavo.app.domain.rates

import kz.calsavo.app.domain.repository.RatesRepository

class FetchRatesUseCase(
    private val repository: RatesRepository
) {
    suspend operator fun invoke() = repository.fetchRates()
}
