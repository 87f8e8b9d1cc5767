/*
 * Shows a searchable list of payment services and service categories and lets the user pick a
 * service region, then moves the user to whatever item they chose. Taps on list rows go to
 * PaymentCategoriesViewModel, and the fragment reacts to seven LiveData streams from that view
 * model. Each Resource stream drives a single shared loader dialog and error display. The
 * serviceCategoryState stream is turned into navigation: inside MakePaymentActivity it uses the
 * nav controller, and from any other activity it starts MakePaymentActivity with a StartedFrom
 * value. The region label and selectedRegion are filled once from the view model and again
 * whenever user settings arrive.
 */
package kz.calsavo.app.ui.main.payments.makePayment.service.category

import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import org.koin.androidx.viewmodel.ext.android.viewModel
import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.CompositeAdapter
import kz.calsavo.app.core.adapter.DividerItemDelegate
import kz.calsavo.app.core.delegate.viewbinding.viewBindingFragment
import kz.calsavo.app.core.extension.hide
import kz.calsavo.app.core.extension.hideAndStopShimmer
import kz.calsavo.app.core.extension.isNull
import kz.calsavo.app.core.extension.setOnRightDrawableClickListener
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.extension.show
import kz.calsavo.app.core.extension.showAndStartShimmer
import kz.calsavo.app.core.extension.showOrHide
import kz.calsavo.app.core.functional.CacheState
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.platform.BaseFragment
import kz.calsavo.app.core.storage.ProfileStorage
import kz.calsavo.app.core.utils.hideKeyboardFrom
import kz.calsavo.app.core.view.ForteAlertDialog
import kz.calsavo.app.core.view.ForteLoaderDialog
import kz.calsavo.app.databinding.FragmentPaymentCategoriesBinding
import kz.calsavo.app.entity.RegionsData
import kz.calsavo.app.entity.Service
import kz.calsavo.app.entity.ServiceCategory
import kz.calsavo.app.ui.auth.sign_up.city.CityItem
import kz.calsavo.app.ui.main.home.model.NonBlockedServiceDialogParams
import kz.calsavo.app.ui.main.payments.makePayment.MakePaymentActivity
import kz.calsavo.app.ui.main.payments.makePayment.MakePaymentActivity.StartedFrom
import kz.calsavo.app.ui.main.payments.makePayment.service.ServiceNotificationState
import kz.calsavo.app.ui.main.payments.makePayment.service.amountable.AmountableServiceFragment
import kz.calsavo.app.ui.main.payments.makePayment.service.category.helper.ServicesSearchTextWatcher
import kz.calsavo.app.ui.main.payments.makePayment.service.category.service_category.ServiceCategoryFragment
import kz.calsavo.app.ui.main.payments.makePayment.service.category.subcategories.SubcategoryFragment
import kz.calsavo.app.ui.main.payments.makePayment.service.complex.PrepareComplexServiceFragment
import kz.calsavo.app.ui.main.payments.makePayment.service.pay.PayServiceFragment
import kz.calsavo.app.ui.main.profile.usecase.UserProfileAndSettingsResponse
import kz.calsavo.app.ui.products.settings.details.issue.add.CityListBottomSheetFragment
import kz.calsavo.app.ui.products.settings.details.issue.add.CitySelectListener
import kz.calsavo.app.ui.main.payments.makePayment.service.services.ServiceAdapterDelegate

/**
 * Implementing CitySelectListener lets onCitySelected pass the picked city's id to the view model.
 */
class PaymentCategoriesFragment : BaseFragment(R.layout.fragment_payment_categories), CitySelectListener {

    private val serviceCategoriesViewModel: PaymentCategoriesViewModel by viewModel()
    private val binding: FragmentPaymentCategoriesBinding by viewBindingFragment(FragmentPaymentCategoriesBinding::bind)

    /**
     * Every Resource observer shares this one dialog, showing it on Loading and hiding it on any
     * other state. The most recent emission from any stream therefore decides whether it is
     * visible.
     */
    private val loader: ForteLoaderDialog by lazy {
        ForteLoaderDialog(requireContext())
    }

