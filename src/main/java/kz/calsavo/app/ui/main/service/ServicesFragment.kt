/*
 * Shows the user's services in a three-column grid fed by ServicesViewModel and turns its events
 * into navigation. The view model publishes item lists, toolbar text, a subscription state and
 * one-off events. Each observer here updates the grid, the shimmer or the loader, or opens a
 * screen. Taps, removals, drags, header actions, retries and search text go back to the view model
 * through the adapter delegates, ServicesTouchHelperCallback and the listeners in setListeners.
 * Hidden services are offered in ServicesBottomSheetFragment, whose choice returns through
 * onServiceResult. A pending deep-link service id on the shared MainViewModel is scrolled to and
 * clicked once items load.
 */
package kz.calsavo.app.ui.main.service

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import kz.calsavo.app.ForteApplication
import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.CompositeAdapter
import kz.calsavo.app.core.adapter.CompositeSpanSizeLookup
import kz.calsavo.app.core.delegate.viewbinding.viewBinding
import kz.calsavo.app.core.extension.hide
import kz.calsavo.app.core.extension.hideAndStopShimmer
import kz.calsavo.app.core.extension.openChat
import kz.calsavo.app.core.extension.runHandlerWithPostDelayed
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.extension.show
import kz.calsavo.app.core.extension.showAndStartShimmer
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.matomo.ForexAnalytics
import kz.calsavo.app.core.matomo.MainHomeAnalytics
import kz.calsavo.app.core.platform.BaseFragment
import kz.calsavo.app.core.platform.deepLink.DeepLinkActivity
import kz.calsavo.app.core.utils.StringUtils
import kz.calsavo.app.core.utils.TextResource
import kz.calsavo.app.core.view.ForteAlertDialog
import kz.calsavo.app.core.view.ForteLoaderDialog
import kz.calsavo.app.data.remote.model.service.ServicePermissions
import kz.calsavo.app.databinding.MainFragmentServicesBinding
import kz.calsavo.app.ui.ashyq.AshyqActivity
import kz.calsavo.app.ui.exchange.ExchangeActivity
import kz.calsavo.app.ui.main.MainViewModel
import kz.calsavo.app.ui.main.service.adapter.AddServiceItemAdapterDelegate
import kz.calsavo.app.ui.main.service.adapter.ErrorAdapterDelegate
import kz.calsavo.app.ui.main.service.adapter.ForteMobileAdapterDelegate
import kz.calsavo.app.ui.main.service.adapter.NoServicesAdapterDelegate
import kz.calsavo.app.ui.main.service.adapter.ServiceAdapterDelegate
import kz.calsavo.app.ui.main.service.adapter.ServicesGroupHeaderAdapterDelegate
import kz.calsavo.app.ui.webPage.ServiceWebViewActivity
import kz.calsavo.app.ui.webPage.WebPageService
import org.koin.android.ext.android.inject
import org.koin.androidx.scope.lifecycleScope
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.scope.viewModel
import timber.log.Timber

private const val DOCTOR_ONLINE = "doctor"
private const val ASHYQ = "ashyq"
private const val TALKIN = "talkin"
private const val FOREX = "forex"
private const val SERVICE_TYPE_URL = "URL"
private const val FORTE_MOBILE_PAGE = "https://mobile.bank.example"
private const val SERVICES_TAG = "ServicesBottomSheetFragmentTag"

