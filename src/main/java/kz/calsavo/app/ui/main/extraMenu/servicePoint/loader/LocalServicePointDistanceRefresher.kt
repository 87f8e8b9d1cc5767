/*
 * Recomputes each stored service point's distance from a given location and writes it back, using
 * an injected repository and distance calculator. refreshDistance handles branches, ATMs and
 * terminals, but only once ServicePointStorage reports the points as loaded. It starts one child
 * coroutine per record and then waits for all of them. refreshRegistryBranchesDistance does the
 * same for registry branches without that check, and getRegistryBranchDistance computes a single
 * distance without saving it.
 */
package kz.calsavo.app.ui.main.extraMenu.servicePoint.loader

import com.google.android.gms.maps.model.LatLng
import kz.calsavo.app.core.storage.ServicePointStorage
import kz.calsavo.app.data.db.entity.RegistryBranch
import kz.calsavo.app.ui.main.extraMenu.servicePoint.domain.ServicePointsRepository
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import org.koin.core.KoinComponent
import org.koin.core.inject

class LocalServicePointDistanceRefresher : KoinComponent {

    private val repository: ServicePointsRepository by inject()
    private val distanceCalculator: DistanceCalculator by inject()

    suspend fun refreshDistance(location: LatLng) = coroutineScope {
        // If the points are not loaded yet, this returns without reading or updating anything.
        if (!ServicePointStorage.isServicePointsLoaded) return@coroutineScope
        // All three lists are fetched and their update jobs started before any await, so the three
        // groups run concurrently; a failure in any job cancels its siblings and is rethrown from
        // coroutineScope.
        val branches = repository.getAllBranches().map { branch ->
            async {
                val distance = distanceCalculator.calculateDistance(
                    location = location, latitude = branch.latitude, longitude = branch.longitude
                )
                // The distance is set on the fetched object before that object is passed to
                // update.
                branch.distance = distance
                repository.update(branch)
            }
        }
        val atms = repository.getAllAtms().map { atm ->
            async {
                val distance = distanceCalculator.calculateDistance(
                    location = location, latitude = atm.latitude, longitude = atm.longitude
                )
                atm.distance = distance
                repository.update(atm)
            }
        }
        val terminals = repository.getAllTerminals().map { terminal ->
            async {
                val distance = distanceCalculator.calculateDistance(
                    location = location, latitude = terminal.latitude, longitude = terminal.longitude
                )
                terminal.distance = distance
                repository.update(terminal)
            }
        }
        // coroutineScope would wait for the children anyway; awaitAll additionally rethrows the
        // first failure here.
        branches.awaitAll()
        atms.awaitAll()
        terminals.awaitAll()
    }

    suspend fun refreshRegistryBranchesDistance(location: LatLng) = coroutineScope {
        val registryBranches = repository.getAllRegistryBranches().map { registryBranch ->
            async {
                val distance = distanceCalculator.calculateDistance(
                    location = location, latitude = registryBranch.latitude, longitude = registryBranch.longitude
                )
                registryBranch.distance = distance
                repository.update(registryBranch)
            }
        }
        // This returns the results of update, one per registry branch, in the order
        // getAllRegistryBranches gave.
        return@coroutineScope registryBranches.awaitAll()
    }

    /**
     * Unlike the refresh methods, this neither reads from nor writes to the repository.
     */
    fun getRegistryBranchDistance(branch: RegistryBranch, location: LatLng): Double {
        return distanceCalculator.calculateDistance(
            location = location, latitude = branch.latitude, longitude = branch.longitude
        )
    }
}
