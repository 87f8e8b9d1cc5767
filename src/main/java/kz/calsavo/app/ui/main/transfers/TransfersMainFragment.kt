/*
 * Shows the transfers tab: a list of transfer-type buttons and a section of saved templates, where
 * each tap opens a transfer, assignment or web-page screen. Data comes from TransfersMainViewModel
 * through four observed streams, all bound to the view lifecycle. Templates and golden-crown
 * repeat data both drive the one swipe-refresh spinner, and a successful swift alert is passed
 * back to the view model to update the buttons. Pull-to-refresh only calls viewModel.onRefresh, so
 * fresh data arrives through the same observers.
 */
package kz.calsavo.app.ui.main.transfers

import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.Fragment
import kz.calsavo.app.ForteApplication
import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.CompositeAdapter
import kz.calsavo.app.core.adapter.decorator.DividerItemDecorator
import kz.calsavo.app.core.delegate.viewbinding.internal.emptyVbCallback
import kz.calsavo.app.core.delegate.viewbinding.viewBindingFragmentWithCallbacks
import kz.calsavo.app.core.extension.hide
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.extension.showOrHide
import kz.calsavo.app.core.extension.showToast
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.functional.State
import kz.calsavo.app.core.matomo.TransfersAnalytics
import kz.calsavo.app.core.platform.BaseFragment
import kz.calsavo.app.core.storage.ProfileStorage
import kz.calsavo.app.core.utils.Constants.SUB_NAVIGATION_TRANSFERS_FAVORITES
import kz.calsavo.app.core.utils.Constants.SUB_NAVIGATION_TRANSFERS_HISTORY
import kz.calsavo.app.databinding.FragmentTransfersMainBinding
import kz.calsavo.app.domain.transfers.template.SwiftAlertRequest
import kz.calsavo.app.entity.transfer.TransferTemplate
import kz.calsavo.app.ui.assignment.AssignmentActivity
import kz.calsavo.app.ui.main.OnSubTabSelector
import kz.calsavo.app.ui.main.home.StatusBarColorDelegate
import kz.calsavo.app.ui.main.transfers.create.adapter.TransfersCreateItem
import kz.calsavo.app.ui.main.transfers.create.adapter.TransfersCreateItemAdapterDelegate
import kz.calsavo.app.ui.main.transfers.history.transfer.details.DataToRepeatGoldenCrownTransfer
import kz.calsavo.app.ui.main.transfers.makeTransfer.MakeTransferActivity
import kz.calsavo.app.ui.webPage.AuthorizedWebPage
import kz.calsavo.app.ui.webPage.WebPageActivity
import org.koin.android.ext.android.inject
import org.koin.androidx.scope.lifecycleScope
import org.koin.androidx.viewmodel.scope.viewModel
import timber.log.Timber

/**
 * Also implements OnSubTabSelector, so the host can route favorites or history sub-tab keys here.
 * Both adapters are created with the fragment instance rather than its view, so they outlive a
 * view recreation.
 */
@Suppress("TooManyFunctions")
class TransfersMainFragment : BaseFragment(R.layout.fragment_transfers_main), OnSubTabSelector {

    private val transfersAnalytics by inject<TransfersAnalytics>()

    /**
     * Resolved from the fragment's Koin lifecycle scope rather than a plain injection.
     */
    private val viewModel: TransfersMainViewModel by lifecycleScope.viewModel(this)

    /**
     * Lazy because requireActivity throws before attach; it is first touched in onResume, when the
     * fragment is attached.
     */
    private val statusBarColorDelegate by lazy { StatusBarColorDelegate(requireActivity()) }

    /**
     * Bound from requireView, so the binding is only usable between onViewCreated and view
     * destruction; emptyVbCallback adds no extra teardown work.
     */
    private val binding: FragmentTransfersMainBinding by viewBindingFragmentWithCallbacks(
        { fragment: Fragment ->
            FragmentTransfersMainBinding.bind(fragment.requireView())
        },
        emptyVbCallback()
    )

