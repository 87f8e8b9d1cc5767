/*
 * Rates are read as a Flow of State, and fetchRates returns no data, so fetched rates reach
 * callers through that stream.
 */
package kz.calsavo.app.domain.repository

import kotlinx.coroutines.flow.Flow

import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.core.functional.State
import kz.calsavo.app.entity.Rate

interface RatesRepository {
    fun getRates(): Flow<State<List<Rate>>>
    suspend fun fetchRates(): Either<Throwable, Unit>
}