class ServicesFragment : BaseFragment(R.layout.main_fragment_services),
                         ServicesDialogListener {

    /**
     * Created once on first access and then reused by every subscription state change.
     */
    private val forteLoaderDialog by lazy(LazyThreadSafetyMode.NONE) { ForteLoaderDialog(requireContext()) }

    private val binding: MainFragmentServicesBinding by viewBinding(MainFragmentServicesBinding::bind)

    private val mainHomeAnalytics by inject<MainHomeAnalytics>()

    private val forexAnalytics by inject<ForexAnalytics>()

    /**
     * Scoped to this fragment's Koin lifecycle scope. mainViewModel is shared with the host
     * activity, which is how the deep-link service id reaches this screen.
     */
    private val viewModel: ServicesViewModel by lifecycleScope.viewModel(this)

    private val mainViewModel by sharedViewModel<MainViewModel>()

    /**
     * Each delegate renders one kind of item in the mixed List<Any> from the view model and passes
     * its callbacks to the view model. The one exception is the ForteMobileAdapterDelegate tap,
     * which is handled here by onForteMobileClicked.
     */
    private val serviceCompositeAdapter by lazy(LazyThreadSafetyMode.NONE) {
        CompositeAdapter<Any>(
                ServiceAdapterDelegate(viewModel::onServiceClicked, viewModel::onServiceRemoved),
                ForteMobileAdapterDelegate(::onForteMobileClicked, viewModel::onShowBalanceClicked),
                ServicesGroupHeaderAdapterDelegate(viewModel::onHeaderActionClicked),
                NoServicesAdapterDelegate(),
                AddServiceItemAdapterDelegate(viewModel::onAddServicesClicked),
                ErrorAdapterDelegate(viewModel::onRetryClicked)
        )
    }

    /**
     * Dragging depends on the view model's edit state. Each hop over another service is passed to
     * onServiceMoved, whose return value decides whether ItemTouchHelper treats it as a move.
     */
    private val itemTouchHelper by lazy(LazyThreadSafetyMode.NONE) {
        ItemTouchHelper(ServicesTouchHelperCallback(viewModel::isInEditState,
                                                    viewModel::onServiceMoved))
    }

    /**
     * Kept so onDestroyView can unregister it. The lazy adapter lives as long as the fragment, not
     * the view, so without unregistering, each view recreation would add another observer and the
     * old ones would reach a released binding.
     */
    private var servicesDataObserver: RecyclerView.AdapterDataObserver? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The window belongs to the host activity; the secure flag is set only when the bank
        // blocks screen capture, and it is never cleared here.
        if (ForteApplication.isBlockScreenshot()) {
            activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }

        binding.recyclerView.apply {
            adapter = serviceCompositeAdapter
            // CompositeSpanSizeLookup works out through the adapter how many of the SPAN_COUNT
            // columns each item takes.
            layoutManager = GridLayoutManager(requireContext(), SPAN_COUNT).apply {
                spanSizeLookup = CompositeSpanSizeLookup(
                        SPAN_COUNT,
                        serviceCompositeAdapter
                )
            }

            itemTouchHelper.attachToRecyclerView(this)
        }

        setListeners()

        // Observers are tied to viewLifecycleOwner, so they stop with the view and are added again
        // on the next onViewCreated without piling up.
        viewModel.itemsLiveData.observe(viewLifecycleOwner) { onServicesItemsChanged(it) }
        viewModel.toolbarActionLiveData.observe(viewLifecycleOwner, ::onToolbarActionChanged)
        viewModel.getForteMobileSubscriptionLiveData().observe(viewLifecycleOwner,
                                                          ::onForteMobileSubscriptionStateChanged)
        viewModel.showHiddenServicesEvent.observe(viewLifecycleOwner, ::onShowHiddenServicesEvent)
        viewModel.navigateToServiceEvent.observe(viewLifecycleOwner, ::onNavigateToServiceEvent)
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so coming back from another screen reloads the ForteMobile info.
        viewModel.loadForteMobileInfo()
    }

    override fun onStop() {
        // Leaving the screen ends edit mode so the user returns to the normal grid; this runs
        // before super.onStop while the view still exists.
        if(viewModel.isInEditState()) {
            viewModel.onToggleEditStateClicked()
        }

        super.onStop()
    }

    override fun onDestroyView() {
        servicesDataObserver?.let { serviceCompositeAdapter.unregisterAdapterDataObserver(it) }
        servicesDataObserver = null
        super.onDestroyView()
    }

    /**
     * Success shows the grid and submits the list. Loading shows the shimmer and hides the grid.
     * Any other state, such as an error, is only logged and leaves the screen as it was.
     */
    private fun onServicesItemsChanged(itemsResource: Resource<List<Any>>) {
        if(itemsResource is Resource.Success) {
            binding.recyclerView.show()
            binding.shimmerLayout.hideAndStopShimmer()

            serviceCompositeAdapter.submitList(itemsResource.data)

            try {
                // The deep-link id is cleared right after reading, so a later list update does not
                // open the same service again. If the id is null or matches no ServiceItem, the
                // method returns after the list is shown.
                val serviceIdDeeplink = mainViewModel.serviceIdDeeplink ?: return

                mainViewModel.serviceIdDeeplink = null

                val targetItem =
                        itemsResource.data
                                .firstOrNull { item ->
                                    item is ServiceItem &&
                                            serviceIdDeeplink == item.id
                                } ?: return

                // indexOf finds targetItem itself, since firstOrNull took it from this same list.
                val position = itemsResource.data.indexOf(targetItem)
                binding.recyclerView.scrollToPosition(position)

                // Click the deep-linked service once its view holder is laid out
                runHandlerWithPostDelayed(DELAY_TO_CLICK_SERVICE_DEEPLINK) {
                    // If the holder is still not laid out after the delay,
                    // findViewHolderForAdapterPosition gives null and nothing is clicked.
                    // Otherwise the item's own click listener runs as for a real tap.
                    val viewHolder =
                            binding.recyclerView.findViewHolderForAdapterPosition(position)
                    viewHolder?.itemView?.performClick()
                }
            } catch(e: Exception) {
                // Failures while handling the deep link are only logged; the list has already been
                // submitted by then.
                Timber.e(e)
            }
        }
        else if(itemsResource is Resource.Loading) {
            binding.shimmerLayout.showAndStartShimmer()
            binding.recyclerView.hide()
        }
        else  {
            Timber.w("Not supported state: $itemsResource")
        }
    }

    private fun onToolbarActionChanged(action: TextResource?) {
        // A null action clears the button text.
        binding.btnToolbarAction.text = action?.getString(requireContext())
    }

    private fun onForteMobileSubscriptionStateChanged(resource: Resource<Unit>) {
        // The loader shows only for Loading and hides for every other state. Error reports the
        // exception, and Success shows a dialog that cannot be dismissed by cancelling and must be
        // closed with its button.
        forteLoaderDialog.showOrHide(resource is Resource.Loading)

        when {
            resource is Resource.Error   -> showError(resource.exception)
            resource is Resource.Success -> showForteMobileSubscribeDialog()
        }
    }

    private fun onShowHiddenServicesEvent(hiddenServices: List<ServiceItem>) {
        // Shown on childFragmentManager, so the sheet's parentFragment is this fragment and its
        // result comes back through onServiceResult, unless the activity itself implements
        // ServicesDialogListener.
        ServicesBottomSheetFragment
                .instance(hiddenServices)
                .show(childFragmentManager, "ServicesBottomSheetFragmentTag")
    }

    private fun onNavigateToServiceEvent(item: ServiceItem) {
        // A null or blank link stops all navigation, including the keyword screens whose branches
        // never read the link.
        if(item.link.isNullOrBlank()) return

        mainHomeAnalytics.openForteProduct(item.title)

        // Branches are tried in order, matching the title without regard to case, so the first
        // keyword found wins. For example, a title containing both talkin and forex opens the
        // chat. A web view is used only for WEB_VIEW items that carry permissions; everything else
        // goes through DeepLinkActivity with the link as intent data.
        when {
            item.title.contains("talkin", true) -> openChat()
            item.title.contains("forex", true)  -> openForex()
            item.title.contains("doctor", true) -> openDoctorOnline(item.link)
            item.title.contains("ashyq", true)  -> openAshyq()
            item.navigationType == "WEB_VIEW" && item.webViewPermissions != null -> {
                openServiceWebView(item, item.webViewPermissions)
            }

            else                -> {
                // Opened with NEW_TASK and SINGLE_TOP; the navigation flag and the title travel as
                // extras for DeepLinkActivity.
                val intent = Intent(context, DeepLinkActivity::class.java)
                intent.data = Uri.parse(item.link)
                intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                intent.putExtra("navigation", item.navigation)
                intent.putExtra("EXTRA_DEEP_LINK_TITLE", item.title)

                startActivity(intent)
            }
        }
    }

    private fun openServiceWebView(item: ServiceItem, webViewPermissions: ServicePermissions) {
        // The caller already rejected a blank link. This check narrows link to non-null for
        // WebPageService, and hideToolbar below is the inverse of item.navigation.
        if(item.link != null) {
            startActivity(
                    ServiceWebViewActivity.intent(
                            context = requireContext(),
                            webPageService = WebPageService(
                                    permissions = webViewPermissions,
                                    link = item.link,
                                    title = item.title
                            ),
                            hideToolbar = !item.navigation
                    )
            )
        }
    }

    private fun showForteMobileSubscribeDialog() {
        // Skipped when the fragment has no context; the dialog is shown on parentFragmentManager.
        context?.let {
            ForteAlertDialog.Companion.Builder(it, parentFragmentManager)
                    .setTitle(R.string.forte_mobile_display_balance)
                    .setDescription(R.string.forte_mobile_display_balance_text)
                    .setPositiveButton(R.string.ok)
                    .setCancelable(false)
                    .show()
        }
    }

    override fun onServiceResult(addedItems: List<ServiceItem>) {
        // Passes the services checked in the bottom sheet to the view model.
        viewModel.onServicesAdded(addedItems)
    }

    private fun setListeners() {
        // When items are inserted at position 0 while the list sits at the top
        // (canScrollVertically(-1) is false), it smooth-scrolls to position 0 so the new first
        // items come into view. Insertions elsewhere, or while the user is scrolled down, leave
        // the position alone.
        serviceCompositeAdapter.registerAdapterDataObserver(object :
                                                                    RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                if(positionStart == 0 && !binding.recyclerView.canScrollVertically(
                                DIRECTION_TOP
                        )
                ) {
                    binding.recyclerView.smoothScrollToPosition(0)
                }
            }
        }.also { servicesDataObserver = it })

        // Toggles edit mode; the button's label comes from toolbarActionLiveData.
        binding.btnToolbarAction.setSafeOnClickListener {
            viewModel.onToggleEditStateClicked()
        }

        binding.search.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?,
                                           start: Int,
                                           count: Int,
                                           after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Each edit sends the whole current text, not the change; a null Editable falls
                // back to String.empty().
                viewModel.onSearchQueryChanged(s?.toString() ?: with(StringUtils) { String.empty() })
            }
        })
    }

    /**
     * Tap handler given to ForteMobileAdapterDelegate. It opens DeepLinkActivity with the
     * mobile-banking page as data, without the flags or extras used for services.
     */
    internal fun onForteMobileClicked() {
        val intent = Intent(context, DeepLinkActivity::class.java)
        intent.data = Uri.parse("https://mobile.bank.example")

        startActivity(intent)
    }

    private fun openChat() {
        requireActivity().openChat()
    }

    private fun openForex() {
        forexAnalytics.openForexFromServices()

        startActivity(ExchangeActivity.intent(requireContext()))

    }

    /**
     * Any app that handles the link may open it; if none can, startActivity throws
     * ActivityNotFoundException.
     */
    private fun openDoctorOnline(link: String) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
    }

    private fun openAshyq() {
        startActivity(AshyqActivity.intent(requireContext()))
    }

    private companion object {
        /**
         * Column count shared by the GridLayoutManager and the span lookup.
         */
        private const val SPAN_COUNT = 3

        /**
         * A negative direction makes canScrollVertically check upward scrolling.
         */
        private const val DIRECTION_TOP = -1

        /**
         * Milliseconds to wait after scrollToPosition before clicking the deep-linked item.
         */
        private const val DELAY_TO_CLICK_SERVICE_DEEPLINK = 1000L
    }
}