    /**
     * Lives on the fragment instance, not the view, so it survives view recreation and the
     * deeplink service loads only once. It is also passed as isFromDeepLink to every service
     * destination bundle.
     */
    private var isServiceFromDeeplinkOpened: Boolean = false

    /**
     * Uses no synchronization, so read it only on the main thread. It is null when the fragment
     * was created without arguments or with bundle(null).
     */
    private val productId: String? by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.get(PRODUCT_ID) as String?
    }

    /**
     * Checked on each access, and requireActivity throws if the fragment is not attached.
     */
    private val isStartedFromMakePaymentActivity: Boolean
        get() = requireActivity() is MakePaymentActivity

    /**
     * Holds the current region's name in the app language, or "" when none is known. It is passed
     * to mapRegionsToCityItems when the region list opens.
     */
    private var selectedRegion = ""

    /**
     * Built lazily on first use in onViewCreated. Clicks on services and categories are routed
     * straight to the view model, and dividers are not clickable.
     */
    private val categoriesAdapter: CompositeAdapter<Any> by lazy {
        CompositeAdapter(
                ServiceAdapterDelegate(serviceCategoriesViewModel::onServiceClicked),
                ServiceCategoryAdapterDelegate(serviceCategoriesViewModel::onCategoryClicked),
                DividerItemDelegate()
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initListeners()
        observeViewModel()

        binding.recyclerView.adapter = categoriesAdapter

        // Runs on every view creation, but the flag makes it act at most once per fragment
        // instance.
        handleOpenServiceFromDeeplink()
        handleAlertListeners()
    }

    private fun initListeners() = with(binding) {
        val searchTextWatcher = ServicesSearchTextWatcher(search)

        // Only "en", "kk" and "ru" are matched below. Any other language shows the select_region
        // text and leaves selectedRegion as "".
        val lang = ProfileStorage.getLanguage()

        contentErrorState.textTryAgain.setSafeOnClickListener { serviceCategoriesViewModel.loadServiceCategories(true) }

        regionLayout.setSafeOnClickListener {
            serviceCategoriesViewModel.onRegionClicked()
        }

        with (serviceCategoriesViewModel) {
            // For a supported language the localized name is used even when it is null. For
            // example, with "ru" and no region, the text is set to null and the label is blank
            // rather than showing the placeholder.
            regionText.text = when (lang) {
                "en" -> getRegionName()?.en
                "kk" -> getRegionName()?.kk
                "ru" -> getRegionName()?.ru
                else -> {
                    requireContext().getText(R.string.select_region)
                }
            }
        }

        // Repeats the same lookup as the label, with the elvis making sure selectedRegion is never
        // null.
        this@PaymentCategoriesFragment.selectedRegion = when (lang) {
            "en" -> serviceCategoriesViewModel.getRegionName()?.en
            "kk" -> serviceCategoriesViewModel.getRegionName()?.kk
            "ru" -> serviceCategoriesViewModel.getRegionName()?.ru
            else -> null
        } ?: ""

        // The watcher reports typed queries to the view model, which acts as its search listener.
        searchTextWatcher.setSearchListener(serviceCategoriesViewModel)

        binding.search.addTextChangedListener(searchTextWatcher)
        // Clearing the text also fires the text watcher with an empty query. Focus is then dropped
        // and the keyboard hidden.
        search.setOnRightDrawableClickListener {
            binding.search.setText("")
            binding.search.clearFocus()
            requireActivity().hideKeyboardFrom(search)
        }

        // Only the IME search action is consumed, and it just hides the keyboard. Returning false
        // for any other action leaves it to default handling.
        search.setOnEditorActionListener { v, actionId, _ ->
            var handled = false
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                requireActivity().hideKeyboardFrom(v)
                handled = true
            }
            handled
        }
    }

    override fun onCitySelected(item: CityItem) {
        // A city with no cityDto or id is sent to the view model as "".
        serviceCategoriesViewModel.onPaymentServiceRegionChosen(item.cityDto?.id ?: "")
    }

    private fun observeViewModel() {
        with(serviceCategoriesViewModel) {
            // Bound to viewLifecycleOwner, so observers are removed with the view and re-added on
            // the next onViewCreated.
            serviceCategories.observe(viewLifecycleOwner, ::onServiceCategoriesList)
            serviceCategoriesState.observe(viewLifecycleOwner, ::onServiceCategoriesState)
            serviceCategoryState.observe(viewLifecycleOwner, ::onServiceCategoryResult)
            serviceNotificationState.observe(viewLifecycleOwner, ::onServiceNotificationResult)
            paymentServiceRegion.observe(viewLifecycleOwner, ::onServiceChosenResult)
            serviceRegions.observe(viewLifecycleOwner, ::onServiceRegionResult)
            userSettings.observe(viewLifecycleOwner, ::onUserSettingsResult)
        }
    }

    private fun onServiceCategoriesList(list: List<Any>?) {
        // The callback runs after the diff is committed, so itemCount reflects the new list. A
        // null list clears the adapter and shows the empty state. A non-empty result scrolls back
        // to the top, so a fresh search shows its first match.
        categoriesAdapter.submitList(list) {
            // The diff can land after the screen moved on to a service and dropped this view.
            if (view == null) return@submitList
            val hasNoItems = categoriesAdapter.itemCount <= 0
            binding.tvEmptyState.showOrHide(hasNoItems)
            binding.recyclerView.showOrHide(!hasNoItems)
            if (!hasNoItems) {
                binding.recyclerView.scrollToPosition(0)
            }
        }
    }

    private fun onServiceCategoriesState(state: CacheState) {
        when (state) {
            CacheState.Initial -> showShimmer()
            is CacheState.Error -> showErrorState()
            // Update is treated like Complete, so content stays visible while it refreshes.
            CacheState.Complete, CacheState.Update -> showContentState()
        }
    }

    private fun showShimmer() {
        binding.contentShimmer.shimmerLayout.showAndStartShimmer()
        binding.recyclerViewGroup.hide()
        binding.contentErrorState.layoutLoadingError.hide()
    }

    private fun showErrorState() {
        binding.contentShimmer.shimmerLayout.hideAndStopShimmer()
        binding.recyclerViewGroup.hide()
        binding.contentErrorState.layoutLoadingError.show()
    }

    private fun showContentState() {
        binding.contentShimmer.shimmerLayout.hideAndStopShimmer()
        binding.recyclerViewGroup.show()
        binding.contentErrorState.layoutLoadingError.hide()
    }

    private fun onServiceCategoryResult(resource: Resource<ServiceCategoryState>) {
        // Success is handed on to navigation, Error shows a message, and Loading only toggles the
        // loader.
        loader.showOrHide(resource is Resource.Loading)
        when (resource) {
            is Resource.Error -> showError(resource.exception)
            is Resource.Success -> handleServiceCategoryState(resource.data)
        }
    }

    private fun onServiceRegionResult(resource: Resource<RegionsData>) {
        loader.showOrHide(resource is Resource.Loading)
        when (resource) {
            is Resource.Error -> showError(resource.exception)
            is Resource.Success -> {
                // The fetched regions are shown as a city picker, passing the current
                // selectedRegion along with the region list.
                openCityListBottomSheetFragment(resource.data.mapRegionsToCityItems(resource.data.regions, selectedRegion ))
            }
        }
    }

    /**
     * Only the loader and errors are handled. A Success has no effect on the UI here.
     */
    private fun onServiceChosenResult(resource: Resource<Unit>) {
        loader.showOrHide(resource is Resource.Loading)
        when (resource) {
            is Resource.Error -> showError(resource.exception)
        }
    }

    private fun onUserSettingsResult(resource: Resource<UserProfileAndSettingsResponse>) {
        loader.showOrHide(resource is Resource.Loading)
        when (resource) {
            is Resource.Error -> showError(resource.exception)
            is Resource.Success -> {
                val lang = ProfileStorage.getLanguage()

                // Overwrites the value set in initListeners with the payment profile's region,
                // using the same per-language rule.
                this@PaymentCategoriesFragment.selectedRegion = when (lang) {
                    "en" -> resource.data.paymentProfile?.serviceRegion?.localizedName?.en
                    "kk" -> resource.data.paymentProfile?.serviceRegion?.localizedName?.kk
                    "ru" -> resource.data.paymentProfile?.serviceRegion?.localizedName?.ru
                    else -> null
                } ?: ""

                with (binding) {
                    // As in initListeners, a supported language with a null name sets the label to
                    // null instead of the placeholder.
                    regionText.text = when (lang) {
                        "en" -> resource.data.paymentProfile?.serviceRegion?.localizedName?.en
                        "kk" -> resource.data.paymentProfile?.serviceRegion?.localizedName?.kk
                        "ru" -> resource.data.paymentProfile?.serviceRegion?.localizedName?.ru
                        else -> requireContext().getText(R.string.select_region)
                    }
                }
            }
        }
    }

    /**
     * Errors are ignored here; only the loader reacts to them.
     */
    private fun onServiceNotificationResult(resource: Resource<ServiceNotificationState>) {
        loader.showOrHide(resource is Resource.Loading)
        when (resource) {
            is Resource.Success -> handleServiceNotificationState(resource.data)
        }
    }

    /**
     * Used as an expression body, so the when must cover every state. Adding a new
     * ServiceCategoryState subtype needs a branch here.
     */
    private fun handleServiceCategoryState(state: ServiceCategoryState) = when (state) {
        is ServiceCategoryState.OpenServiceCategoryByParentId -> openServiceCategoryByParentIdPage(state.category)
        is ServiceCategoryState.OpenServiceByCategoryId -> openServiceByCategoryIdPage(state.category)
        is ServiceCategoryState.OpenServiceById -> openServiceByIdPage(state.category)
        is ServiceCategoryState.OpenService -> openServicePage(state.service)
        is ServiceCategoryState.DailyLimitExceeded -> showCheckErrorDialog()
    }

    private fun handleServiceNotificationState(state: ServiceNotificationState) = when (state) {
        is ServiceNotificationState.NonBlockedService -> showNonBlockedServiceDialog(state.message, state.serviceId)
        is ServiceNotificationState.BlockedService -> showBlockedServiceDialog(state.message)
    }

    /**
     * The non-null assertion below depends on this isNull check.
     */
    private fun handleOpenServiceFromDeeplink() {
        if (!productId.isNull() && !isServiceFromDeeplinkOpened) {
            serviceCategoriesViewModel.loadServiceFromDeeplink(productId!!)
            isServiceFromDeeplinkOpened = true
        }
    }

    private fun openCityListBottomSheetFragment(cityList: List<CityItem>) {
        CityListBottomSheetFragment
            .instance(cityList)
            .show(childFragmentManager, null)
    }

    private fun showBlockedServiceDialog(message: String) {
        // Skipped when the fragment is detached, because the dialog builder needs a context.
        context?.let {
            ForteAlertDialog.Companion.Builder(it, parentFragmentManager)
                .setDescription(message)
                .setPositiveButton(R.string.ok)
                .show()
        }
    }

    private fun showNonBlockedServiceDialog(message: String, serviceId: String) {
        context?.let {
            // The request code links this dialog to the listener registered in
            // handleAlertListeners. The serviceId travels inside the custom params to that
            // listener.
            ForteAlertDialog.Companion.Builder(it, parentFragmentManager, REQUEST_CODE_NON_BLOCKED_SERVICE)
                .setDescription(message)
                .setPositiveButton(R.string.continue_cap)
                .setNegativeButton(R.string.cancel)
                .setCustomParams(NonBlockedServiceDialogParams(serviceId))
                .show()
        }
    }

    private fun openServiceCategoryByParentIdPage(category: ServiceCategory) {
        // Inside MakePaymentActivity this navigates within its graph. Otherwise it starts that
        // activity at the subcategories screen with the same category and actionId.
        if (isStartedFromMakePaymentActivity)
            findNavController().navigate(
                R.id.open_subcategories,
                SubcategoryFragment.bundle(category, category.actionId)
            ) else {
            startActivity(
                MakePaymentActivity.intent(
                    requireContext(),
                    StartedFrom.Subcategories(category, category.actionId)
                )
            )
        }
    }

    private fun openServiceByCategoryIdPage(category: ServiceCategory) {
        // Works the same way as the subcategory case, but targets the service list of the
        // category.
        if (isStartedFromMakePaymentActivity)
            findNavController().navigate(
                R.id.open_services_action,
                ServiceCategoryFragment.bundle(
                    category,
                    category.actionId
                )
            ) else {
            startActivity(
                MakePaymentActivity.intent(
                    requireContext(),
                    StartedFrom.ServiceCategoryStart(
                        category,
                        category.actionId
                    )
                )
            )
        }
    }

    private fun openServiceByIdPage(category: ServiceCategory) {
        // Does not navigate. It asks the view model to load the service for category.actionId.
        serviceCategoriesViewModel.loadServiceById(category.actionId)
    }

    private fun openServicePage(service: Service) {
        // Outside MakePaymentActivity, productId is forwarded through StartedFrom.Service so the
        // new screen keeps the selected product.
        if (isStartedFromMakePaymentActivity) {
            val (pageId, arguments) = getDestinationIdAndArgumentsForPage(service)
            findNavController().navigate(pageId, arguments)
        } else {
            startActivity(MakePaymentActivity.intent(requireContext(), StartedFrom.Service(service, productId)))
        }
    }

    /**
     * Order matters here. A service with both isNeedCheckBeforePrepare and amountable goes to the
     * complex-service screen, and only a service with neither goes to the plain payment screen.
     */
    private fun getDestinationIdAndArgumentsForPage(service: Service): Pair<Int, Bundle> = when {
        service.isNeedCheckBeforePrepare -> R.id.open_complex_service to PrepareComplexServiceFragment.bundle(
            service = service,
            productId = productId,
            isFromDeepLink = isServiceFromDeeplinkOpened
        )
        service.amountable -> R.id.open_amountable_service to AmountableServiceFragment.bundle(
            service = service,
            productId = productId,
            isFromDeepLink = isServiceFromDeeplinkOpened
        )
        else -> R.id.open_prepare_payment to PayServiceFragment.bundle(
            service = service,
            productId = productId,
            isFromDeepLink = isServiceFromDeeplinkOpened
        )
    }

    private fun showCheckErrorDialog() {
        context?.let {
            ForteAlertDialog.Companion.Builder(it, parentFragmentManager)
                .setTitle(R.string.error)
                .setDescription(R.string.payment_limit_exceed)
                .setCancelable(true)
                .setPositiveButton(R.string.ok)
                .show()
        }
    }

    override fun handleBackPress() {
        super.handleBackPress()
        // navigateUp returns false at the start destination, and in that case the whole activity
        // is finished.
        if (!findNavController().navigateUp()) {
            activity?.finish()
        }
    }

    private fun handleAlertListeners() {
        // Subscribes on the same parentFragmentManager the dialog is shown with, using the same
        // request code. Null params are ignored; otherwise the service is loaded again by its id.
        ForteAlertDialog.subscribeListeners(
                parentFragmentManager,
                this,
                REQUEST_CODE_NON_BLOCKED_SERVICE,
                { params: NonBlockedServiceDialogParams? ->
                    if (params != null) {
                        serviceCategoriesViewModel.loadServiceById(params.serviceId)
                    }
                }
        )
    }

    companion object {
        /**
         * This key is used both to write the argument in bundle and to read it back in productId.
         */
        private const val PRODUCT_ID = "arg_product_id"
        private const val REQUEST_CODE_NON_BLOCKED_SERVICE = "REQUEST_CODE_NON_BLOCKED_SERVICE"

        fun bundle(productId: String?): Bundle = bundleOf(PRODUCT_ID to productId)
    }

}
