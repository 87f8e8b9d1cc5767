/*
 * Serves cached service points (branches, ATMs, terminals and registry branches) through a DAO and
 * refreshes the registry branches from the public API. loadRegistryBranches either recomputes
 * stored distances from the given location, when the cached language matches the profile language,
 * or downloads a fresh list, computes each distance, clears the old rows and inserts the new ones.
 * Every list, paged and search query passes the same DEFAULT_DISTANCE to the DAO, and search
 * queries are wrapped in % wildcards. The insert overloads route each ServicePoint to the DAO
 * overload for its concrete type.
 */
package kz.calsavo.app.ui.main.extraMenu.servicePoint.data

import androidx.lifecycle.LiveData
import androidx.paging.PagedList
import androidx.paging.toLiveData

import com.google.android.gms.maps.model.LatLng

import java.util.Date

import kz.calsavo.app.api.PublicApi
import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.core.storage.ProfileStorage
import kz.calsavo.app.data.db.dao.ServicePointsDao
import kz.calsavo.app.data.db.entity.Atm
import kz.calsavo.app.data.db.entity.Branch
import kz.calsavo.app.data.db.entity.RegistryBranch
import kz.calsavo.app.data.db.entity.ServicePoint
import kz.calsavo.app.data.db.entity.Terminal
import kz.calsavo.app.data.remote.BaseRepository
import kz.calsavo.app.entity.servicepoints.map
import kz.calsavo.app.ui.main.extraMenu.servicePoint.domain.ServicePointsRepository
import kz.calsavo.app.ui.main.extraMenu.servicePoint.loader.LocalServicePointDistanceRefresher
import kz.calsavo.app.ui.main.extraMenu.servicePoint.viewpager.ServicePointPage

