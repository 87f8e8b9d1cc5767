/*
 * Wraps the repository's non-suspending rate read as an invokable use case.
 */
package kz.calsavo.app.domain.rates

import kz.calsavo.app.domain.repository.RatesRepository

class GetRatesUseCase(private val repository: RatesRepository) {

    operator fun invoke() = repository.getRates()
}
