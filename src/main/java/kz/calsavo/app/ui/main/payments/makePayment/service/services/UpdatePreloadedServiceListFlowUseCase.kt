/*
 * Exposes the repository's cached preloaded-service list and cache state as flows, and lets
 * callers request a reload for a category and region.
 */
package kz.calsavo.app.ui.main.payments.makePayment.service.services

import kotlinx.coroutines.flow.Flow
import kz.calsavo.app.core.functional.CacheState
import kz.calsavo.app.domain.repository.PreloadServiceRepository
import kz.calsavo.app.entity.PreloadedService

class UpdatePreloadedServiceListFlowUseCase constructor(
    private val repository: PreloadServiceRepository
) {
    val state: Flow<CacheState> = repository.preloadServicesState
    val value: Flow<List<PreloadedService>?> = repository.preloadServices

    /**
     * Returns nothing. Callers see results through `value` and `state`.
     */
    suspend operator fun invoke(
        categoryId: String,
        forceUpdate: Boolean,
        regionId: String?
    ) {
        repository.updatePreloadServices(categoryId, forceUpdate, regionId)
    }
}
