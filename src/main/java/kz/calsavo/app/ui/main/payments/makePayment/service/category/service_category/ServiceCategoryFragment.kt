/*
 * Shows the services and subcategories of one service category, and lets the user search the list,
 * refresh it and open a service. The category id from the arguments is passed to the view model.
 * The fragment then renders what the view model's LiveData streams report: the paged list, search
 * results, view state, open-service events and notification state. Search results come as plain
 * lists, so they are wrapped into a single-page PagedList through PagedListDataSource and
 * UiThreadExecutor, letting one PagedCompositeAdapter show both. Item clicks go to
 * viewModel.onServiceClicked. The replies either open a destination chosen in openServicePage or
 * show a dialog whose positive button calls viewModel.loadService.
 */
package kz.calsavo.app.ui.main.payments.makePayment.service.category.service_category

import android.os.AsyncTask
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.paging.PageKeyedDataSource
import androidx.paging.PagedList
import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.DividerItemDelegate
import kz.calsavo.app.core.adapter.PagedCompositeAdapter
import kz.calsavo.app.core.delegate.viewbinding.viewBindingFragment
import kz.calsavo.app.core.extension.observeData
import kz.calsavo.app.core.extension.setOnRightDrawableClickListener
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.functional.StatefulResource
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
import kz.calsavo.app.ui.main.payments.makePayment.service.category.ServiceAdapterDelegate
import kz.calsavo.app.ui.main.payments.makePayment.service.category.helper.ServicesSearchTextWatcher
import kz.calsavo.app.ui.main.payments.makePayment.service.complex.PrepareComplexServiceFragment
import kz.calsavo.app.ui.main.payments.makePayment.service.complex.serviceViews.ServiceViewsFragment
import kz.calsavo.app.ui.main.payments.makePayment.service.pay.PayServiceFragment
import kz.calsavo.app.ui.main.payments.templates.adapter.PaymentTemplateTitleAdapterDelegate
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import java.util.concurrent.Executor

/**
 * Начальная величина загрузки списка
 */
private const val INITIAL_PAGE_SIZE = 30

class ServiceCategoryFragment : BaseFragment(R.layout.fragment_services) {

    /**
     * The non-null cast throws if the argument is absent, so the fragment depends on arguments
     * built by one of the companion bundle functions. NONE skips locking because it is only read
     * on the main thread.
     */
    private val serviceCategoryId by lazy(LazyThreadSafetyMode.NONE) { arguments?.get(SERVICE_CATEGORY_ID) as String }
    private val serviceCategoryName by lazy(LazyThreadSafetyMode.NONE) { arguments?.get(SERVICE_CATEGORY_NAME) as String }
    /**
     * Nullable cast, so a missing or null product id yields null, which is forwarded unchanged to
     * every service screen.
     */
    private val productId by lazy(LazyThreadSafetyMode.NONE) { arguments?.get(PRODUCT_ID) as String? }
    private val loader by lazy { ForteLoaderDialog(requireContext()) }
    private val statusBarColorDelegate by lazy { StatusBarColorDelegate(requireActivity()) }

    private val binding by viewBindingFragment(FragmentServicesBinding::bind)
    /**
     * The first access reads serviceCategoryId from the arguments and hands it to the view model
     * as a constructor parameter.
     */
    private val viewModel: ServiceCategoryViewModel by viewModel { parametersOf(serviceCategoryId) }

    /**
     * Category rows and service rows share one click handler, so the view model decides whether a
     * click opens a subcategory or a service.
     */
    private val adapter: PagedCompositeAdapter<Any> by lazy {
        PagedCompositeAdapter(
            ServiceCategoryAdapterDelegate(viewModel::onServiceClicked),
            ServiceAdapterDelegate(viewModel::onServiceClicked),
            PaymentTemplateTitleAdapterDelegate(),
            DividerItemDelegate()
        )
    }

