/*
 * Shows the services of one payment category in a searchable, pull-to-refresh list and opens the
 * matching payment screen for the service the user picks. The category id, name and optional
 * product id arrive as arguments written by bundle(). The view model is built from the category
 * id. It feeds the fragment the item list, its cache state, open-service results and service
 * notifications. A tap on a row goes to the view model, and a successful open-service result is
 * routed by openServicePage. A notice that a service is not blocked shows a confirm dialog, and
 * its result comes back through the listener registered in handleAlertListeners, which asks the
 * view model to load that service.
 */
package kz.calsavo.app.ui.main.payments.makePayment.service.services

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.CompositeAdapter
import kz.calsavo.app.core.adapter.DividerItemDelegate
import kz.calsavo.app.core.delegate.viewbinding.viewBindingFragment
import kz.calsavo.app.core.extension.hide
import kz.calsavo.app.core.extension.observeData
import kz.calsavo.app.core.extension.setOnRightDrawableClickListener
import kz.calsavo.app.core.extension.show
import kz.calsavo.app.core.functional.CacheState
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.platform.BaseFragment
import kz.calsavo.app.core.view.ForteAlertDialog
import kz.calsavo.app.core.view.ForteLoaderDialog
import kz.calsavo.app.databinding.FragmentServicesBinding
import kz.calsavo.app.entity.Service
import kz.calsavo.app.entity.ServiceCategory
import kz.calsavo.app.entity.ServiceCategoryDetails
import kz.calsavo.app.ui.main.home.StatusBarColorDelegate
import kz.calsavo.app.ui.main.home.model.NonBlockedServiceDialogParams
import kz.calsavo.app.ui.main.payments.makePayment.service.ServiceNotificationState
import kz.calsavo.app.ui.main.payments.makePayment.service.amountable.AmountableServiceFragment
import kz.calsavo.app.ui.main.payments.makePayment.service.category.helper.ServicesSearchTextWatcher
import kz.calsavo.app.ui.main.payments.makePayment.service.complex.PrepareComplexServiceFragment
import kz.calsavo.app.ui.main.payments.makePayment.service.complex.serviceViews.ServiceViewsFragment
import kz.calsavo.app.ui.main.payments.makePayment.service.pay.PayServiceFragment
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf

class ServicesFragment : BaseFragment(R.layout.fragment_services) {

    companion object {
        private const val SERVICE_CATEGORY_ID = "arg_service_category_id"
        private const val SERVICE_CATEGORY_NAME = "arg_service_category_name"
        private const val PRODUCT_ID = "arg_product_id"
        /**
         * The same key must be used both when the non-blocked dialog is shown and when its
         * listener is subscribed, or the confirmation never reaches the view model.
         */
        private const val REQUEST_CODE_NON_BLOCKED_SERVICE_DIALOG = "REQUEST_CODE_NON_BLOCKED_SERVICE_DIALOG"

        /**
         * Both overloads write the same three keys, so the fragment reads its arguments the same
         * way whichever category type the caller has; a missing productId is stored as null.
         */
        fun bundle(serviceCategory: ServiceCategory, productId: String? = null): Bundle {
            return bundleOf(
                SERVICE_CATEGORY_ID to serviceCategory.id,
                SERVICE_CATEGORY_NAME to serviceCategory.name,
                PRODUCT_ID to productId
            )
        }

        fun bundle(serviceCategoryDetails: ServiceCategoryDetails, productId: String? = null): Bundle {
            return bundleOf(
                SERVICE_CATEGORY_ID to serviceCategoryDetails.id,
                SERVICE_CATEGORY_NAME to serviceCategoryDetails.name,
                PRODUCT_ID to productId
            )
        }
    }

    /**
     * The non-null cast throws on first read if the argument is absent, so the fragment must be
     * created with a bundle() result; the lazy runs without locking because these are only read
     * from lifecycle and UI callbacks.
     */
    private val serviceCategoryId: String by lazy(LazyThreadSafetyMode.NONE) { arguments?.get(SERVICE_CATEGORY_ID) as String }
    private val serviceCategoryName: String by lazy(LazyThreadSafetyMode.NONE) { arguments?.get(SERVICE_CATEGORY_NAME) as String }
    /**
     * The nullable cast lets an absent product id come through as null, and it is passed unchanged
     * to every destination bundle.
     */
    private val productId: String? by lazy(LazyThreadSafetyMode.NONE) { arguments?.get(PRODUCT_ID) as String? }