class DefaultServicePointsRepository(
    private val servicePointsDao: ServicePointsDao,
    private val api: PublicApi,
    private val refresher: LocalServicePointDistanceRefresher
) : BaseRepository(), ServicePointsRepository {

    companion object {
        private const val START_OFFSET = 0
        /**
         * Limit for the single registry branch request: one call from offset 0 asks for up to 1000
         * entries, and no further pages are requested.
         */
        private const val MAX_PAGE_SIZE = 1000
        /**
         * Distance argument shared by every DAO query below, so all lists and searches use the
         * same bound.
         */
        private const val DEFAULT_DISTANCE = 70_000.00
        private const val DEFAULT_PAGE_SIZE = 20
    }

    override suspend fun loadRegistryBranches(latestLocation: LatLng):Either<Throwable, Unit>  {

        //call api when user changed language
        if (servicePointsDao.getRegistryBranchesLang() == ProfileStorage.getLanguage()) {

            // Same language means no network call: only the distances of the rows already stored
            // are recalculated against latestLocation.
            refresher.refreshRegistryBranchesDistance(latestLocation)

            return Either.Right(Unit)
        } else {

            return apiCall { api.getRegistryBranches(START_OFFSET, MAX_PAGE_SIZE)}
                .flatMap { response ->
                    val registryBranches = response.map {
                        // Each response item is mapped to a RegistryBranch, and its distance to
                        // latestLocation is set before insert, so stored rows already carry it.
                        val registryBranch = it.map()

                        registryBranch.apply {
                            distance = refresher.getRegistryBranchDistance(this, latestLocation)
                        }

                    }
                    // delete old data
                    servicePointsDao.deleteFromRegistryBranch()
                    // insert new data
                    insert(registryBranches)

                    // Delete and insert run inside flatMap after the whole response has been
                    // mapped, so the table is replaced in one pass.
                    Either.Right(Unit)
                }
        }
    }

    override fun hasCachedServicePoints(): Boolean {
        // True if any of the three tables has rows; registry branches are not checked here.
        return servicePointsDao.hasCachedAtms() || servicePointsDao.hasCachedBranches() || servicePointsDao.hasCachedTerminals()
    }

    override fun getAllBranches(): List<Branch> {
        return servicePointsDao.getAllBranches()
    }

    override fun getAllAtms(): List<Atm> {
        return servicePointsDao.getAllAtms()
    }

    override fun getAllTerminals(): List<Terminal> {
        return servicePointsDao.getAllTerminals()
    }

    override fun getAllRegistryBranches(): List<RegistryBranch> {
        return servicePointsDao.getAllRegistryBranches()
    }

    override fun getAllBranchesPaged(): LiveData<PagedList<Branch>> {
        // toLiveData builds pages of DEFAULT_PAGE_SIZE, 20 rows each.
        return servicePointsDao.getAllBranchesPaged(DEFAULT_DISTANCE)
            .toLiveData(DEFAULT_PAGE_SIZE)
    }

    /**
     * Ordering-card lists read registry branches, not the Branch rows used by getAllBranchesPaged.
     */
    override fun getBranchesForOrderingCard(): LiveData<PagedList<RegistryBranch>> {
        return servicePointsDao.getBranchesForOrderingCard(DEFAULT_DISTANCE)
            .toLiveData(DEFAULT_PAGE_SIZE)
    }

    override fun getAllAtmsPaged(): LiveData<PagedList<Atm>> {
        return servicePointsDao.getAllAtmsPaged(DEFAULT_DISTANCE)
            .toLiveData(DEFAULT_PAGE_SIZE)
    }

    override fun getAllTerminalsPaged(): LiveData<PagedList<Terminal>> {
        return servicePointsDao.getAllTerminalsPaged(DEFAULT_DISTANCE)
            .toLiveData(DEFAULT_PAGE_SIZE)
    }

    override fun searchAtmsPaged(query: String): LiveData<PagedList<Atm>> {
        // The query is placed between % signs, so "abai" becomes "%abai%". An empty query gives
        // "%%".
        return servicePointsDao.searchAtmsPaged(DEFAULT_DISTANCE, "%$query%").toLiveData(DEFAULT_PAGE_SIZE)
    }

    override fun searchBranchesPaged(query: String): LiveData<PagedList<Branch>> {
        return servicePointsDao.searchBranchesPaged(DEFAULT_DISTANCE, "%$query%").toLiveData(DEFAULT_PAGE_SIZE)
    }

    override fun searchBranchesForOrderingCard(query: String): LiveData<PagedList<RegistryBranch>> {
        return servicePointsDao.searchBranchesForOrderingCard(DEFAULT_DISTANCE, "%$query%").toLiveData(DEFAULT_PAGE_SIZE)
    }

    override fun searchTerminalsPaged(query: String): LiveData<PagedList<Terminal>> {
        return servicePointsDao.searchTerminalsPaged(DEFAULT_DISTANCE, "%$query%").toLiveData(DEFAULT_PAGE_SIZE)
    }

    override fun update(vararg branch: Branch): Int {
        // The vararg array is turned into a list, and the DAO's Int result is returned unchanged.
        return servicePointsDao.updateBranches(branch.toList())
    }

    override fun update(vararg atm: Atm): Int {
        return servicePointsDao.updateAtms(atm.toList())

    }

    override fun update(vararg terminal: Terminal): Int {
        return servicePointsDao.updateTerminals(terminal.toList())
    }

    override fun update(vararg registryBranch: RegistryBranch): Int {
        return servicePointsDao.updateRegistryBranches(registryBranch.toList())
    }

    /**
     * Every element gets the same updateDate before insert, including one whose type matches no
     * branch of the when and is therefore not inserted. deleteBeforeDate passes a date to the DAO,
     * so callers can pair the two.
     */
    override fun insert(servicePoint: List<ServicePoint>, date: Date) {
        servicePoint.forEach { sp ->
            sp.updateDate = date
            when (sp) {
                is Terminal -> servicePointsDao.insert(sp)
                is Atm -> servicePointsDao.insert(sp)
                is Branch -> servicePointsDao.insert(sp)
            }
        }
    }

    /**
     * Same type dispatch as the dated insert, but updateDate is not touched, so each object keeps
     * the value it already has.
     */
    override fun insert(vararg servicePoint: ServicePoint) {
        servicePoint.forEach { sp ->
            when (sp) {
                is Terminal -> servicePointsDao.insert(sp)
                is Atm -> servicePointsDao.insert(sp)
                is Branch -> servicePointsDao.insert(sp)
            }
        }
    }

    /**
     * Bulk insert used by loadRegistryBranches after the old registry rows are deleted.
     */
    override fun insert(registryBranchesList: List<RegistryBranch>) {
        servicePointsDao.insert(registryBranchesList)
    }

    override fun deleteBeforeDate(date: Date) {
        servicePointsDao.deleteServicePoints(date)
    }

    /**
     * The cast is unchecked, so the caller must choose T to match the page, for example Atm for
     * ServicePointPage.ATM. A mismatch is not caught here.
     */
    override fun <T : ServicePoint> getServicePoints(servicePointPage: ServicePointPage): LiveData<List<T>> {
        return when (servicePointPage) {
            ServicePointPage.BRANCH -> servicePointsDao.getBranchByLocation(DEFAULT_DISTANCE) as LiveData<List<T>>
            ServicePointPage.ATM -> servicePointsDao.getAtmByLocation(DEFAULT_DISTANCE) as LiveData<List<T>>
            ServicePointPage.TERMINAL -> servicePointsDao.getTerminalByLocation(DEFAULT_DISTANCE) as LiveData<List<T>>
        }
    }

    /**
     * Unpaged counterpart of getBranchesForOrderingCard, with the same distance argument.
     */
    override fun getBranchPointsForOrderingCard(): LiveData<List<RegistryBranch>> {
        return servicePointsDao.getBranchPointsForOrderingCard(DEFAULT_DISTANCE)
    }
}
