/*
 * Drives the service point screen: paged lists of branches, ATMs and terminals, map points for the
 * selected page, and the overall load status. One strategy LiveData feeds three switchMaps, so a
 * search or a clear swaps the sources of all three lists at once. pageLiveData chooses the map
 * points in the same way. Load status is read from the shared ServicePointsState and passed into
 * mainLiveData and the base loader flag. Each location update is stored in ServicePointStorage,
 * and only a large enough move starts a background distance refresh, after any running refresh is
 * cancelled.
 */
package kz.calsavo.app.ui.main.extraMenu.servicePoint

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope
import androidx.paging.PagedList
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kz.calsavo.app.core.storage.ServicePointStorage
import kz.calsavo.app.core.viewmodel.BaseViewModel
import kz.calsavo.app.data.db.entity.Atm
import kz.calsavo.app.data.db.entity.Branch
import kz.calsavo.app.data.db.entity.ServicePoint
import kz.calsavo.app.data.db.entity.Terminal
import kz.calsavo.app.ui.main.extraMenu.servicePoint.domain.ServicePointsRepository
import kz.calsavo.app.ui.main.extraMenu.servicePoint.domain.dto.ServicePointLocation
import kz.calsavo.app.ui.main.extraMenu.servicePoint.loader.DistanceCalculator
import kz.calsavo.app.ui.main.extraMenu.servicePoint.loader.LocalServicePointDistanceRefresher
import kz.calsavo.app.ui.main.extraMenu.servicePoint.loader.ServicePointsState
import kz.calsavo.app.ui.main.extraMenu.servicePoint.viewpager.ServicePointPage

