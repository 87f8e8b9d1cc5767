/*
 * Exposes preloaded services and their cache state as flows. updatePreloadServices refreshes them
 * for a category, with a force flag and an optional region.
 */
package kz.calsavo.app.domain.repository

import kotlinx.coroutines.flow.Flow
import kz.calsavo.app.core.functional.CacheState
import kz.calsavo.app.entity.PreloadedService

interface PreloadServiceRepository {
    val preloadServicesState: Flow<CacheState>
    /**
     * The list flow's element type is nullable, so it may emit null.
     */
    val preloadServices: Flow<List<PreloadedService>?>
    suspend fun updatePreloadServices(
        categoryId: String,
        forceUpdate: Boolean,
        regionId: String?
    )
}