    /**
     * Needs a context, so it must not be touched before the fragment is attached.
     */
    private val loader by lazy { ForteLoaderDialog(requireContext()) }
    private val statusBarColorDelegate by lazy { StatusBarColorDelegate(requireActivity()) }
    private val binding by viewBindingFragment(FragmentServicesBinding::bind)
    /**
     * The category id is passed as a Koin parameter, so the view model loads services for exactly
     * this category.
     */
    private val viewModel: ServiceViewModel by lazy(LazyThreadSafetyMode.NONE) { getViewModel { parametersOf(serviceCategoryId) } }
    /**
     * Items are typed as Any so service rows and divider rows can share one list; a row tap goes
     * straight to viewModel.onServiceClicked.
     */
    private val adapter by lazy { CompositeAdapter<Any>(ServiceAdapterDelegate(viewModel::onServiceClicked), DividerItemDelegate()) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Views and the adapter are set up before observing, so the first list delivered has a
        // RecyclerView adapter ready to receive it.
        initView()
        observeViewModel()
        handleAlertListeners()
    }

    override fun onResume() {
        super.onResume()
        // The toolbar colour is applied only while the fragment is resumed and restored in
        // onPause, so other screens keep their own status bar colour.
        statusBarColorDelegate.updateColorRes(R.color.color_toolbar_red)
    }

    override fun onPause() {
        super.onPause()
        statusBarColorDelegate.restoreOriginalColor()
    }

    private fun initView() = with(binding) {
        toolbarLayout.setNavigationOnClickListener { handleBackPress() }
        swipeRefresh.setOnRefreshListener { viewModel.onRefresh() }
        toolbarLayout.title = serviceCategoryName

        val servicesSearchTextWatcher = ServicesSearchTextWatcher(search)
        // The watcher forwards typed text to the view model, which acts as its search listener.
        servicesSearchTextWatcher.setSearchListener(viewModel)
        search.addTextChangedListener(servicesSearchTextWatcher)
        // Clearing the text fires the same watcher, so the search resets through the normal path.
        search.setOnRightDrawableClickListener { search.setText("") }

        recyclerView.adapter = adapter
    }

    private fun observeViewModel() = with(viewModel) {
        // Observers are tied to viewLifecycleOwner, so they are dropped when the view is destroyed
        // and added again on recreation.
        openServiceEvent.observeData(viewLifecycleOwner, ::onOpenServiceEventResult)
        services.observe(viewLifecycleOwner, ::onServices)
        servicesState.observe(viewLifecycleOwner, ::onServicesState)
        serviceNotificationState.observe(viewLifecycleOwner, ::onServiceNotificationResult)
    }

    override fun handleBackPress() {
        super.handleBackPress()
        // navigateUp returns false when there is nothing to pop, which means this is the first
        // screen, so the whole activity is closed instead.
        if (!findNavController().navigateUp()) activity?.finish()
    }

    private fun onServices(list: List<Any>) {
        adapter.submitList(list)
        // After a refresh or a search filter the list jumps back to the top; this is skipped for
        // an empty list, where there is no position 0.
        if (list.isNotEmpty()) binding.recyclerView.scrollToPosition(0)
    }

    private fun onServicesState(state: CacheState) {
        when (state) {
            // Initial shows the blocking loader, while Update shows only the thin progress bar;
            // Error and Complete clear every indicator, and Error then reports the exception.
            CacheState.Initial -> serviceOnInitial()
            CacheState.Update -> serviceOnUpdate()
            is CacheState.Error -> {
                serviceOnComplete()
                showError(state.exception)
            }
            CacheState.Complete -> serviceOnComplete()
        }
    }

    private fun serviceOnComplete() = with(binding) {
        swipeRefresh.setRefreshing(false)
        backgroundUpdateProgressBar.root.hide()
        loader.hide()
    }