class ServicePointsViewModel(
    private val repository: ServicePointsRepository,
    private val pointsRefresher: LocalServicePointDistanceRefresher,
    private val distanceCalculator: DistanceCalculator
) : BaseViewModel() {

    /**
     * Emits Start when this view model begins a fresh load, then Finish or Error as relayed from
     * ServicePointsState.
     */
    private val mainLiveData: MediatorLiveData<ResultState> = MediatorLiveData()

    private val pageLiveData: MutableLiveData<ServicePointPage> = MutableLiveData()
    /**
     * Starts as ListStrategy, so all three lists show every row before any search.
     */
    private val strategyTriggerLiveData = MutableLiveData<LoadStrategy>(LoadStrategy.ListStrategy)

    /**
     * Holds the latest distance refresh so that a later location can cancel it.
     */
    private var markersJob: Job? = null

    /**
     * switchMap drops the previous paged source whenever the strategy changes, so only the current
     * query's results reach observers.
     */
    private val branchLiveData = Transformations.switchMap(strategyTriggerLiveData) {
        if (it is LoadStrategy.SearchStrategy) {
            repository.searchBranchesPaged(it.query)
        } else repository.getAllBranchesPaged()
    }

    private val atmLiveData = Transformations.switchMap(strategyTriggerLiveData) {
        if (it is LoadStrategy.SearchStrategy) {
            repository.searchAtmsPaged(it.query)
        } else repository.getAllAtmsPaged()
    }

    private val terminalLiveData = Transformations.switchMap(strategyTriggerLiveData) {
        if (it is LoadStrategy.SearchStrategy) {
            repository.searchTerminalsPaged(it.query)
        } else repository.getAllTerminalsPaged()
    }

    /**
     * A null page gives no source, so the map stops following the previous page's points.
     */
    private val mapPointsLiveData = Transformations.switchMap(pageLiveData) { page ->
        if (page == null) return@switchMap null

        repository.getServicePoints<ServicePoint>(page)
    }

    /**
     * The stored location is the reference point that movement is measured against, and it
     * persists outside this view model.
     */
    private fun getLatestLocation(): LatLng {
        val loc = ServicePointStorage.getLocation()
        return LatLng(loc.latitude, loc.longitude)
    }

    private fun setLatestLocation(value: LatLng) {
        ServicePointStorage.setLocation(ServicePointLocation(value.latitude, value.longitude))
    }

    /**
     * Status relaying starts at creation, so observers of mainLiveData see the state from the
     * first frame.
     */
    init {
        loadServicePoints()
    }

    fun mainLiveData(): LiveData<ResultState> = mainLiveData

    fun mapPointsLiveData(): LiveData<List<ServicePoint>> = mapPointsLiveData

    fun branchLiveData(): LiveData<PagedList<Branch>> = branchLiveData

    fun atmLiveData(): LiveData<PagedList<Atm>> = atmLiveData

    fun terminalLiveData(): LiveData<PagedList<Terminal>> = terminalLiveData

    fun search(query: String?) {
        // A null, empty or whitespace-only query returns to the full lists.
        val newStrategy = if (query.isNullOrBlank()) {
            LoadStrategy.ListStrategy
        } else LoadStrategy.SearchStrategy(query)

        val prevStrategy = strategyTriggerLiveData.value
        if (prevStrategy is LoadStrategy.SearchStrategy &&
            newStrategy is LoadStrategy.SearchStrategy
        ) {
            newStrategy.query
        }

        // This is a main-thread setValue, so search must be called from the main thread.
        strategyTriggerLiveData.value = newStrategy
    }

    fun loadServicePoints() {
        // The shared state is initialised only when it reports it needs to start; otherwise this
        // call just reattaches to the state already there.
        if (ServicePointsState.isNeedToStart()) {

            ServicePointsState.init()
            mainLiveData.value = ResultState.Start
        }
        startLoadServicePoints()
    }

    private fun startLoadServicePoints() {
        // MediatorLiveData rejects adding the same source again with a different observer, so the
        // old link is removed first.
        mainLiveData.removeSource(ServicePointsState.stateLiveData())
        mainLiveData.addSource(ServicePointsState.stateLiveData()) { state ->
            when {
                state.isSuccessLoaded() -> {
                    loaderLiveData.value = false
                    mainLiveData.value = ResultState.Finish
                }
                state.isStarted() -> {
                    loaderLiveData.value = true
                }
                state.isError() -> {
                    loaderLiveData.value = false
                    // The cast relies on isError being true only for the Error subtype.
                    val error = (state as ServicePointsState.State.Error).throwable

                    mainLiveData.value = ResultState.Error(error)
                }
            }
        }
    }

    fun onPageSelected(servicePointPage: ServicePointPage) {
        pageLiveData.value = servicePointPage
    }

    fun onLocationChanged(currentLocation: LatLng) {
        // The previous location is read before the new one is saved, so the distance compares this
        // update with the last one.
        val latestLocation = getLatestLocation()

        setLatestLocation(currentLocation)

        //if distance is so small, than just skip it
        val diff =
            distanceCalculator.calculateDistance(
                currentLocation,
                latestLocation.latitude,
                latestLocation.longitude
            )

        // For example, a move of 3500 m refreshes and 2000 m does not, while a NaN distance also
        // refreshes. Since the location is saved on every call, many small moves never add up to a
        // refresh.
        if (diff > DIFF_IN_METERS_TO_RELOAD_POINTS || diff.isNaN()) {

            val job = markersJob
            // Cancelling first leaves only the refresh for the newest location running.
            if (job != null && job.isActive && !job.isCancelled) {
                job.cancel()
            }

            // Runs on the IO dispatcher, and viewModelScope cancels it when the view model is
            // cleared.
            markersJob = viewModelScope.launch(Dispatchers.IO) {
                pointsRefresher.refreshDistance(currentLocation)
            }
        }
    }

    sealed class ResultState {
        object Start : ResultState()
        class Error(val throwable: Throwable) : ResultState()
        object Finish : ResultState()
    }

    sealed class LoadStrategy {
        object ListStrategy : LoadStrategy()
        class SearchStrategy(val query: String) : LoadStrategy()
    }
}
