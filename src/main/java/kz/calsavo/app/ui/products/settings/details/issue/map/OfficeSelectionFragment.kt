/*
 * Lets the user pick a branch office for card pickup, either on a Google map or from a
 * bottom-sheet list, and then opens a confirmation screen for that branch. Setup happens in
 * onViewCreated: views and the bottom-sheet handler come first, then the async map and the list
 * adapter. When the map is ready, onMapReady checks location settings and permissions, centres the
 * camera, and only then starts observing the view model, whose branch list feeds the adapter and
 * whose map points become markers. The markers map ties each drawn marker to its service point,
 * and marker, info-window and list clicks all store the chosen branch, which the deliver button
 * then passes on.
 */
package kz.calsavo.app.ui.products.settings.details.issue.map

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.location.SettingsClient
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.tasks.Task
import kz.calsavo.app.R
import kz.calsavo.app.core.delegate.viewbinding.viewBinding
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.extension.show
import kz.calsavo.app.core.extension.showToast
import kz.calsavo.app.core.matomo.ProductsAnalytics
import kz.calsavo.app.core.platform.BaseFragment
import kz.calsavo.app.core.storage.ServicePointStorage
import kz.calsavo.app.core.storage.ThemeStorage
import kz.calsavo.app.core.utils.DateUtils
import kz.calsavo.app.core.utils.MapUtils
import kz.calsavo.app.core.view.ForteLoaderDialog
import kz.calsavo.app.core.view.MarkerDrawable
import kz.calsavo.app.data.db.entity.RegistryBranch
import kz.calsavo.app.data.db.entity.ServicePoint
import kz.calsavo.app.data.db.entity.getCurrentStatus
import kz.calsavo.app.databinding.FragmentOfficeSelectionBinding
import kz.calsavo.app.entity.ProductDeliveryType
import kz.calsavo.app.entity.ProductOrderType
import kz.calsavo.app.entity.ProductType
import kz.calsavo.app.entity.servicepoints.BranchStatus
import kz.calsavo.app.entity.servicepoints.ScheduleDayType
import kz.calsavo.app.ui.main.extraMenu.helper.MapInfoAdapter
import kz.calsavo.app.ui.main.extraMenu.servicePoint.helper.BottomSheetStateHandler
import kz.calsavo.app.ui.main.extraMenu.servicePoint.viewpager.ServicePointAdapter
import kz.calsavo.app.ui.main.extraMenu.servicePoint.viewpager.ServicePointAdapterCreator
import org.koin.android.ext.android.inject
import org.koin.androidx.scope.lifecycleScope
import org.koin.androidx.viewmodel.scope.viewModel
import org.koin.core.parameter.parametersOf
import timber.log.Timber