    /**
     * initView runs before observeViewModel, so the adapter is already attached when the first
     * observed list is submitted.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        observeViewModel()
        handleAlertListeners()
    }

    override fun onResume() {
        super.onResume()
        // Applied on every resume rather than once, so the colour is restored whenever the
        // fragment returns to the foreground.
        statusBarColorDelegate.updateColorRes(R.color.color_toolbar_red)
    }

    private fun initView() {
        binding.apply {
            toolbarLayout.setNavigationOnClickListener { handleBackPress() }
            toolbarLayout.setTitle(serviceCategoryName)

            // The watcher passes typed queries to the view model, which answers through
            // servicesSearched.
            ServicesSearchTextWatcher(search).apply {
                setSearchListener(viewModel)
                search.addTextChangedListener(this)
            }

            // The right drawable empties the field, and that text change also goes through the
            // watcher registered above.
            search.setOnRightDrawableClickListener { search.setText("") }

            // The spinner started here is stopped by serviceOnComplete or by
            // setLoadingState(false).
            swipeRefresh.setOnRefreshListener { viewModel.onRefresh() }
            recyclerView.adapter = adapter
        }
    }

    private fun observeViewModel() {
        viewModel.apply {
            openServiceEvent.observeData(viewLifecycleOwner, ::onOpenServiceEventResult)
            services.observe(viewLifecycleOwner, ::onServices)
            serviceNotificationState.observe(viewLifecycleOwner, ::onServiceNotificationResult)
            viewState.observe(viewLifecycleOwner, ::handleViewState)
            servicesSearched.observe(viewLifecycleOwner, ::onSearch)
        }
    }

    override fun handleBackPress() {
        super.handleBackPress()
        // navigateUp returns false when there is no earlier destination to go back to, and in that
        // case the whole activity is closed.
        if (findNavController().navigateUp().not()) {
            activity?.finish()
        }
    }

    private fun onServices(services: PagedList<Any>) {
        adapter.submitList(services)
        // Jumps to the top when new data arrives, so a refreshed list does not keep the old scroll
        // offset; an empty list is not scrolled.
        if (services.isNotEmpty()) binding.recyclerView.scrollToPosition(0)
    }

    /**
     * Loading shows the blocking loader and every other state hides it. Success replaces the
     * adapter content with the results. Empty reloads the full category list through onRefresh.
     */
    private fun onSearch(searchResult: Resource<List<Any>>) {
        loader.showOrHide(searchResult is Resource.Loading)
        if (searchResult is Resource.Success) {
            adapter.submitList(getPagedList(searchResult.data))
            if (getPagedList(searchResult.data).isNotEmpty()) binding.recyclerView.scrollToPosition(0)
        } else if (searchResult is Resource.Error) {
            showError(searchResult.exception)
        } else if (searchResult is Resource.Empty) {
            viewModel.onRefresh()
        }
    }

    /**
     * Initial shows the blocking loader. Loading hides only that loader and leaves any swipe
     * spinner running. Data and Error stop both indicators, and Error also reports the exception.
     */
    private fun handleViewState(viewState: StatefulResource<Unit>) {
        when (viewState) {
            is StatefulResource.Initial -> serviceOnInitial()
            is StatefulResource.Data -> serviceOnComplete()
            is StatefulResource.Error -> {
                serviceOnComplete()
                showError(viewState.exception)
            }
            is StatefulResource.Loading -> serviceOnUpdate()
        }
    }

    private fun serviceOnComplete() {
        binding.swipeRefresh.isRefreshing = false
        loader.hide()
    }

    private fun serviceOnInitial() {
        binding.swipeRefresh.isRefreshing = false
        loader.show()
    }

    private fun serviceOnUpdate() {
        loader.hide()
    }

    /**
     * Any state other than Loading hides the indicators. States other than Success and Error need
     * no further action.
     */
    private fun onOpenServiceEventResult(openResult: Resource<Service>) {
        setLoadingState(openResult is Resource.Loading)
        when (openResult) {
            is Resource.Success -> openServicePage(openResult.data)
            is Resource.Error -> showError(openResult.exception)
        }
    }

    private fun openServicePage(service: Service) {

        // Branch order decides the screen. For example, a service that is both
        // isNeedCheckBeforePrepare and amountable opens the complex prepare screen, because that
        // check comes first. The EGOV_PENALTY sid wins over both flags.
        when {
            service.sid == "EGOV_PENALTY" -> {
                findNavController().navigate(
                    R.id.open_service_views,
                    ServiceViewsFragment.bundle(
                        service = service,
                        productId = productId
                    )
                )

            }

            service.isNeedCheckBeforePrepare -> {
                findNavController().navigate(
                    R.id.open_complex_service, PrepareComplexServiceFragment.bundle(
                        service = service,
                        productId = productId
                    )
                )
            }
            service.amountable -> {
                findNavController().navigate(
                    R.id.open_amountable_service,
                    AmountableServiceFragment.bundle(
                        service = service,
                        productId = productId
                    )
                )
            }
            else -> {
                findNavController().navigate(
                    R.id.open_prepare_payment, PayServiceFragment.bundle(
                        service = service,
                        productId = productId
                    )
                )
            }
        }
    }

    /**
     * Only Success opens a dialog. A blocked service gets an OK-only notice, while a non-blocked
     * one asks the user to continue or cancel.
     */
    private fun onServiceNotificationResult(resource: Resource<ServiceNotificationState>) {
        setLoadingState(resource is Resource.Loading)
        if (resource is Resource.Success) {
            val notificationState = resource.data

            when (notificationState) {
                is ServiceNotificationState.BlockedService -> {
                    showBlockedServiceDialog(notificationState.message)
                }

                is ServiceNotificationState.NonBlockedService -> {
                    showNonBlockedServiceDialog(notificationState.message, notificationState.serviceId)
                }
            }
        }
    }

