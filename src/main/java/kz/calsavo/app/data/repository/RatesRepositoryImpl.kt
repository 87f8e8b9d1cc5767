/*
 * Loads currency rates from RegistryApi and records the progress in RatesDataStore, whose state
 * flow getRates exposes. fetchRates moves the store to loading, then to success with the rates or
 * to error with the failure.
 */
package kz.calsavo.app.data.repository

import kz.calsavo.app.api.RegistryApi
import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.core.functional.State
import kz.calsavo.app.data.remote.BaseRepository
import kz.calsavo.app.data.storage.RatesDataStore
import kz.calsavo.app.domain.repository.RatesRepository
import kz.calsavo.app.entity.Rate

import kotlinx.coroutines.flow.Flow

import timber.log.Timber

class RatesRepositoryImpl(
    private val registryApi: RegistryApi,
    private val ratesDataStore: RatesDataStore,
) : BaseRepository(), RatesRepository {

    override suspend fun fetchRates(): Either<Throwable, Unit> {
        // Set before the request so collectors see loading while it runs.
        ratesDataStore.setLoadingState()
        val result = apiCall { registryApi.getRates() }
        if (result is Either.Right) {
            ratesDataStore.setSuccessState(result.b)
        }
        if (result is Either.Left) {
            val failure = result.a
            // Only Throwable failures are logged, but the error state is set either way.
            if (failure is Throwable) {
                Timber.e(failure, "Either#onFailure called")
            }
            ratesDataStore.setErrorState(failure)
        }
        // The rate list is dropped here; callers learn success or failure, and they read the data
        // through getRates.
        return result.map { /* No-op */ }
    }

    override fun getRates(): Flow<State<List<Rate>>> = ratesDataStore.state
}