class OfficeSelectionFragment :
    BaseFragment(R.layout.fragment_office_selection),
    OnMapReadyCallback {

    private val binding by viewBinding(FragmentOfficeSelectionBinding::bind)

    /**
     * Null until initMap creates it; processLastLocation silently does nothing while it is null.
     */
    private var locationProvider: FusedLocationProviderClient? = null

    private var locationRequest: LocationRequest? = null
    /**
     * Three states: null before any check, then true or false; only an explicit true enables the
     * my-location layer and last-location lookups.
     */
    private var locationPermissionGranted: Boolean? = null
    private lateinit var locationManager: LocationManager
    private var googleMap: GoogleMap? = null
    /**
     * Rebuilt from scratch by drawMarkers on each points update, and used to map clicked markers
     * back to their service points and to close open info windows.
     */
    private val markers = hashMapOf<Marker, ServicePoint>()

    /**
     * Currently selected branch; while it is null the deliver button does nothing, and it survives
     * recreation through onSaveInstanceState and onViewStateRestored.
     */
    private var branch: RegistryBranch? = null

    private var productOrderType: ProductOrderType? = null
    private var productType: ProductType? = null

    private val productsAnalytics: ProductsAnalytics by inject()

    /**
     * The city name argument is handed to the view model at creation; because cityName is lazy,
     * the argument is read on first access of the view model.
     */
    private val viewModel: OfficeSelectionViewModel by lifecycleScope.viewModel(this) { parametersOf(cityName) }

    /**
     * Lazy because it needs a context, so it must not be touched before the fragment is attached.
     */
    private val loader: ForteLoaderDialog by lazy {
        ForteLoaderDialog(requireContext())
    }

    private val TAG_DIALOG_SUCCESS = "tag_dialog_success"
    private val TAG_DIALOG_PROMPT = "tag_dialog_prompt"

    /**
     * Assigned in initRecycler and read by the branch list observer, so initRecycler must run
     * before observeViewModel is called from onMapReady.
     */
    private lateinit var adapter: ServicePointAdapter<RegistryBranch>

    lateinit var bottomSheetStateHandler: BottomSheetStateHandler

    /**
     * Installed on the search view only while search is expanded; isExpanded lets handleBackPress
     * collapse search instead of leaving the screen.
     */
    private val searchTextWatcher by lazy {
        object : SearchView.OnQueryTextListener {

            var isExpanded = false

            /**
             * Submit is consumed without extra work because filtering already happens on every
             * text change.
             */
            override fun onQueryTextSubmit(query: String?) = true

            override fun onQueryTextChange(newText: String?): Boolean {
                // A cleared or null query is sent as an empty string, so the view model always
                // gets a non-null filter.
                viewModel.search(newText ?: "")
                bottomSheetStateHandler.showSearch(true)
                return true
            }
        }
    }

    /**
     * When this is null or blank, the camera follows the device's last known location rather than
     * a city location from the view model.
     */
    private val cityName by lazy { arguments?.get("arg_register_city_name") as String? }

    override fun onCreate(saveInstanceState: Bundle?) {
        super.onCreate(saveInstanceState)
        // Missing arguments leave the fields null; productOrderType decides whether the deliver
        // click is reported to analytics.
        arguments?.getParcelable<ProductOrderType>("product_order_type")?.let {
            productOrderType = it
        }

        arguments?.getParcelable<ProductType>("arg_product_type")?.let {
            productType = it
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_office_selection, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // initViews must come first because it creates bottomSheetStateHandler, which the map and
        // list callbacks use.
        initViews()
        initListeners()
        initMap()
        initRecycler()
    }

    private fun initViews() {
        // The handler drives the office list sheet and the branch info panel; when the info panel
        // closes, any open marker info window is hidden so the map and the panel stay in step.
        bottomSheetStateHandler = BottomSheetStateHandler(
            binding.bottomSheetOffices.root,
            binding.atmInfo.root,
            binding.atmInfo
        ).apply {
            setListCallBack(
                this@OfficeSelectionFragment.binding.bottomSheetOffices.directionImageView,
                this@OfficeSelectionFragment.binding.defaultArrowImage
            )
            this.setInfoClosedCallback {
                markers.entries.forEach { atmServicePointData ->
                    if (atmServicePointData.key.isInfoWindowShown) {
                        atmServicePointData.key.hideInfoWindow()
                    }
                }
            }
        }
        binding.bottomSheetOffices.directionImageView.setSafeOnClickListener {
            bottomSheetStateHandler.nextActionListState()
        }

        binding.defaultArrowImage.setSafeOnClickListener {
            bottomSheetStateHandler.nextActionListState()
        }

        binding.atmInfo.closeImage.setSafeOnClickListener {
            bottomSheetStateHandler.hideServicePointInfo()
        }

        binding.searchView.setOnSearchClickListener {
            showSearch(true)
        }
        binding.searchView.setOnCloseListener {
            showSearch(false)
            true
        }
        // The deliver click returns early when no branch is selected, so analytics are recorded
        // only after a confirmation dialog was actually opened, and only for NEW orders.
        binding.atmInfo.deliverButton.show()
        binding.atmInfo.deliverButton.setSafeOnClickListener {
            branch?.let { showDeliveryConfirmationDialog(it) } ?: return@setSafeOnClickListener
            if (productOrderType == ProductOrderType.NEW) {
                productsAnalytics.changeOutletForIssue(productType)
            }
        }
    }

    /**
     * Expanding swaps in searchTextWatcher and closes the info panel; collapsing installs a
     * listener that ignores input, so later text changes reach the view model only after search is
     * expanded again.
     */
    private fun showSearch(b: Boolean) {
        searchTextWatcher.isExpanded = b
        if (b) {
            binding.searchView.onActionViewExpanded()
            bottomSheetStateHandler.showSearch(true)
            bottomSheetStateHandler.hideServicePointInfo()
            binding.searchView.setOnQueryTextListener(searchTextWatcher)
        } else {
            bottomSheetStateHandler.showSearch(false)
            binding.searchView.onActionViewCollapsed()
            binding.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(query: String?): Boolean = false
                override fun onQueryTextChange(newText: String?): Boolean = true
            })
        }
    }

    /**
     * Called from onMapReady, so googleMap is already set when the first marker update arrives;
     * all observers are tied to the view lifecycle.
     */
    private fun observeViewModel() {
        viewModel.loaderLiveData().observe(viewLifecycleOwner) {
            it?.let { loader.showOrHide(it) }
        }
        // The error payload is ignored; any error shows the same generic toast.
        viewModel.errorLiveData().observe(viewLifecycleOwner) {
            requireContext().showToast(R.string.something_went_wrong)
        }
        viewModel.branchForOrderingCardLiveData.observe(viewLifecycleOwner) {
            // notifyDataSetChanged after submitList forces a full redraw even when the list differ
            // sees no change; an empty result hides every sheet.
            adapter.submitList(it)
            adapter.notifyDataSetChanged()
            if (it.isEmpty()) {
                bottomSheetStateHandler.hideAll()
            }
        }
        viewModel.mapPointsForOrderingCardLiveData.observe(viewLifecycleOwner) {
            bottomSheetStateHandler.onDataLoaded()
            // A null points list keeps the markers already on the map.
            drawMarkers(it ?: return@observe)
        }
        // A city location moves the camera and also reports the position back to the view model
        // through onLocationChanged.
        viewModel.cityLocationLiveData.observe(viewLifecycleOwner) {
            onLocationChanged(it.latitude, it.longitude)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        if (branch != null) {
            // The branch is saved only when one is selected; on restore, getParcelable yields null
            // when nothing was saved.
            outState.putParcelable("branch", branch)
        }
        super.onSaveInstanceState(outState)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        savedInstanceState?.run {
            branch = getParcelable("branch")
        }
    }

    /**
     * In dark theme the map gets a JSON style, and a parse failure is only logged. The permission
     * check runs before processLastLocation, so the granted flag is already set when the last
     * location is requested.
     */
    @SuppressLint("MissingPermission")
    override fun onMapReady(map: GoogleMap) {
        googleMap = map
        val isDarkMode = ThemeStorage.getThemeShortName() == "dark"
        if (isDarkMode) {
            val success = map.setMapStyle(
                MapStyleOptions(resources.getString(R.string.style_json))
            )

            if (!success) {
                Timber.e("Style parsing failed.")
            }
        }
        checkLocationSettings()
        checkLocationPermission()
        if (cityName.isNullOrBlank()) {
            processLastLocation()
        }
        updateLocationUI()
        initMapListeners(map)
        // If the fragment is no longer attached to an activity, the method returns here and the
        // view model is never observed.
        map.setInfoWindowAdapter(MapInfoAdapter(activity ?: return))
        observeViewModel()
    }

    /**
     * Clicked markers are looked up in markers and cast to RegistryBranch. For marker clicks, the
     * value of showServicePointInfo becomes the listener result, which tells the map whether its
     * default click handling is consumed; unknown markers return false so the default runs.
     */
    private fun initMapListeners(googleMap: GoogleMap) {
        googleMap.run {
            setOnInfoWindowClickListener {
                bottomSheetStateHandler.hideAll()
                val data = markers[it] ?: return@setOnInfoWindowClickListener
                branch = data as RegistryBranch
                bottomSheetStateHandler.showServicePointInfo(data)
            }
            setOnMarkerClickListener {
                bottomSheetStateHandler.hideAll()
                val data = markers[it] ?: return@setOnMarkerClickListener false
                branch = data as RegistryBranch
                bottomSheetStateHandler.showServicePointInfo(data)
            }
            // Tapping empty map closes both the list sheet and the info panel.
            setOnMapClickListener {
                bottomSheetStateHandler.hideAll()
            }
            // Returns false so the map still performs its own centring after the last-location
            // lookup.
            setOnMyLocationButtonClickListener {
                processLastLocation()
                false
            }
        }
    }

    /**
     * Removes every old marker from the map before clearing the lookup table, then adds one marker
     * per point; a point whose marker could not be added because googleMap is null is not
     * recorded. The result of map is discarded.
     */
    @Synchronized
    private fun drawMarkers(branches: List<ServicePoint>) {
        markers.forEach {
            it.key.remove()
        }
        markers.clear()
        branches.map { branch ->
            val latLng = LatLng(branch.latitude, branch.longitude)
            val status = branch.getCurrentStatus()
            // LAUNCHED uses the about-to-close colour; the when covers all three statuses, so
            // adding a status requires a new branch here.
            val color = when (status) {
                BranchStatus.OPEN -> R.color.marker_branch_open
                BranchStatus.CLOSED -> R.color.marker_branch_closed
                BranchStatus.LAUNCHED -> R.color.marker_branch_about_to_close
            }
            val markerDrawer = MarkerDrawable(
                requireContext(),
                color,
                R.drawable.ic_branch
            )
            val icon = MapUtils.getMarkerIconFromDrawable(markerDrawer)
            val markerOptions = MarkerOptions()
                .position(latLng)
                .icon(icon)
                .title(branch.name)
            val marker = googleMap?.addMarker(markerOptions)
            marker?.tag = branch
            marker?.let { markers[marker] = branch }
            branch
        }
    }

    private fun initRecycler() {
        // A list tap stores the branch, collapses search and hides the sheets, then finds the
        // marker with the same id to show its panel and info window and pan to it; if no marker
        // matches, only the hiding happens.
        adapter = ServicePointAdapterCreator().create { branch ->

            this.branch = branch

            showSearch(false)
            bottomSheetStateHandler.hideAll()

            markers.entries.forEach { marker ->
                if (marker.value.id == branch.id) {
                    bottomSheetStateHandler.showServicePointInfo(branch)
                    marker.key.showInfoWindow()
                    googleMap?.animateCamera(CameraUpdateFactory.newLatLng(marker.key.position))
                }
            }
        }
        binding.bottomSheetOffices.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.bottomSheetOffices.recyclerView.adapter = adapter
    }

    /**
     * Monday's hours are shown as the Monday–Friday range, Saturday is appended only when it is a
     * workday, and Sunday is never shown.
     */
    private fun getScheduleWeek(selectedBranch: RegistryBranch): String {
        var scheduleText = "${getString(R.string.mon_fri)} ${
            DateUtils.getString(selectedBranch.schedule.monday.start, selectedBranch.schedule.monday.end)
        }"

        if (selectedBranch.schedule.saturday.dayType == ScheduleDayType.WORKDAY) {
            scheduleText += " ${getString(R.string.saturday)} ${
                DateUtils.getString(
                    selectedBranch.schedule.saturday.start,
                    selectedBranch.schedule.saturday.end
                )
            }"
        }
        return scheduleText
    }

    private fun showDeliveryConfirmationDialog(selectedBranch: RegistryBranch) {
        val detailDescription = getString(
            R.string.confirm_description,
            selectedBranch.address, getScheduleWeek(selectedBranch)
        )
        // Writes the pickup type, branch and description into this fragment's own arguments and
        // passes the whole bundle on, so the confirmation screen also receives the original
        // arguments such as product type and city name.
        arguments?.putAll(
            bundleOf(
                "delivery_string_arg" to ProductDeliveryType.PICKUP.name,
                "branch_arg" to selectedBranch,
                "arg_describe" to detailDescription
            )
        )
        try {
            // A navigation failure is only logged, and the user stays on this screen.
            findNavController().navigate(R.id.open_confirm_card_action, arguments)
        } catch (t: Throwable) {
            Timber.e(t, "Fail Confirm Card ")
        }
    }

    private fun initMap() {
        (childFragmentManager.findFragmentById(R.id.layoutMap) as SupportMapFragment).getMapAsync(this)
        locationProvider = LocationServices.getFusedLocationProviderClient(requireActivity())
        locationManager =
            requireContext().getSystemService(Context.LOCATION_SERVICE) as LocationManager
    }

    private fun initListeners() {
        binding.toolbarLayout.setNavigationOnClickListener {
            handleBackPress()
        }
    }


    /**
     * Both fine and coarse location are required. Otherwise a default location is stored in
     * ServicePointStorage before asking, so the denial path in onRequestPermissionsResult has a
     * location to centre on.
     */
    private fun checkLocationPermission() {
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
            &&
            ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            locationPermissionGranted = true
            if (cityName.isNullOrBlank()) {
                processLastLocation()
            }
        } else {
            ServicePointStorage.setDefaultLocation()
            requestPermissions(
                arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ),
                PERMISSIONS_REQUEST_ACCESS_LOCATION
            )
        }
        updateLocationUI()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // The flag is reset first, so an unknown request code or a denial leaves location features
        // off.
        locationPermissionGranted = false
        when (requestCode) {
            PERMISSIONS_REQUEST_ACCESS_LOCATION -> {
                // If request is cancelled, the result arrays are empty.
                if ((
                    grantResults.isNotEmpty()
                        &&
                        grantResults[0] == PackageManager.PERMISSION_GRANTED
                        &&
                        grantResults[1] == PackageManager.PERMISSION_GRANTED
                    )
                ) {
                    locationPermissionGranted = true
                    updateLocationUI()
                    if (cityName.isNullOrBlank()) {
                        processLastLocation()
                    }
                } else {
                    // On denial or cancellation the camera centres on the stored location, which
                    // is the default saved before the request.
                    ServicePointStorage.getLocation().run {
                        onLocationChanged(latitude, longitude)
                    }
                }
                return
            }
        }
    }

    private fun updateLocationUI() {
        // Zoom controls are always on; the my-location layer and button follow the permission
        // flag, and a SecurityException is only printed.
        googleMap?.uiSettings?.isZoomControlsEnabled = true
        try {
            if (locationPermissionGranted == true) {
                googleMap?.setMyLocationEnabled(true)
                googleMap?.uiSettings?.isMyLocationButtonEnabled = true
            } else {
                googleMap?.setMyLocationEnabled(false)
                googleMap?.uiSettings?.isMyLocationButtonEnabled = false
            }
        } catch (e: SecurityException) {
            e.printStackTrace()
        }
    }

    private fun checkLocationSettings() {
        // Runs only when either the GPS or the network provider is off; a resolvable failure shows
        // the system dialog asking to enable high-accuracy location.
        if (
            !locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
            !locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        ) {
            locationRequest = LocationRequest.create()
                .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
            val builder = LocationSettingsRequest.Builder()
                .addLocationRequest(locationRequest!!)
            val client: SettingsClient = LocationServices.getSettingsClient(requireContext())
            val task: Task<LocationSettingsResponse> = client.checkLocationSettings(builder.build())
            task.addOnFailureListener { e ->
                if (e is ResolvableApiException) {
                    e.startResolutionForResult(requireActivity(), SETTINGS_LOCATION_MODE_CODE)
                }
            }
        }
    }

    @SuppressLint("MissingPermission")
    private fun processLastLocation() {
        try {
            // Does nothing unless permission is granted; a failed task or a null last location
            // leaves the camera where it is.
            if (locationPermissionGranted == true) {
                val locationResult = locationProvider?.lastLocation
                if (locationResult != null) {
                    locationResult.addOnCompleteListener {
                        if (it.isSuccessful) {
                            locationResult.result?.apply {
                                onLocationChanged(latitude, longitude)
                            }
                        }
                    }
                }
            }
        } catch (e: Throwable) {
            Timber.e(e)
        }
    }

    /**
     * Moves the camera to zoom level 13 around the point and passes the same point to the view
     * model.
     */
    private fun onLocationChanged(latitude: Double, longitude: Double) {
        LatLng(latitude, longitude).let {
            val cameraPosition = CameraUpdateFactory.newLatLngZoom(it, DEFAULT_ZOOM)
            googleMap?.animateCamera(cameraPosition)
            viewModel.onLocationChanged(it)
        }
    }

    /**
     * Back first collapses an expanded search; otherwise it runs the base handling, and if there
     * is nothing to pop in navigation the activity is finished.
     */
    override fun handleBackPress() {
        if (searchTextWatcher.isExpanded) {
            showSearch(false)
        } else {
            super.handleBackPress()
            if (!findNavController().navigateUp()) {
                activity?.finish()
            }
        }
    }

    override fun onDestroyView() {
        // Hides the loader dialog so it does not stay on screen after the view is destroyed.
        loader.hide()
        super.onDestroyView()
    }

    companion object {
        /**
         * Zoom level for every camera move in onLocationChanged; the request codes link requests
         * to their results.
         */
        private const val DEFAULT_ZOOM = 13.0f
        private const val PERMISSIONS_REQUEST_ACCESS_LOCATION = 15
        private const val SETTINGS_LOCATION_MODE_CODE = 1000
    }
}
