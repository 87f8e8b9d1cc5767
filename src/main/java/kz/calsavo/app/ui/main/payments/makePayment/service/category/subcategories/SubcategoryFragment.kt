/*
 * Shows the child categories and services under one service category, with search and
 * pull-to-refresh, and sends the user to the next payment screen for whatever they pick. The
 * category id, name and product id come from the arguments written by bundle(); the id is also
 * passed to the view model as a parameter. Item clicks, search text and refreshes go to the view
 * model. Its LiveData streams come back as Resource values that this fragment turns into list
 * updates, loaders, dialogs or navigation. Navigation uses the nav controller inside
 * MakePaymentActivity and otherwise launches MakePaymentActivity with a StartedFrom variant.
 */
package kz.calsavo.app.ui.main.payments.makePayment.service.category.subcategories

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.CompositeAdapter
import kz.calsavo.app.core.adapter.DividerItemDelegate
import kz.calsavo.app.core.delegate.viewbinding.viewBinding
import kz.calsavo.app.core.extension.observeData
import kz.calsavo.app.core.extension.setOnRightDrawableClickListener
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
import kz.calsavo.app.ui.main.payments.makePayment.MakePaymentActivity
import kz.calsavo.app.ui.main.payments.makePayment.MakePaymentActivity.StartedFrom
import kz.calsavo.app.ui.main.payments.makePayment.service.ServiceNotificationState
import kz.calsavo.app.ui.main.payments.makePayment.service.amountable.AmountableServiceFragment
import kz.calsavo.app.ui.main.payments.makePayment.service.category.ServiceCategoryAdapterDelegate
import kz.calsavo.app.ui.main.payments.makePayment.service.category.ServiceCategoryState
import kz.calsavo.app.ui.main.payments.makePayment.service.category.helper.ServicesSearchTextWatcher
import kz.calsavo.app.ui.main.payments.makePayment.service.category.service_category.ServiceCategoryFragment
import kz.calsavo.app.ui.main.payments.makePayment.service.complex.PrepareComplexServiceFragment
import kz.calsavo.app.ui.main.payments.makePayment.service.complex.serviceViews.ServiceViewsFragment
import kz.calsavo.app.ui.main.payments.makePayment.service.pay.PayServiceFragment
import kz.calsavo.app.ui.main.payments.makePayment.service.services.ServiceAdapterDelegate
import kz.calsavo.app.ui.main.payments.makePayment.service.services.ServicesFragment
import kz.calsavo.app.ui.main.payments.templates.adapter.PaymentTemplateTitleAdapterDelegate
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class SubcategoryFragment : BaseFragment(R.layout.fragment_services) {
    /**
     * The cast to non-null String throws if arguments are missing or lack this key, so the
     * fragment must be created with one of the bundle() overloads.
     */
    private val serviceCategoryId by lazy(LazyThreadSafetyMode.NONE) { arguments?.get(SERVICE_CATEGORY_ID) as String }

    private val serviceCategoryName by lazy(LazyThreadSafetyMode.NONE) { arguments?.get(SERVICE_CATEGORY_NAME) as String }

    /**
     * Null when bundle() was called without a product id; every service screen opened by
     * openServicePage receives this value.
     */
    private val productId by lazy(LazyThreadSafetyMode.NONE) { arguments?.get(PRODUCT_ID) as String? }

    /**
     * Built on first use through requireContext, so first use must happen while the fragment is
     * attached.
     */
    private val loader by lazy { ForteLoaderDialog(requireContext()) }

    private val statusBarColorDelegate by lazy { StatusBarColorDelegate(requireActivity()) }

    /**
     * Bound from requireView, so it is only usable while the fragment's view exists.
     */
    private val binding by viewBinding { FragmentServicesBinding.bind(requireView()) }

    /**
     * Reading serviceCategoryId here means the view model's first access also reads the arguments.
     */
    private val viewModel by viewModel<SubcategoryViewModel> { parametersOf(serviceCategoryId) }

    /**
     * One adapter renders the mixed List<Any> from subCategoryList; category and service clicks go
     * straight to the view model.
     */
    private val adapter by lazy {
        CompositeAdapter(
            ServiceCategoryAdapterDelegate(viewModel::onCategoryClicked),
            ServiceAdapterDelegate(viewModel::onServiceClicked),
            PaymentTemplateTitleAdapterDelegate(),
            DividerItemDelegate(),
        )
    }

    /**
     * initView runs before observeViewModel so the adapter is already attached and the refresh
     * listener set when the first data arrives.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        observeViewModel()
        handleAlertListeners()
    }

    /**
     * The toolbar-red status bar lasts only while resumed; onPause restores the original color for
     * whatever screen follows.
     */
    override fun onResume() {
        super.onResume()
        statusBarColorDelegate.updateColorRes(R.color.color_toolbar_red)
    }

    override fun onPause() {
        super.onPause()
        statusBarColorDelegate.restoreOriginalColor()
    }

    /**
     * Decides every navigation branch: nav-graph navigation inside MakePaymentActivity, a new
     * MakePaymentActivity otherwise.
     */
    private fun isStartedFromMakePaymentActivity() =
        requireActivity() is MakePaymentActivity

    private fun initView() = with(binding) {
        toolbarLayout.setNavigationOnClickListener { handleBackPress() }
        toolbarLayout.setTitle(serviceCategoryName)
        // A refresh sets isRefreshing, which setLoadingState checks so the loader dialog is not
        // shown on top of the spinner.
        swipeRefresh.setOnRefreshListener { viewModel.getSubCategories() }

        search.addTextChangedListener(
            ServicesSearchTextWatcher(search)
                .also {
                    // The view model is the search listener, so typed queries go to it and not to
                    // the adapter.
                    it.setSearchListener(viewModel)
                }
        )
        // setText fires the text watchers, so clearing the field also passes an empty query
        // through the search watcher.
        search.setOnRightDrawableClickListener { search.setText("") }

        recyclerView.adapter = this@SubcategoryFragment.adapter
    }

    /**
     * All four streams are bound to viewLifecycleOwner, so updates stop once the view is
     * destroyed.
     */
    private fun observeViewModel() = with(viewModel) {
        openServiceEvent.observeData(viewLifecycleOwner, this@SubcategoryFragment::onOpenServiceEventResult)
        serviceNotificationState.observe(viewLifecycleOwner, this@SubcategoryFragment::onServiceNotificationResult)
        subCategoryList.observe(viewLifecycleOwner, this@SubcategoryFragment::onCategoryService)
        serviceCategoryState.observe(viewLifecycleOwner, this@SubcategoryFragment::onServiceCategoryResult)
    }

    /**
     * This stream drives the loader directly and not through setLoadingState, so it neither checks
     * nor stops the swipe spinner.
     */
    private fun onServiceCategoryResult(resource: Resource<ServiceCategoryState>) {
        loader.showOrHide(resource is Resource.Loading)
        if (resource is Resource.Error) showError(resource.exception)
        else if (resource is Resource.Success) handleServiceCategoryState(resource.data)
    }

    private fun handleServiceCategoryState(state: ServiceCategoryState) {
        when(state) {
            is ServiceCategoryState.DailyLimitExceeded -> showCheckErrorDialog()
            is ServiceCategoryState.OpenService -> openServicePage(state.service)
            is ServiceCategoryState.OpenServiceByCategoryId -> openServiceByCategoryIdPage(state.category)
            is ServiceCategoryState.OpenServiceCategoryByParentId -> openServiceCategoryByParentIdPage(state.category)
            is ServiceCategoryState.OpenServiceById -> openServiceByIdPage(state.category)
        }
    }

    /**
     * Inside MakePaymentActivity this opens another SubcategoryFragment one level deeper; the
     * child's actionId becomes its product id, not this fragment's productId.
     */
    private fun openServiceCategoryByParentIdPage(category: ServiceCategory) {
        if (isStartedFromMakePaymentActivity()) {
            findNavController().navigate(
                R.id.subcategoryFragment,
                bundle(category, category.actionId)
            )
        } else {
            startActivity(
                MakePaymentActivity.intent(
                    requireContext(),
                    StartedFrom.Subcategories(
                        category = category,
                        productId = category.actionId
                    )
                )
            )
        }
    }

    /**
     * Same split as the subcategory case, but the target is the service category screen or the
     * ServiceCategoryStart entry.
     */
    private fun openServiceByCategoryIdPage(category: ServiceCategory) {
        if (isStartedFromMakePaymentActivity()) {
            findNavController().navigate(
                R.id.serviceCategoryFragment,
                ServiceCategoryFragment.bundle(category, category.actionId)
            )
        } else {
            startActivity(
                MakePaymentActivity.intent(
                    requireContext(),
                    StartedFrom.ServiceCategoryStart(
                        category = category,
                        productId = category.actionId
                    )
                )
            )
        }
    }

    /**
     * Same split again, targeting the services list screen or the Category entry.
     */
    private fun openServiceByIdPage(category: ServiceCategory) {
        if (isStartedFromMakePaymentActivity()) {
            findNavController().navigate(
                R.id.services_dest,
                ServicesFragment.bundle(category, category.actionId)
            )
        } else {
            startActivity(
                MakePaymentActivity.intent(
                    requireContext(),
                    StartedFrom.Category(
                        category = category,
                        productId = category.actionId
                    )
                )
            )
        }
    }

    private fun showCheckErrorDialog() {
        // Skipped when the fragment is detached, since no context is available.
        context?.let {
            ForteAlertDialog.Companion.Builder(it, parentFragmentManager)
                .setTitle(kz.calsavo.app.R.string.error)
                .setDescription(kz.calsavo.app.R.string.payment_limit_exceed)
                .setCancelable(true)
                .setPositiveButton(kz.calsavo.app.R.string.ok)
                .show()
        }
    }

    override fun handleBackPress() {
        super.handleBackPress()
        // navigateUp returns false when the nav graph has nothing to pop, so the activity is
        // closed instead.
        if (!findNavController().navigateUp())
            activity?.finish()
    }

    /**
     * Only Success changes the list; any non-Loading result still clears the loader and spinner
     * through setLoadingState.
     */
    private fun onCategoryService(result: Resource<List<Any>>) = with(binding) {
        setLoadingState(result is Resource.Loading)
        if (result is Resource.Success) {
            adapter.submitList(result.data)
            // A new list, such as after a search filter, is shown from the top; an empty list is
            // not scrolled.
            if (result.data.isNotEmpty()) recyclerView.scrollToPosition(0)
        }
    }

    /**
     * Errors are shown here, unlike the notification stream where they only end the loading state.
     */
    private fun onOpenServiceEventResult(result: Resource<Service>) {
        setLoadingState(result is Resource.Loading)
        if (result is Resource.Error) showError(result.exception)
        else if (result is Resource.Success) openServicePage(result.data)
    }

    /**
     * Checks run in order and the first match wins: a service with sid EGOV_PENALTY goes to
     * service views even if it is amountable, and one needing a pre-check goes to the complex
     * screen before the amountable test.
     */
    private fun openServicePage(service: Service) {
        if (service.sid == "EGOV_PENALTY")
            findNavController().navigate(
                R.id.open_service_views,
                ServiceViewsFragment.bundle(service = service, productId = productId)
            )
        else if (service.isNeedCheckBeforePrepare)
            findNavController().navigate(
                R.id.open_complex_service,
                PrepareComplexServiceFragment.bundle(service, productId = productId)
            )
        else if (service.amountable)
            findNavController().navigate(
                R.id.open_amountable_service,
                AmountableServiceFragment.bundle(service, productId = productId)
            )
        else findNavController().navigate(
            R.id.open_prepare_payment,
            PayServiceFragment.bundle(service, productId = productId)
        )
    }

    private fun onServiceNotificationResult(resource: Resource<ServiceNotificationState>) {
        setLoadingState(resource is Resource.Loading)
        // Error results only clear the loading state; no message is shown.
        if (resource is Resource.Success) handleServiceNotificationState(resource.data)
    }

    private fun handleServiceNotificationState(state: ServiceNotificationState) {
        when (state) {
            is ServiceNotificationState.BlockedService -> showBlockedServiceDialog(state.message)
            is ServiceNotificationState.NonBlockedService -> showNonBlockedServiceDialog(state.message, state.serviceId)
        }
    }

    /**
     * Only an OK button and no request code, so closing it leads nowhere.
     */
    private fun showBlockedServiceDialog(message: String) {
        context?.let {
            ForteAlertDialog.Companion.Builder(it, parentFragmentManager)
                .setDescription(message)
                .setPositiveButton(kz.calsavo.app.R.string.ok)
                .show()
        }
    }

    /**
     * The request code links this dialog to the listener from handleAlertListeners; serviceId
     * travels in the custom params so the positive button knows which service to load.
     */
    private fun showNonBlockedServiceDialog(message: String, serviceId: String) {
        context?.let {
            ForteAlertDialog.Companion.Builder(it, parentFragmentManager, REQUEST_CODE_NON_BLOCKED_SERVICE_DIALOG)
                .setDescription(message)
                .setPositiveButton(kz.calsavo.app.R.string.continue_cap)
                .setNegativeButton(kz.calsavo.app.R.string.cancel)
                .setCustomParams(NonBlockedServiceDialogParams(serviceId = serviceId))
                .show()
        }
    }

    // While the swipe refresh spinner is shown, the loader dialog is not shown on top of it
    private fun setLoadingState(isLoading: Boolean) {
        if (isLoading) {
            // A pull-to-refresh is already showing progress, so a second indicator is skipped.
            if (binding.swipeRefresh.isRefreshing) return
            loader.show()
        } else {
            // Any non-loading result ends both indicators, whichever was showing.
            binding.swipeRefresh.isRefreshing = false
            loader.hide()
        }
    }

    /**
     * Registered with the fragment itself as lifecycle owner; a positive click with null params
     * does nothing, otherwise it asks the view model to load that service.
     */
    private fun handleAlertListeners() {
        ForteAlertDialog.subscribeListeners<NonBlockedServiceDialogParams>(
            fragmentManager = parentFragmentManager,
            lifecycleOwner = this,
            requestCode = REQUEST_CODE_NON_BLOCKED_SERVICE_DIALOG,
            positiveButtonListener = { params -> params?.let { viewModel.loadService(id = it.serviceId) } }
        )
    }

    companion object {
        private const val SERVICE_CATEGORY_ID = "arg_service_category_id"
        private const val SERVICE_CATEGORY_NAME = "arg_service_category_name"
        private const val PRODUCT_ID = "arg_product_id"
        /**
         * Must match between showNonBlockedServiceDialog and handleAlertListeners, or the positive
         * button never reaches the view model.
         */
        private const val REQUEST_CODE_NON_BLOCKED_SERVICE_DIALOG = "REQUEST_CODE_NON_BLOCKED_SERVICE_DIALOG"

        /**
         * Both overloads write the same three keys, so the fragment reads its arguments the same
         * way whichever category type built them; productId defaults to null.
         */
        fun bundle(serviceCategory: ServiceCategory, productId: String? = null) = bundleOf(
            SERVICE_CATEGORY_ID to serviceCategory.id,
            SERVICE_CATEGORY_NAME to serviceCategory.name,
            PRODUCT_ID to productId,
        )

        fun bundle(serviceCategoryDetails: ServiceCategoryDetails, productId: String? = null) = bundleOf(
            SERVICE_CATEGORY_ID to serviceCategoryDetails.id,
            SERVICE_CATEGORY_NAME to serviceCategoryDetails.name,
            PRODUCT_ID to productId,
        )
    }
}
