/*
 * Backs an office-picking screen with a paged branch list, the map points and the map position of
 * a city for ordering a card. On creation it starts geocoding the city name and loading branches
 * for the stored location. A successful load sets isload and calls onLocationChanged. That call
 * saves the new location and relaunches the branch distance refresh on markersJob. Searches only
 * swap the strategy held in strategyTriggerLiveData, which switches the paged source. The stored
 * location in ServicePointStorage is shared by the load and every location change.
 */
package kz.calsavo.app.ui.products.settings.details.issue.map

import android.content.Context
import android.location.Address
import android.location.Geocoder
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope
import androidx.paging.PagedList
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.core.storage.ServicePointStorage
import kz.calsavo.app.core.viewmodel.BaseViewModel
import kz.calsavo.app.data.db.entity.RegistryBranch
import kz.calsavo.app.ui.main.extraMenu.servicePoint.domain.ServicePointsRepository
import kz.calsavo.app.ui.main.extraMenu.servicePoint.domain.dto.ServicePointLocation
import kz.calsavo.app.ui.main.extraMenu.servicePoint.loader.DistanceCalculator
import kz.calsavo.app.ui.main.extraMenu.servicePoint.loader.LocalServicePointDistanceRefresher
import timber.log.Timber

class OfficeSelectionViewModel(
    private val cityName: String?,
    private val repository: ServicePointsRepository,
    private val pointsRefresher: LocalServicePointDistanceRefresher,
    private val distanceCalculator: DistanceCalculator,
    private val context: Context
) : BaseViewModel() {

    //region Load strategy live data
    private val strategyTriggerLiveData: MutableLiveData<LoadStrategy> =
        MutableLiveData<LoadStrategy>().apply {
            // Starting with ListStrategy lets the paged list emit every branch as soon as it is
            // observed, before any search.
            value = LoadStrategy.ListStrategy
        }
    //endregion

    //region Paged live data
    private val _branchForOrderingCardLiveData: LiveData<PagedList<RegistryBranch>> =
        Transformations.switchMap(strategyTriggerLiveData) { strategy: LoadStrategy? ->
            if (strategy is LoadStrategy.SearchStrategy) repository.searchBranchesForOrderingCard(
                strategy.query
            )
            else repository.getBranchesForOrderingCard()
        }
    private val _mapPointsForOrderingCardLiveData: LiveData<List<RegistryBranch>> =
        repository.getBranchPointsForOrderingCard()

    private val _cityLocationLiveData = MutableLiveData<LatLng>()

    /**
     * Each strategy value replaces the paged source: SearchStrategy queries by its text, and any
     * other value, including null, gives the full list.
     */
    val branchForOrderingCardLiveData: LiveData<PagedList<RegistryBranch>> =
        _branchForOrderingCardLiveData

    val mapPointsForOrderingCardLiveData: LiveData<List<RegistryBranch>> =
        _mapPointsForOrderingCardLiveData

    val cityLocationLiveData: LiveData<LatLng> = _cityLocationLiveData
    //endregion

    private var isload = false
    /**
     * Keeps the running distance refresh so that a later location change can cancel it before
     * starting another.
     */
    private var markersJob: Job? = null

    /**
     * Gets the last active location.
     */
    private fun getLatestLocation(): LatLng {
        // Reads the same storage that setLatestLocation writes, so it returns the location saved
        // by the previous onLocationChanged call.
        val lastLocation = ServicePointStorage.getLocation()
        return LatLng(lastLocation.latitude, lastLocation.longitude)
    }

    /**
     * Sets the last active location.
     */
    private fun setLatestLocation(value: LatLng) {
        ServicePointStorage.setLocation(
            ServicePointLocation(
                value.latitude,
                value.longitude
            )
        )
    }

    // Loads the registry branches, then refreshes their distances from the latest stored location.
    private fun loadRegistryBranches(latestLocation: LatLng) {
        // The loader stays visible until the repository answers, and both result branches turn it
        // off.
        loaderLiveData.value = true
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                repository.loadRegistryBranches(latestLocation)
            }
            if (result is Either.Left) {
                Timber.e(result.a, "Either#onFailure called")
                loaderLiveData.value = false
                errorLiveData.value = result.a
            }
            if (result is Either.Right) {
                loaderLiveData.value = false
                // Here onLocationChanged gets the stored location as the current one, so the
                // distance is measured from a point to itself. The isload flag is what makes the
                // refresh run.
                isload=true
                onLocationChanged(getLatestLocation())
            }
        }
    }

    /** Searches by query. */
    fun search(query: String?) {
        // A null, empty or whitespace-only query such as "  " falls back to the full list.
        val strategy: LoadStrategy =
            if (query.isNullOrBlank()) {
                LoadStrategy.ListStrategy
            } else {
                LoadStrategy.SearchStrategy(query)
            }

        if (strategyTriggerLiveData.value is LoadStrategy.SearchStrategy
                && strategy is LoadStrategy.SearchStrategy) {
            strategy.query
        }

        // Setting the value makes switchMap build a new source even when the query text is
        // unchanged.
        strategyTriggerLiveData.value = strategy
    }

    /**
     * Called when user location changed.
     */
    fun onLocationChanged(currentLocation: LatLng) {
        // The stored location is read before it is overwritten, so the distance is measured from
        // the previous position.
        val latestLocation = getLatestLocation()
        setLatestLocation(currentLocation)

        val distance: Double = distanceCalculator.calculateDistance(
            currentLocation, latestLocation.latitude, latestLocation.longitude
        )
        // If the calculator reports more than 3000, for example 3500, the refresh runs. At 1200
        // with isload false nothing happens. A NaN distance also forces a refresh.
        val shouldLoadData = distance > 3000 || distance.isNaN()||isload

        if (shouldLoadData) {
            // Cancel the running markers update before starting a new one
            markersJob?.let { job ->
                if (!job.isActive || job.isCancelled) return@let
                job.cancel()
            }

            markersJob = viewModelScope.launch(Dispatchers.IO) {
                pointsRefresher.refreshRegistryBranchesDistance(currentLocation)
            }
            // Clearing the flag means that later small moves skip the refresh until the next
            // successful load.
            isload=false
        }
    }
    private fun searchLocationByCityName(name: String?) {
        if (name==null) return
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                // The lookup is tried a second time when the first finds nothing or throws.
                if (!searchLocation(name)) {
                    searchLocation(name)
                }
            }
        }
    }

    private fun searchLocation(name: String?): Boolean {
        try {
            val location: List<Address>? =
                Geocoder(context).getFromLocationName("$name, KZ", 1)
            if (location != null) {
                if (location.isNotEmpty()) {
                    // postValue is used because this runs on the IO dispatcher.
                    _cityLocationLiveData.postValue(
                        LatLng(
                            location[0].latitude,
                            location[0].longitude
                        )
                    )
                    return true
                }
            }
        }
        catch (t: Throwable){}
        // Any exception, as well as a null or empty result, ends up here as false.
        return false
    }

    //region Initialization block

    init {
        // Both calls only launch coroutines, so the city position and the branch load complete in
        // either order.
        searchLocationByCityName(cityName)
        loadRegistryBranches(getLatestLocation())
    }
    //endregion

    //region Helper types
    sealed class LoadStrategy {
        object ListStrategy : LoadStrategy()
        /**
         * Through search, the query is never null or blank.
         */
        class SearchStrategy(val query: String) : LoadStrategy()
    }
    //endregion
}
