/*
 * Keeps a local database copy of service categories in step with the payments API and publishes it
 * through two flows. updateServiceCategories refetches when forced, when the table is empty, when
 * the stored update time is older than TTL, or when the profile language differs from the one last
 * saved. A fetch replaces the whole table and the stored timestamp; the table is then read back
 * and emitted to the categories flow. The state flow goes through Initial or Update and ends as
 * Complete or Error.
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
import kz.calsavo.app.core.storage.ProfileStorage
import kz.calsavo.app.core.storage.ThemeStorage
import kz.calsavo.app.core.utils.DateUtils
import kz.calsavo.app.data.db.dao.ServiceCategoryDao
import kz.calsavo.app.data.db.entity.toDomain
import kz.calsavo.app.data.db.entity.toRoom
import kz.calsavo.app.data.preferences.PaymentServiceDateUpdatedPreferences
import kz.calsavo.app.domain.repository.ServiceCategoryRepository
import kz.calsavo.app.entity.ServiceCategory

class ServiceCategoryCacheRepository(
    private val api: PaymentsApi,
    private val dao: ServiceCategoryDao,
    private val preferences: PaymentServiceDateUpdatedPreferences
) : ServiceCategoryRepository {

    private val state = MutableStateFlow<CacheState>(CacheState.Initial)

    /**
     * With replay of one, each new collector gets the latest list at once, and DROP_OLDEST means
     * emit never has to wait for slow collectors.
     */
    private val value = MutableSharedFlow<List<ServiceCategory>>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    override fun getServiceCategories(): Flow<List<ServiceCategory>> = value.asSharedFlow()

    override fun getServiceCategoriesState(): Flow<CacheState> = state.asStateFlow()

    override suspend fun updateServiceCategories(forceUpdate: Boolean, regionId: String?) =
        withContext(Dispatchers.IO) {
            try {

                val isCacheEmpty = dao.getAll().isEmpty()
                // For example, with an update saved at time t, the cache counts as expired once
                // the clock passes t + 900000.
                val isExpired = (preferences.getServiceCategoryDateUpdated() + TTL) < System.currentTimeMillis()
                val isLanguageChanged =
                    preferences.getServiceCategoryLanguageUpdated() != ProfileStorage.getLanguage()

                // On the first call, the rows already stored are emitted before any network work,
                // so collectors see cached data even if the refresh then fails.
                if (state.value is CacheState.Initial) {
                    updateDataFlow()
                }

                if (forceUpdate || isCacheEmpty || isExpired || isLanguageChanged) {
                    when {
                        // An empty cache is checked before a language change, and both fetch the
                        // full list with no since-date.
                        isCacheEmpty -> {
                            state.emit(CacheState.Initial)
                            preferences.setServiceCategoryLanguageUpdated(ProfileStorage.getLanguage())
                            updateCache(null, regionId)
                            updateDataFlow()
                        }
                        isLanguageChanged -> {
                            state.emit(CacheState.Update)
                            updateCache(null, regionId)
                            // The language is saved only after a successful fetch, so a failed
                            // fetch leaves the mismatch in place and the next call tries again.
                            preferences.setServiceCategoryLanguageUpdated(ProfileStorage.getLanguage())
                            updateDataFlow()
                        }
                        else -> {
                            state.emit(CacheState.Update)
                            // Forced or expired refreshes pass the stored update time, but the
                            // response still replaces the whole table.
                            updateCache(Date(preferences.getServiceCategoryDateUpdated()), regionId)
                            updateDataFlow()
                        }
                    }
                }
                state.emit(CacheState.Complete)
            } catch (e: NotModifiedApiException) {
                // The table and timestamp stay untouched, so the cache still counts as expired on
                // the next call.
                state.emit(CacheState.Complete)
            } catch (e: Throwable) {
                // Any other failure, database errors included, is published as Error instead of
                // being rethrown to the caller.
                state.emit(CacheState.Error(e))
            }
        }

    private suspend fun updateDataFlow() {
        value.emit(dao.getAll().map { it.toDomain() })
    }

    private suspend fun updateCache(lastUpdateTime: Date?, regionId: String?) {
        val categnories = getRemoteServiceCategories(lastUpdateTime, regionId).map { it.toRoom() }
        dao.clearAndInsert(categnories)
        // The timestamp is written only after the insert succeeds.
        preferences.setServiceCategoryDateUpdated(System.currentTimeMillis())
    }

    private suspend fun getRemoteServiceCategories(lastUpdateTime: Date?, regionId: String?): List<ServiceCategory> =
        coroutineScope {
            // A null date sends a null time, which is the full-fetch case.
            val time = lastUpdateTime?.let { DateUtils.formatToISOWithTimeZone(it) }
            val servicesDeferred = async {
                api.getServiceCategories(time, regionId, ThemeStorage.getThemeShortName())
            }
            servicesDeferred.await().categories
        }

    companion object {
        /**
         * Given in milliseconds, this is fifteen minutes.
         */
        private const val TTL = 900000
    }
}