    private fun showBlockedServiceDialog(message: String) {
        context?.let {
            ForteAlertDialog.Companion.Builder(it, parentFragmentManager).apply {
                setDescription(message)
                setPositiveButton(R.string.ok)
                show()
            }
        }
    }

    /**
     * The request code pairs this dialog with the listener subscribed in handleAlertListeners. The
     * custom params carry serviceId, so the positive button knows which service to load.
     */
    private fun showNonBlockedServiceDialog(message: String, serviceId: String) {
        context?.let {
            ForteAlertDialog.Companion
                .Builder(
                    it,
                    parentFragmentManager,
                    REQUEST_CODE_NON_BLOCKED_SERVICE_DIALOG
                ).apply {
                    setDescription(message)
                    setPositiveButton(R.string.continue_cap)
                    setNegativeButton(R.string.cancel)
                    setCustomParams(NonBlockedServiceDialogParams(serviceId))
                    show()
                }
        }
    }

    private fun setLoadingState(isLoading: Boolean) {
        if (isLoading) {
            // While the pull-to-refresh spinner is visible, the overlay loader is skipped so that
            // two progress indicators are never shown together.
            if (binding.swipeRefresh.isRefreshing) return
            loader.show()
        } else {
            binding.swipeRefresh.isRefreshing = false
            loader.hide()
        }
    }

    /**
     * Listens on parentFragmentManager with this fragment as lifecycle owner. A positive answer
     * loads the chosen service, and null params are ignored.
     */
    private fun handleAlertListeners() {
        ForteAlertDialog.subscribeListeners<NonBlockedServiceDialogParams>(
            parentFragmentManager,
            this,
            REQUEST_CODE_NON_BLOCKED_SERVICE_DIALOG,
            positiveButtonListener = { params ->
                params?.let {
                    viewModel.loadService(it.serviceId)
                }
            }
        )
    }

    /**
     * Both the page size and the initial load hint are 30. loadInitial returns the whole list
     * anyway, so 45 results, for example, all arrive in the first load. Placeholders are off, so
     * the list size equals the item count.
     */
    private fun getPagedList(list: List<Any>): PagedList<Any> {
        val pagedListConfig = PagedList.Config.Builder()
            .setPageSize(30)
            .setEnablePlaceholders(false)
            .setInitialLoadSizeHint(INITIAL_PAGE_SIZE)
            .build()

        return PagedList.Builder(
            PagedListDataSource(list),
            pagedListConfig
        )
            .setNotifyExecutor(UiThreadExecutor())
            .setFetchExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
            .build()
    }

    /**
     * Serves an in-memory list as one page. loadInitial passes 0 and items.size as the previous
     * and next page keys. loadAfter and loadBefore never call their callbacks, so no further pages
     * are appended.
     */
    class PagedListDataSource<T>(private val items: List<T>) : PageKeyedDataSource<Int, T>() {

        override fun loadInitial(
            params: LoadInitialParams<Int>,
            callback: LoadInitialCallback<Int, T>
        ) {
            callback.onResult(items, 0, items.size)
        }

        override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, T>) {
            // ignored, there is no pagination
        }

        override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, T>) {
            // ignored, there is no pagination
        }
    }

    /**
     * Each command is posted to the main looper's queue, so PagedList notifications reach the
     * adapter on the UI thread. A post is deferred even when the caller is already on that thread.
     */
    class UiThreadExecutor : Executor {
        private val handler = Handler(Looper.getMainLooper())

        override fun execute(command: Runnable) {
            handler.post(command)
        }
    }

    /**
     * The argument keys here must match the ones read by the lazy properties at the top of the
     * class.
     */
    companion object {
        private const val SERVICE_CATEGORY_ID = "arg_service_category_id"
        private const val SERVICE_CATEGORY_NAME = "arg_service_category_name"
        private const val REQUEST_CODE_NON_BLOCKED_SERVICE_DIALOG = "REQUEST_CODE_NON_BLOCKED_SERVICE_DIALOG"
        private const val PRODUCT_ID = "arg_product_id"

        /**
         * Both overloads write the same three keys from different entity types. productId defaults
         * to null and is read back as null.
         */
        fun bundle(
            serviceCategory: ServiceCategory,
            productId: String? = null
        ): Bundle =
            bundleOf(
                SERVICE_CATEGORY_ID to serviceCategory.id,
                SERVICE_CATEGORY_NAME to serviceCategory.name,
                PRODUCT_ID to productId
            )

        fun bundle(
            serviceCategoryDetails: ServiceCategoryDetails,
            productId: String? = null
        ): Bundle =
            bundleOf(
                SERVICE_CATEGORY_ID to serviceCategoryDetails.id,
                SERVICE_CATEGORY_NAME to serviceCategoryDetails.name,
                PRODUCT_ID to productId
            )
    }
}
