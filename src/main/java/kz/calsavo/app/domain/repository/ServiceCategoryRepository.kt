/*
 * Categories and their cache state are exposed as two separate Flows. updateServiceCategories
 * returns nothing, so its results reach callers through those streams.
 */
package kz.calsavo.app.domain.repository

import kotlinx.coroutines.flow.Flow

import kz.calsavo.app.core.functional.CacheState
import kz.calsavo.app.entity.ServiceCategory

interface ServiceCategoryRepository {
    fun getServiceCategories(): Flow<List<ServiceCategory>>
    fun getServiceCategoriesState(): Flow<CacheState>
    suspend fun updateServiceCategories(forceUpdate: Boolean, regionId: String?)
}
