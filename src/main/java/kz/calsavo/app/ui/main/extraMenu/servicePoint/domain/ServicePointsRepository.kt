/*
 * Declares the storage contract for service points and registry branches. It covers inserts, full
 * reads, updates, paged and searchable LiveData streams, a suspending load around a location, a
 * cache check and deletion by date. Callers see only these signatures, so any behaviour beyond
 * them comes from the implementing class.
 */
package kz.calsavo.app.ui.main.extraMenu.servicePoint.domain

import androidx.lifecycle.LiveData
import androidx.paging.PagedList
import com.google.android.gms.maps.model.LatLng
import java.util.Date
import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.data.db.entity.Atm
import kz.calsavo.app.data.db.entity.Branch
import kz.calsavo.app.data.db.entity.RegistryBranch
import kz.calsavo.app.data.db.entity.ServicePoint
import kz.calsavo.app.data.db.entity.Terminal
import kz.calsavo.app.ui.main.extraMenu.servicePoint.viewpager.ServicePointPage

interface ServicePointsRepository {
    fun insert(vararg servicePoint: ServicePoint)
    /**
     * Unlike the vararg insert, this overload takes a Date alongside the list, which pairs with
     * deleteBeforeDate for removing entries by date.
     */
    fun insert(servicePoint: List<ServicePoint>, date: Date)
    fun insert(registryBranchesList: List<RegistryBranch>)

    fun getAllRegistryBranches(): List<RegistryBranch>
    fun getAllBranches(): List<Branch>
    fun getAllAtms(): List<Atm>
    fun getAllTerminals(): List<Terminal>

    fun update(vararg atm: Atm): Int
    fun update(vararg registryBranch: RegistryBranch): Int
    fun update(vararg terminal: Terminal): Int
    fun update(vararg branch: Branch): Int

    fun getBranchesForOrderingCard(): LiveData<PagedList<RegistryBranch>>
    fun getAllBranchesPaged(): LiveData<PagedList<Branch>>
    fun getAllAtmsPaged(): LiveData<PagedList<Atm>>
    fun getAllTerminalsPaged(): LiveData<PagedList<Terminal>>

    fun getBranchPointsForOrderingCard(): LiveData<List<RegistryBranch>>
    /**
     * Suspends, and reports its outcome as an Either holding a Throwable or Unit, so callers read
     * failure from the returned value.
     */
    suspend fun loadRegistryBranches(latestLocation: LatLng): Either<Throwable, Unit>

    fun searchBranchesForOrderingCard(query: String): LiveData<PagedList<RegistryBranch>>
    fun searchBranchesPaged(query: String): LiveData<PagedList<Branch>>
    fun searchAtmsPaged(query: String): LiveData<PagedList<Atm>>
    fun searchTerminalsPaged(query: String): LiveData<PagedList<Terminal>>

    fun hasCachedServicePoints(): Boolean
    /**
     * The caller chooses T, and the signature does not tie it to the page, so the caller must
     * request the type that matches the page.
     */
    fun <T : ServicePoint> getServicePoints(servicePointPage: ServicePointPage): LiveData<List<T>>

    fun deleteBeforeDate(date: Date)
}