    /**
     * Template clicks are routed to onTemplateClicked, which decides between a direct launch and a
     * view-model round trip.
     */
    private val templateAdapter: CompositeAdapter<TransferTemplate> =
        CompositeAdapter(TemplateMainAdapterDelegate(this::onTemplateClicked))

    /**
     * Button clicks go to the TransfersCreateItem overload of openMakeTransfer, which maps each
     * item type to a screen.
     */
    private val transfersAdapter: CompositeAdapter<TransfersCreateItem> =
        CompositeAdapter(TransfersCreateItemAdapterDelegate(::openMakeTransfer))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Sets the secure flag on the whole host window when the bank blocks screen capture, so
        // this tab is kept out of screenshots and the recents preview. Does nothing if the
        // fragment is not attached.
        if (ForteApplication.isBlockScreenshot()) {
            activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }

        // Adapters are attached before observeViewModel runs, so the first emitted values have
        // somewhere to go.
        initRecyclerView()
        initViews()
        // The template section stays hidden until handleTemplatesResult receives a non-empty list,
        // so it never shows while loading or after a failure.
        binding.layoutTransfers.root.hide()
        initListeners()
        observeViewModel()

        // Logged on every view creation, including after the view is recreated.
        transfersAnalytics.openTransfersTabFavorites()
    }

    override fun onResume() {
        super.onResume()
        // Paired with onPause: the red toolbar colour applies only while this tab is resumed, and
        // the original colour is put back on leaving.
        statusBarColorDelegate.updateColorRes(R.color.color_toolbar_red)
    }

    override fun onPause() {
        super.onPause()
        statusBarColorDelegate.restoreOriginalColor()
    }

    private fun initListeners() {
        with(binding) {
            layoutTransfers.allTemplatesLayout.setSafeOnClickListener { navigateToFavorites() }
            buttonHistory.setSafeOnClickListener { navigateToHistory() }
            toolbar.setNavigationOnClickListener { activity?.onBackPressed() }
            // The spinner is cleared by the result handlers once a non-loading value arrives, not
            // by this listener.
            swipeRefresh.setOnRefreshListener { viewModel.onRefresh() }
        }
    }

    private fun navigateToHistory() {
        val toHistory = MakeTransferActivity.BundleFactory.ToTransfersHistory
        startActivity(MakeTransferActivity.intent(requireContext(), toHistory))
    }

    private fun navigateToFavorites() {
        val favoritesBundle = MakeTransferActivity.BundleFactory.ToTransferFavorites
        startActivity(MakeTransferActivity.intent(requireContext(), favoritesBundle))
    }

    private fun initViews() {
        val value = TypedValue()
        // resolveRefs true follows attribute references, so value.data holds the final accent
        // colour, which is used as a colour int below.
        requireContext().theme.resolveAttribute(R.attr.colorAccent, value, true)

        with(binding) {
            swipeRefresh.setColorSchemeColors(value.data)
        }
    }

    private fun initRecyclerView() {
        with(binding) {
            val divider = DividerItemDecorator(
                context = requireContext(),
                drawableRes = R.drawable.divider_transfers_create_item,
                marginStartDp = DIVIDER_MARGIN_DP
            )
            // Seeds the list with the current button value before observation starts; the observer
            // in observeViewModel replaces it on later emissions.
            transfersAdapter.submitList(viewModel.getTransferButtonItems.value)
            recyclerView.addItemDecoration(divider)
            recyclerView.setHasFixedSize(true)
            recyclerView.adapter = transfersAdapter
            layoutTransfers.selectedTemplatesRecycler.adapter = templateAdapter
            layoutTransfers.selectedTemplatesRecycler.setHasFixedSize(true)
        }
    }

    /**
     * Only BetweenOwn, ToContact, ToCard, Account and GoldenCrown log a choose event. Smp goes
     * straight to the destination launch and logs only openMakeTransfer there. Assignments, Swift
     * and CrossBorder log nothing.
     */
    private fun openMakeTransfer(createItemType: TransfersCreateItem) {
        when (createItemType) {
            is TransfersCreateItem.BetweenOwn -> {
                transfersAnalytics.chooseToBetweenOwn()
                openMakeTransfer(TransferDestination.MY_PRODUCTS)
            }
            is TransfersCreateItem.ToContact -> {
                transfersAnalytics.chooseToTelephone()
                openMakeTransfer(TransferDestination.CONTACT)
            }
            is TransfersCreateItem.ToCard -> {
                transfersAnalytics.chooseToCard()
                openMakeTransfer(TransferDestination.CARD)
            }
            is TransfersCreateItem.Account -> {
                transfersAnalytics.chooseToAccount()
                openMakeTransfer(TransferDestination.ACCOUNT)
            }
            is TransfersCreateItem.Assignments -> openAssignments()
            is TransfersCreateItem.GoldenCrown -> {
                transfersAnalytics.chooseToGoldenCrown()
                openGoldenCrown()
            }
            is TransfersCreateItem.Smp -> openMakeTransfer(TransferDestination.SMP)
            is TransfersCreateItem.Swift -> openSwiftTransferActivity()
            is TransfersCreateItem.CrossBorder -> openCrossBorderTransferActivity()
        }
    }

    /**
     * Every destination launch logs openMakeTransfer on top of any type event; for example,
     * tapping ToCard logs chooseToCard and then openMakeTransfer.
     */
    private fun openMakeTransfer(transferDestination: TransferDestination) {
        transfersAnalytics.openMakeTransfer()
        val toNewTransfer = MakeTransferActivity.BundleFactory.ToCreateNewTransfer(transferDestination)
        startActivity(MakeTransferActivity.intent(requireContext(), toNewTransfer))
    }

    private fun openAssignments() {
        // Because of the != true check, a null termsAccepted or a null flag counts as not signed,
        // so true is passed in those cases as well as for false.
        val isAssignmentNotSigned = ProfileStorage.termsAccepted?.isPaymentOrderAccepted != true
        startActivity(AssignmentActivity.intent(requireContext(), isAssignmentNotSigned))
    }

    private fun openGoldenCrown() {
        val toCreateGoldenCrownTransfer = MakeTransferActivity.BundleFactory.ToCreateGoldenCrownTransfer
        startActivity(MakeTransferActivity.intent(requireContext(), toCreateGoldenCrownTransfer))
    }

    /**
     * Launched from the context rather than the fragment, as a plain web page with a fixed link.
     */
    private fun openSwiftTransferActivity() {
        requireContext().startActivity(
            WebPageActivity.intent(
                context = requireContext(),
                url = LINK_SWIFT,
                title = ""
            )
        )
    }

    /**
     * Unlike the swift page, this one opens through AuthorizedWebPage.
     */
    private fun openCrossBorderTransferActivity() {
        requireContext().startActivity(
            AuthorizedWebPage.intent(
                context = requireContext(),
                url = LINK_CROSS_BORDER
            )
        )
    }

    private fun observeViewModel() {
        with(viewModel) {
            // Tying every observer to viewLifecycleOwner stops delivery when the view is
            // destroyed. A new view re-registers the observers in onViewCreated.
            templates.observe(viewLifecycleOwner, ::handleTemplatesResult)
            dataToRepeatGoldenCrownTransfer.observe(
                viewLifecycleOwner,
                ::handleDataToRepeatGoldenCrownTransfer
            )
            swiftAlertState.observe(
                viewLifecycleOwner,
                ::handleSwiftAlertResult
            )
            getTransferButtonItems.observe(viewLifecycleOwner) { transferButtonItems ->
                transfersAdapter.submitList(transferButtonItems)
            }
        }
    }

    /**
     * Loading and any other state are ignored here, and this stream never touches the refresh
     * spinner.
     */
    private fun handleSwiftAlertResult(resource: Resource<SwiftAlertRequest>) {
        when (resource) {
            is Resource.Error -> showError(resource.exception)
            is Resource.Success -> viewModel.updateTransferButtons(resource.data.alert)
            else -> Unit
        }
    }

    private fun handleDataToRepeatGoldenCrownTransfer(resource: Resource<DataToRepeatGoldenCrownTransfer>) {
        // This shares the spinner with handleTemplatesResult, so whichever handler fires last
        // decides; a template result arriving while repeat data is loading turns the spinner off.
        binding.swipeRefresh.isRefreshing = resource is Resource.Loading
        when (resource) {
            is Resource.Error -> showError(resource.exception)
            is Resource.Success -> openGoldenCrownTemplateTransfer(resource.data)
            else -> Unit
        }
    }

    private fun handleTemplatesResult(result: State<List<TransferTemplate>>) {
        binding.swipeRefresh.isRefreshing = result is State.Loading

        when (result) {
            is State.Failure -> showError(result.exception)
            is State.Data -> {
                // An empty list hides the section and a non-empty one shows it, making the list
                // the only switch for visibility after the initial hide.
                binding.layoutTransfers.root.showOrHide(result.data.isNotEmpty())
                templateAdapter.submitList(result.data)
            }
            else -> Unit
        }
    }

    /**
     * Common templates launch at once. GoldenCrown templates are first assembled by the view
     * model, and the result comes back through handleDataToRepeatGoldenCrownTransfer to
     * openGoldenCrownTemplateTransfer.
     */
    private fun onTemplateClicked(template: TransferTemplate) {
        when (template) {
            is TransferTemplate.Common -> {
                transfersAnalytics.clickTemplate(
                    template.destination.product.productType,
                    template.destination.product
                )
                makeTransferFromTemplate(template)
            }
            is TransferTemplate.GoldenCrown -> {
                viewModel.assembleGoldenCrownTransferToRepeat(template)
            }
        }
    }

    private fun makeTransferFromTemplate(template: TransferTemplate.Common) {
        // Any exception from building the bundle or starting the activity is caught and logged. A
        // generic error toast is then shown, and context?. skips it if the fragment is detached.
        runCatching {
            val toCreateTransferTemplate =
                MakeTransferActivity.BundleFactory.ToCreateTransferTemplate(template)
            makeTransfer(toCreateTransferTemplate)
        }.onFailure { error ->
            Timber.e(error, "Ошибка в шаблоне")

            context?.showToast(R.string.common_error)
        }
    }

    private fun openGoldenCrownTemplateTransfer(data: DataToRepeatGoldenCrownTransfer) {
        // isForNewTransfer = false marks this as a repeat of an existing transfer rather than a
        // fresh one.
        val toRepeatTransfer = MakeTransferActivity.BundleFactory.ToRepeatGoldenCrownTransfer(
            currencies = data.currencies,
            preparedInput = data.preparedInput,
            isForNewTransfer = false
        )
        makeTransfer(toRepeatTransfer)
    }

    /**
     * Shared launcher for template and repeat bundles, so every such flow ends in
     * MakeTransferActivity.
     */
    private fun makeTransfer(bundleFactory: MakeTransferActivity.BundleFactory) {
        startActivity(MakeTransferActivity.intent(requireContext(), bundleFactory))
    }

    /**
     * shouldRefresh and shouldReInit are ignored, and keys other than favorites and history do
     * nothing.
     */
    override fun onSelectSubTab(key: Int, shouldRefresh: Boolean, shouldReInit: Boolean) {
        when (key) {
            SUB_NAVIGATION_TRANSFERS_FAVORITES -> navigateToFavorites()
            SUB_NAVIGATION_TRANSFERS_HISTORY -> navigateToHistory()
            else -> Unit
        }
    }

    companion object {
        /**
         * Start inset, in dp, applied to each divider between transfer buttons.
         */
        private const val DIVIDER_MARGIN_DP = 72F
        private const val LINK_SWIFT = "https://bank.example/swift-perevody"
        private const val LINK_CROSS_BORDER = "https://bank.example/cross-border"
    }
}