    private fun serviceOnInitial() = with(binding) {
        swipeRefresh.setRefreshing(false)
        backgroundUpdateProgressBar.root.hide()
        loader.show()
    }

    private fun serviceOnUpdate() = with(binding) {
        // While the pull-to-refresh spinner is visible, the extra progress bar is not shown, so
        // only one indicator appears at a time.
        if (!swipeRefresh.isRefreshing) backgroundUpdateProgressBar.root.show()
        loader.hide()
    }

    internal fun onOpenServiceEventResult(result: Resource<Service>) {
        // Every non-Loading result hides the loader and stops the spinner, even for result types
        // the when below ignores.
        setLoadingState(result is Resource.Loading)
        when (result) {
            is Resource.Error -> showError(result.exception)
            is Resource.Success -> openServicePage(result.data)
        }
    }

    private fun openServicePage(service: Service) {
        // The branches are checked in order, so a service that both needs a check and is
        // amountable goes to the complex screen, and the EGOV_PENALTY sid wins over both flags.
        when {
            service.sid == "EGOV_PENALTY" -> {
                findNavController().navigate(R.id.open_service_views, ServiceViewsFragment.bundle(service, productId))
            }
            service.isNeedCheckBeforePrepare -> {
                findNavController().navigate(R.id.open_complex_service, PrepareComplexServiceFragment.bundle(service, productId))
            }
            service.amountable -> {
                findNavController().navigate(R.id.open_amountable_service, AmountableServiceFragment.bundle(service, productId))
            }
            else -> {
                findNavController().navigate(R.id.open_prepare_payment, PayServiceFragment.bundle(service, productId = productId))
            }
        }
    }

    private fun onServiceNotificationResult(resource: Resource<ServiceNotificationState>) {
        // Only Success is acted on; an error here just clears the loading indicators and shows
        // nothing.
        setLoadingState(resource is Resource.Loading)
        when (resource) {
            is Resource.Success -> handleServiceNotificationState(resource.data)
        }
    }

    private fun handleServiceNotificationState(notificationState: ServiceNotificationState) {
        when (notificationState) {
            is ServiceNotificationState.BlockedService -> showBlockedServiceDialog(notificationState.message)
            is ServiceNotificationState.NonBlockedService -> showNonBlockedServiceDialog(notificationState.message, notificationState.serviceId)
        }
    }

    private fun showBlockedServiceDialog(message: String) {
        // The dialog is skipped if the fragment is no longer attached; a blocked service gets only
        // an OK button and no request code, so nothing comes back from it.
        context?.let {
            ForteAlertDialog.Companion.Builder(it, parentFragmentManager)
                .setDescription(message)
                .setPositiveButton(R.string.ok)
                .show()
        }
    }

    /**
     * The service id travels inside the dialog's custom params, so the listener knows which
     * service to load after the user taps continue.
     */
    private fun showNonBlockedServiceDialog(message: String, serviceId: String) {
        context?.let {
            ForteAlertDialog.Companion.Builder(it, parentFragmentManager, REQUEST_CODE_NON_BLOCKED_SERVICE_DIALOG)
                .setDescription(message)
                .setPositiveButton(R.string.continue_cap)
                .setNegativeButton(R.string.cancel)
                .setCustomParams(NonBlockedServiceDialogParams(serviceId))
                .show()
        }
    }

    private fun setLoadingState(isLoading: Boolean) {
        if (isLoading) {
            // A load that starts during pull-to-refresh keeps the spinner and does not stack the
            // full-screen loader on top of it.
            if (binding.swipeRefresh.isRefreshing) return
            loader.show()
        } else {
            binding.swipeRefresh.setRefreshing(false)
            loader.hide()
        }
    }

    private fun handleAlertListeners() {
        // The listener is registered every time the view is created; null params are ignored,
        // otherwise the service named in the params is loaded.
        ForteAlertDialog.subscribeListeners(
            parentFragmentManager,
            this,
            REQUEST_CODE_NON_BLOCKED_SERVICE_DIALOG,
            { params: NonBlockedServiceDialogParams? -> params?.let { viewModel.loadService(it.serviceId) } }
        )
    }
}
