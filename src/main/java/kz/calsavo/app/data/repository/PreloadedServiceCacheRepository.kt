/*
 * Keeps a database cache of preloaded payment services per category and publishes it through a
 * replaying shared flow, with a state flow that reports load progress. updatePreloadServices first
 * publishes cached rows if nothing has been emitted yet, then refetches when forced or when the
 * category has no rows. A refresh loads CDN settings and services in parallel, turns logo names
 * into full URLs, replaces the category's rows, records the update time and republishes them.
 */
package kz.calsavo.app.data.repository

import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kz.calsavo.app.api.PaymentsApi
import kz.calsavo.app.core.exception.NotModifiedApiException
import kz.calsavo.app.core.functional.CacheState
import kz.calsavo.app.core.storage.ThemeStorage
import kz.calsavo.app.core.utils.DateUtils
import kz.calsavo.app.data.db.dao.PreloadServiceDao
import kz.calsavo.app.data.db.entity.toDomain
import kz.calsavo.app.data.db.entity.toRoom
import kz.calsavo.app.data.preferences.PaymentServiceDateUpdatedPreferences
import kz.calsavo.app.domain.repository.PreloadServiceRepository
import kz.calsavo.app.entity.PreloadedService

class PreloadedServiceCacheRepository(
    private val api: PaymentsApi,
    private val dao: PreloadServiceDao,
    private val preferences: PaymentServiceDateUpdatedPreferences,
) : PreloadServiceRepository {

    private val state = MutableStateFlow<CacheState>(CacheState.Initial)
    /**
     * With replay 1 and DROP_OLDEST, emit never suspends and a new collector receives only the
     * latest list.
     */
    private val value = MutableSharedFlow<List<PreloadedService>>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    override val preloadServices = value.asSharedFlow()
    override val preloadServicesState: Flow<CacheState> = state.asStateFlow()

    override suspend fun updatePreloadServices(
        categoryId: String,
        forceUpdate: Boolean,
        regionId: String?
    ) = withContext(Dispatchers.IO) {
        try {
            val isCacheEmpty = dao.get(categoryId).isEmpty()
            // While the state is still Initial, cached rows are published before any network call,
            // so observers see stored data at once.
            if (state.value is CacheState.Initial) updateDataFlow(categoryId)
            if (forceUpdate || isCacheEmpty) {
                // Initial marks a first load into an empty cache, and Update marks a refresh of
                // existing rows, so observers can tell the two apart.
                if (isCacheEmpty) state.emit(CacheState.Initial) else state.emit(CacheState.Update)
                updateCache(categoryId, regionId = regionId)
                updateDataFlow(categoryId)
            }
            state.emit(CacheState.Complete)
        } catch (e: NotModifiedApiException) {
            // Nothing changed on the server, the cached data is still current
            state.emit(CacheState.Complete)
        } catch (e: Throwable) {
            state.emit(CacheState.Error(e))
        }
    }

    private suspend fun updateDataFlow(categoryId: String) {
        value.emit(dao.get(categoryId).map { it.toDomain() })
    }

    private suspend fun updateCache(
        categoryId: String,
        lastUpdateTime: Date? = null,
        regionId: String?
    ) {
        // No caller passes lastUpdateTime here, so it stays null and the request carries no time
        // point.
        val response = getRemotePreloadService(
            categoryId = categoryId,
            lastUpdateTime = lastUpdateTime,
            regionId = regionId
        )
        // Hidden or deleted services are dropped, and the category's old rows are replaced as a
        // whole.
        dao.clearAndInsert(
            categoryId,
            response
                .filter { !it.hidden && !it.isDeleted }
                .map { it.toRoom() }
        )
        preferences.setPreloadedServiceDateUpdated(
            System.currentTimeMillis()
        )
    }

    private suspend fun getRemotePreloadService(
        categoryId: String,
        lastUpdateTime: Date?,
        regionId: String?
    ) = coroutineScope {
        val timePoint = lastUpdateTime?.let { DateUtils.formatToISOWithTimeZone(lastUpdateTime) }
        val cdnDeferred = async { api.getCdnSettings() }
        val servicesDeferred = async {
            api.getServicesV2(categoryId = categoryId, timePoint, regionId = regionId)
        }
        // If either request fails, coroutineScope cancels the other and rethrows into the caller's
        // catch.
        val url = cdnDeferred.await().url
        servicesDeferred.await().map { service ->
            service.copy(logo = buildImageUrl(url, service.logo))
        }
    }

    /**
     * The theme is read when the data is fetched, so base "b", theme "t" and file "x.png" give
     * "b/t/x.png".
     */
    private fun buildImageUrl(baseUrl: String, fileName: String): String =
        "${baseUrl}/${ThemeStorage.getThemeShortName()}/$fileName"
}
