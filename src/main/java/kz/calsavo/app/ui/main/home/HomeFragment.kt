/*
 * Renders the home screen for the selected product: a two-page pager with transactions on the left
 * page and settings on the right, plus quick actions, a smart push carousel and Google Pay or
 * Samsung Pay buttons. Most renders go through updateViewState, which reads currentProductLiveData
 * and rebinds the pager, the buttons and the bottom list from the shared fields currentProduct and
 * currentProductDate. Google Pay provisioning is a chain of callbacks: getWalletId, optionally
 * createWallet, then getHardwareId, MainViewModel.googleProvision, and back through
 * provisionLiveData into pushProvision. Samsung Pay status is rechecked on each resume and, like
 * Google Pay token listing, ends in bindActivation. Dialog answers return through request keys
 * registered in handleAlertListeners.
 */
package kz.calsavo.app.ui.main.home

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.WindowManager.LayoutParams.FLAG_SECURE
import android.widget.ImageView
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.isVisible
import androidx.fragment.app.commitNow
import androidx.paging.PagedList
import androidx.recyclerview.widget.ConcatAdapter
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tapandpay.TapAndPay
import com.google.android.gms.tapandpay.TapAndPayClient
import com.google.android.gms.tapandpay.issuer.PushTokenizeRequest
import com.google.android.gms.tapandpay.issuer.TokenInfo
import com.google.android.gms.tapandpay.issuer.UserAddress
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.samsung.android.sdk.samsungpay.v2.PartnerInfo
import com.samsung.android.sdk.samsungpay.v2.SamsungPay
import com.samsung.android.sdk.samsungpay.v2.SpaySdk
import com.samsung.android.sdk.samsungpay.v2.StatusListener
import com.samsung.android.sdk.samsungpay.v2.card.AddCardInfo
import com.samsung.android.sdk.samsungpay.v2.card.AddCardListener
import com.samsung.android.sdk.samsungpay.v2.card.Card
import com.samsung.android.sdk.samsungpay.v2.card.CardManager
import com.samsung.android.sdk.samsungpay.v2.card.GetCardListener
import kotlin.Unit
import kotlinx.coroutines.launch
import kz.calsavo.app.ForteApplication
import kz.calsavo.app.R
import kz.calsavo.app.auth.observePushBalance
import kz.calsavo.app.core.adapter.CompositeAdapter
import kz.calsavo.app.core.adapter.PagedCompositeAdapter
import kz.calsavo.app.core.analytics.AppsFlyerAnalyticsTracker
import kz.calsavo.app.core.analytics.HomePageAnalytics
import kz.calsavo.app.core.analytics.IssueCardAnalytics
import kz.calsavo.app.core.delegate.viewbinding.viewBindingFragment
import kz.calsavo.app.core.extension.dp
import kz.calsavo.app.core.extension.findCreditOrNull
import kz.calsavo.app.core.extension.findDebitOrNull
import kz.calsavo.app.core.extension.getActualBalance
import kz.calsavo.app.core.extension.getBalance
import kz.calsavo.app.core.extension.getDrawableCompat
import kz.calsavo.app.core.extension.hide
import kz.calsavo.app.core.extension.hideAndStopShimmer
import kz.calsavo.app.core.extension.isAppInstalled
import kz.calsavo.app.core.extension.navigateToInstallApp
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.extension.setTopDrawable
import kz.calsavo.app.core.extension.show
import kz.calsavo.app.core.extension.showAndStartShimmer
import kz.calsavo.app.core.extension.showOrHide
import kz.calsavo.app.core.extension.showToast
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.functional.State
import kz.calsavo.app.core.functional.StatefulResource
import kz.calsavo.app.core.matomo.AccountsAnalytics
import kz.calsavo.app.core.matomo.CreditAnalytics
import kz.calsavo.app.core.matomo.DepositAnalytics
import kz.calsavo.app.core.matomo.MainHomeAnalytics
import kz.calsavo.app.core.matomo.ProductsAnalytics
import kz.calsavo.app.core.platform.BaseFragment
import kz.calsavo.app.core.platform.deepLink.DeepLinkActivity
import kz.calsavo.app.core.push.strategy.local.BonusReminderNotificationStrategy
import kz.calsavo.app.core.storage.ProfileStorage
import kz.calsavo.app.core.storage.SalaryProjectStorage
import kz.calsavo.app.core.utils.StringUtils.empty
import kz.calsavo.app.core.utils.Urls
import kz.calsavo.app.core.view.ForteAlertDialog
import kz.calsavo.app.core.view.ForteLoaderDialog
import kz.calsavo.app.core.view.RoundRectPagerIndicatorDecoration
import kz.calsavo.app.core.view.SmartPushBottomSheetFragment
import kz.calsavo.app.data.remote.model.product.loan.ForteBlackLoanType
import kz.calsavo.app.data.remote.model.product.loan.LoanStatus
import kz.calsavo.app.data.repository.ExtractStatementFailedException
import kz.calsavo.app.databinding.FragmentHomeBinding
import kz.calsavo.app.domain.model.Products
import kz.calsavo.app.domain.products.cashback.GetBonusBalanceUseCase
import kz.calsavo.app.domain.products.solowidget.SoloCardWidgetData
import kz.calsavo.app.entity.Account
import kz.calsavo.app.entity.Balance
import kz.calsavo.app.entity.CardAccount
import kz.calsavo.app.entity.CardAccountType
import kz.calsavo.app.entity.CardBlockingReason
import kz.calsavo.app.entity.CardEntity
import kz.calsavo.app.entity.CardIssueState
import kz.calsavo.app.entity.CardState
import kz.calsavo.app.entity.CurrentAccount
import kz.calsavo.app.entity.DepositAccount
import kz.calsavo.app.entity.LoanAccount
import kz.calsavo.app.entity.PaymentSystem
import kz.calsavo.app.entity.PrepaymentAccount
import kz.calsavo.app.entity.Product
import kz.calsavo.app.entity.ProductType
import kz.calsavo.app.entity.SmartPush
import kz.calsavo.app.entity.isBlocked
import kz.calsavo.app.entity.isChildCard
import kz.calsavo.app.entity.isCreditDebitCard
import kz.calsavo.app.entity.isOpen
import kz.calsavo.app.entity.isSoloOrBlueCard
import kz.calsavo.app.entity.isTemporaryBlocked
import kz.calsavo.app.entity.transactions.Transaction
import kz.calsavo.app.ui.activate.ActivateCardActivity
import kz.calsavo.app.ui.exchange.ExchangeActivity
import kz.calsavo.app.ui.loan.TakeLoanActivity
import kz.calsavo.app.ui.main.MainViewModel
import kz.calsavo.app.ui.main.OnDeepLinkAction
import kz.calsavo.app.ui.main.home.adapter.EmptyTransactionsAdapterDelegate
import kz.calsavo.app.ui.main.home.adapter.LoanRepaymentCategoryAdapterDelegate
import kz.calsavo.app.ui.main.home.adapter.MainProductSettingsClickListener
import kz.calsavo.app.ui.main.home.adapter.MainProductTransactionsListener
import kz.calsavo.app.ui.main.home.adapter.PaymentHistoryCategoryAdapterDelegate
import kz.calsavo.app.ui.main.home.adapter.ProductLoungeWidgetAdapterDelegate
import kz.calsavo.app.ui.main.home.adapter.ProductSettingsClosingCardInfoAdapterDelegate
import kz.calsavo.app.ui.main.home.adapter.ProductSettingsSimpleAdapterDelegate
import kz.calsavo.app.ui.main.home.adapter.ProductSettingsSoloErrorAdapterDelegate
import kz.calsavo.app.ui.main.home.adapter.ProductSettingsSoloShimmerAdapterDelegate
import kz.calsavo.app.ui.main.home.adapter.ProductSettingsSoloWidgetAdapterDelegate
import kz.calsavo.app.ui.main.home.adapter.ProductSettingsSwitcherItemDelegate
import kz.calsavo.app.ui.main.home.adapter.ProductSettingsTitleAdapterDelegate
import kz.calsavo.app.ui.main.home.adapter.SmartPushAdapterDelegate
import kz.calsavo.app.ui.main.home.adapter.TransactionBlackCardCategoryAdapterDelegate
import kz.calsavo.app.ui.main.home.adapter.TransactionCategoryAdapterDelegate
import kz.calsavo.app.ui.main.home.adapter.TransactionItemAdapterDelegate
import kz.calsavo.app.ui.main.home.adapter.TransactionPaymentCategoryAdapterDelegate
import kz.calsavo.app.ui.main.home.dialog.ChoosePickUpMethodFragment
import kz.calsavo.app.ui.main.home.dialog.GPayCardBottomSheetFragment
import kz.calsavo.app.ui.main.home.dialog.SelectCategoriesDialog
import kz.calsavo.app.ui.main.home.helper.HorizontalMarginItemDecoration
import kz.calsavo.app.ui.main.home.helper.OPCHelper
import kz.calsavo.app.ui.main.home.helper.SamsungPayErrorCode
import kz.calsavo.app.ui.main.home.helper.SamsungPayHelper
import kz.calsavo.app.ui.main.home.helper.SmartPushClickListener
import kz.calsavo.app.ui.main.home.helper.SmartPushHeightPageChange
import kz.calsavo.app.ui.main.home.helper.SmartPushPageTransformer
import kz.calsavo.app.ui.main.home.model.BlockCardDialogParams
import kz.calsavo.app.ui.main.home.model.BlockUserDialogParams
import kz.calsavo.app.ui.main.home.model.ConfirmReissueCardDialogParams
import kz.calsavo.app.ui.main.home.model.OpenLoansDTO
import kz.calsavo.app.ui.main.home.model.PlasticCardDestDialogParams
import kz.calsavo.app.ui.main.home.model.QuickAction
import kz.calsavo.app.ui.main.home.model.QuickActionItem
import kz.calsavo.app.ui.main.home.model.ReissueCardDeprecatedDialogParams
import kz.calsavo.app.ui.main.home.model.SamsungPayStatus
import kz.calsavo.app.ui.main.home.model.TemporaryBlockCardDialogParams
import kz.calsavo.app.ui.main.home.model.UnblockCardDialogParams
import kz.calsavo.app.ui.main.home.model.UseOnMainDialogParams
import kz.calsavo.app.ui.main.home.model.getActionsForAccount
import kz.calsavo.app.ui.main.home.view.ChooseDefaultProductBottomSheetFragment
import kz.calsavo.app.ui.main.home.view.RightBtnColumn
import kz.calsavo.app.ui.main.home.view.SmoothAppBarBehavior
import kz.calsavo.app.ui.main.home.view.pager.ActionItem
import kz.calsavo.app.ui.main.home.view.pager.ActivePage
import kz.calsavo.app.ui.main.home.view.pager.MainProductListBottomDialog
import kz.calsavo.app.ui.main.home.view.pager.MainProductMultiCardAccountsBottomDialogFragment
import kz.calsavo.app.ui.main.home.view.pager.PagerProductModel
import kz.calsavo.app.ui.main.home.view.pager.ProductData
import kz.calsavo.app.ui.main.home.view.pager.binder.info.CreditModel
import kz.calsavo.app.ui.main.home.view.pager.binder.info.DepositModel
import kz.calsavo.app.ui.main.home.view.pager.binder.info.ProductViewType
import kz.calsavo.app.ui.main.home.view.pager.binder.info.additional.BalanceModel
import kz.calsavo.app.ui.main.home.view.pager.binder.info.additional.BonusModel
import kz.calsavo.app.ui.main.home.view.pager.binder.info.additional.CardCreditModel
import kz.calsavo.app.ui.main.home.view.pager.binder.info.additional.getButtonTitleRes
import kz.calsavo.app.ui.paykey.onboarding.CenteredImageSpan
import kz.calsavo.app.ui.productTour.GpayProductTour
import kz.calsavo.app.ui.productTour.GpayTourClickListener
import kz.calsavo.app.ui.products.DeliveryType
import kz.calsavo.app.ui.products.OrderProductActivity
import kz.calsavo.app.ui.products.cashback.BonusOverviewActivity
import kz.calsavo.app.ui.products.certificate.account_info.HowDownloadCertificateBottomSheetFragment
import kz.calsavo.app.ui.products.certificate.account_info.HowDownloadCertificateCallback
import kz.calsavo.app.ui.products.loans.LoansOverviewActivity
import kz.calsavo.app.ui.products.settings.details.credit.repayment.usecase.RepaymentData
import kz.calsavo.app.ui.products.settings.view.AccountOperation
import kz.calsavo.app.ui.products.settings.view.SettingsItem
import kz.calsavo.app.ui.products.settings.view.getSettingsForProduct
import kz.calsavo.app.ui.products.settings.view.getSettingsLoungeItem
import kz.calsavo.app.ui.products.settings.view.getSettingsSoloItem
import kz.calsavo.app.ui.webPage.AuthorizedWebPage
import org.koin.android.ext.android.inject
import org.koin.androidx.scope.lifecycleScope
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.scope.viewModel
import timber.log.Timber

/**
 * Home screen that acts as the single callback target for its product dialogs, bottom sheets,
 * smart push, Google Pay tour, certificate help and deep links. Removing an interface from this
 * list breaks any code that passes this fragment where that listener type is expected.
 *
 * The fragment implements the listener interfaces of its child dialogs and adapter delegates, so
 * those call back into it directly.
 */
class HomeFragment :
    BaseFragment(R.layout.fragment_home),
    OnDeepLinkAction,
    MainProductListBottomDialog.OnProductSelectedListener,
    MainProductMultiCardAccountsBottomDialogFragment.OnMultiCardAccountSelectedListener,
    SmartPushClickListener,
    MainProductListBottomDialog.OnDefaultProductSelectedListener,
    MainProductSettingsClickListener,
    MainProductTransactionsListener,
    GpayTourClickListener,
    MainProductListBottomDialog.OnOpenNewProductClickedListener,
    GPayCardBottomSheetFragment.OnGpayOptionsCallback,
    SelectCategoriesDialog.Callback,
    SmartPushBottomSheetFragment.SmartPushBottomSheetListener,
    HowDownloadCertificateCallback,
    ChoosePickUpMethodFragment.DeliveryTypeListener {

    /**
     * Each `by inject()` delegate resolves its dependency from Koin lazily, on first access, so a
     * tracker or storage this screen never touches is never looked up.
     */
    private val mainHomeAnalytics: MainHomeAnalytics by inject()
    private val productsAnalytics: ProductsAnalytics by inject()
    private val depositAnalytics: DepositAnalytics by inject()
    private val creditAnalytics: CreditAnalytics by inject()
    private val accountsAnalytics: AccountsAnalytics by inject()
    private val homePageAnalytics by inject<HomePageAnalytics>()
    private val issueCardAnalytics by inject<IssueCardAnalytics>()
    private val salaryProjectStorage by inject<SalaryProjectStorage>()
    private val appsFlyerAnalyticsTracker by inject<AppsFlyerAnalyticsTracker>()
    /**
     * Holds the Samsung Pay status string and whether the current card is active there.
     * getSamsungPayStatus and getAllCardsFromSamsungPay write it; the Samsung button click and
     * bindDigitalWallet read it.
     */
    private val samsungPayHelper: SamsungPayHelper by inject()
    /**
     * Taken from the activity scope through sharedViewModel, so refresh, product-for-setting,
     * wallet-creation and Google provisioning events are shared with other fragments of the same
     * activity.
     */
    private val mainViewModel: MainViewModel by sharedViewModel()
    /**
     * Both view models come from this fragment's Koin lifecycle scope, so they follow the
     * fragment's lifetime rather than that of its view.
     */
    private val homeViewModel: HomeViewModel by lifecycleScope.viewModel(this)
    private val cardDetailsViewModel: CardDetailsViewModel by lifecycleScope.viewModel(this)

    /**
     * Valid only while the view exists. The asynchronous callbacks below (Tap and Pay tasks,
     * Samsung Pay listeners, list diff callbacks) check `view` before they touch it.
     */
    private val binding: FragmentHomeBinding by viewBindingFragment(FragmentHomeBinding::bind)

    /**
     * Created on first use with NONE thread safety, which holds because every access happens on
     * the main thread. The first access is in onViewCreated, while an activity is attached, as
     * requireActivity needs.
     */
    private val tapAndPayClient: TapAndPayClient by lazy(LazyThreadSafetyMode.NONE) {
        TapAndPay.getClient(requireActivity())
    }
    /**
     * Holds the Google Pay state for the current card: the matched token id with its default and
     * active flags, the network and token service provider codes, the wallet and hardware ids, and
     * the opaque payment card string returned by provisioning.
     */
    private val opcHelper: OPCHelper by lazy(LazyThreadSafetyMode.NONE) { OPCHelper(requireContext()) }
    /**
     * Re-lists tokens whenever Google Pay reports that wallet data changed, so the add and
     * already-added views follow changes made outside the app. It is registered in onViewCreated
     * and removed in onDestroyView.
     */
    private val gpayDataChangedListener = TapAndPay.DataChangedListener { getListGPayToken() }
    /**
     * Every token from the latest successful listTokens call, matched or not. It is cleared only
     * on success, so after a failed call checkShouldSelectGpayCard gets the list from the previous
     * success.
     */
    private val gpayTokens: MutableList<TokenInfo> = arrayListOf()

    /**
     * Built on first use and added as an observer of the fragment lifecycle at that moment. The
     * fragment itself fills two of the constructor arguments.
     */
    internal val homeNavigator: HomeNavigator by lazy(LazyThreadSafetyMode.NONE) {
        HomeNavigator(
            requireContext(),
            childFragmentManager,
            this,
            homePageAnalytics,
            this,
        ).also { lifecycle.addObserver(it) }
    }

    /**
     * Has a single delegate that takes this fragment as its SmartPushClickListener, so taps,
     * rejects, user blocks and removals on a push card come back to the override methods below.
     */
    private val notificationsAdapter by lazy(LazyThreadSafetyMode.NONE) {
        CompositeAdapter(
            SmartPushAdapterDelegate(this),
        )
    }

    /**
     * List for the right (settings) page. It sits in concatAdapter only while the right page is
     * active, but bindProductData refreshes its contents on every bind, even while the left page
     * is showing.
     */
    private val settingsAdapter by lazy(LazyThreadSafetyMode.NONE) {
        CompositeAdapter(
            ProductSettingsTitleAdapterDelegate(),
            ProductSettingsSwitcherItemDelegate(this),
            ProductSettingsSimpleAdapterDelegate(this),
            ProductSettingsSoloWidgetAdapterDelegate(this),
            ProductSettingsSoloShimmerAdapterDelegate(),
            ProductSettingsSoloErrorAdapterDelegate(this),
            ProductLoungeWidgetAdapterDelegate(this),
            ProductSettingsClosingCardInfoAdapterDelegate(),
        )
    }

    /**
     * Paged list for the left page that mixes the empty state, category headers and transaction
     * rows, hence the element type Any. The delegates that take this fragment call back into the
     * transaction listener overrides, such as onTransactionClicked and onPeriodClicked.
     */
    private val transactionsPagedAdapter: PagedCompositeAdapter<Any> by lazy(LazyThreadSafetyMode.NONE) {
        PagedCompositeAdapter(
            EmptyTransactionsAdapterDelegate(),
            TransactionCategoryAdapterDelegate(this),
            TransactionItemAdapterDelegate(this),
            TransactionPaymentCategoryAdapterDelegate(this),
            LoanRepaymentCategoryAdapterDelegate(),
            PaymentHistoryCategoryAdapterDelegate(this),
            TransactionBlackCardCategoryAdapterDelegate(this),
        )
    }
    /**
     * Starts with only the transactions adapter. When the active page changes, bindBottomSection
     * removes one adapter and adds the other, so contentList shows either transactions or
     * settings.
     */
    private val concatAdapter: ConcatAdapter by lazy(LazyThreadSafetyMode.NONE) {
        ConcatAdapter(
            transactionsPagedAdapter,
        )
    }

    /**
     * Latest product list from getProductsLiveData. Its only use is to find the card account whose
     * IBAN matches a card, for that account's bank service commission.
     */
    private var products: Products? = null
    /**
     * Set from the main pager; settings and lounge actions do nothing while it is null.
     * Read inside the Samsung Pay success callback, so the product used is the one current when
     * the wallet answers, not when the request was sent.
     */
    private var currentProduct: Product? = null
    /**
     * Pager wrapper of currentProduct (simple, black card or multi-card data), set in the same
     * observer branch. bindProductData dereferences it with !!, so it must be non-null whenever
     * currentProduct is.
     */
    private var currentProductDate: ProductData? = null
    /**
     * Balance-eye override for the current product; null means the product's own
     * balanceIsVisibleOnMain applies. It resets to null on every new product Data, so a toggle
     * lasts only until the next product emission.
     */
    private var currentProductBalanceVisibility: Boolean? = null
    /**
     * Currency query from the last solo deep link, kept so that a failed solo selection can name
     * it in the error dialog.
     */
    @Suppress("DEPRECATION")
    private var deeplinkSoloCurrency: String? = null
    /**
     * Last background color resource chosen by updateBackground. onResume reapplies it to the
     * status bar because onPause restores the original color.
     */
    private var tmpBackgroundColorRes: Int? = null
    /**
     * Mirror of isChildWithOneCardLiveData, passed into the pager model and the settings list on
     * each bind.
     */
    private var isChildWithOneCard: Boolean = false
    /**
     * Amount of the last positive bank service commission shown. The commission button passes it
     * to the payment screen and does nothing while it is still null.
     */
    private var serviceAmount: Double? = null
    /**
     * Bonus state for the pager card, written by handleBonusBalance. It stays null until the first
     * bonus event and is passed to the pager model as it is.
     */
    private var bonusModel: BonusModel? = null

    /**
     * Request keys for the alert dialogs. Several call sites and handleAlertListeners spell the
     * same keys as string literals, so each constant and its literal must stay identical, or the
     * answer never reaches its listener.
     */
    companion object {
        private const val REQUEST_CODE_CHANGE_MAIN_PRODUCT_DIALOG =
            "REQUEST_CODE_CHANGE_MAIN_PRODUCT_DIALOG"
        private const val REQUEST_CODE_USE_ON_MAIN =
            "REQUEST_CODE_USE_ON_MAIN"
        private const val REQUEST_CODE_BLOCK_CARD_DIALOG =
            "REQUEST_CODE_BLOCK_CARD_DIALOG"
        private const val REQUEST_CODE_BLOCK_USER_DIALOG =
            "REQUEST_CODE_BLOCK_USER_DIALOG"
        private const val REQUEST_CODE_UNBLOCK_CARD =
            "REQUEST_CODE_UNBLOCK_CARD"
        private const val REQUEST_CODE_TEMPORARY_BLOCK_CARD =
            "REQUEST_CODE_TEMPORARY_BLOCK_CARD"
        private const val REQUEST_CODE_CONFIRM_REISSUE_CARD_DIALOG =
            "REQUEST_CODE_CONFIRM_REISSUE_CARD_DIALOG"
        private const val REQUEST_CODE_REISSUE_CARD_DEPRECATED =
            "REQUEST_CODE_REISSUE_CARD_DEPRECATED"
        private const val REQUEST_CODE_PLASTIC_CARD_DEST =
            "REQUEST_CODE_PLASTIC_CARD_DEST"
        private const val REQUEST_CODE_INSTALL_GPAY_DIALOG =
            "REQUEST_CODE_INSTALL_GPAY_DIALOG"
        private const val REQUEST_CODE_LOAN_REQUEST_DIALOG =
            "REQUEST_CODE_LOAN_REQUEST_DIALOG"
        private const val REQUEST_CODE_RESUME_LOAD_DIALOG =
            "REQUEST_CODE_RESUME_LOAD_DIALOG"

        /**
         * Shared by SmartPushHeightPageChange and RoundRectPagerIndicatorDecoration, so both work
         * with the same indicator height.
         */
        private const val SMART_PUSH_INDICATOR_HEIGHT = 18

        /**
         * Package the install dialog opens in the store. bindView checks whether the app is
         * installed using the same package written as a literal.
         */
        private const val GooglePayPackageName = "com.google.android.apps.walletnfcrel"
    }


    /**
     * A single loader dialog shared by every resource handler. Whichever handler last reports a
     * non-Loading state hides it, even if another request is still loading.
     */
    private val loader by lazy { ForteLoaderDialog(requireContext()) }
    /**
     * Tints the status bar with the home background color while this screen is resumed; onPause
     * restores the activity's original color.
     */
    private val statusBarColorDelegate: StatusBarColorDelegate by lazy {
        StatusBarColorDelegate(requireActivity())
    }

    /**
     * navigateToGpay sets its showTour flag, and handleDigitalWalletCard reads it to choose
     * between the tour and a plain jump to the wallet button.
     */
    private val gpayProductTour: GpayProductTour by lazy(LazyThreadSafetyMode.NONE) {
        GpayProductTour(context = requireContext(), listener = this)
    }

    /**
     * Samsung Pay entry point. samsungPay and cardManager use the same PartnerInfo, built from the
     * service id resource and the app-to-app service type bundle.
     */
    private val samsungPay: SamsungPay by lazy(LazyThreadSafetyMode.NONE) {
        SamsungPay(
            requireContext(),
            PartnerInfo(
                getString(R.string.spay_service_id),
                getBundleInfoForSamsungPay(),
            )
        )
    }

    private val cardManager: CardManager by lazy(LazyThreadSafetyMode.NONE) {
        CardManager(
            requireContext(),
            PartnerInfo(
                getString(R.string.spay_service_id),
                getBundleInfoForSamsungPay(),
            )
        )
    }

    /**
     * Read from the pager on each access and never cached. Left shows transactions and the card
     * activation button; Right shows settings and the digital wallet buttons.
     */
    private val activePage: ActivePage get() = binding.pager.getActivePage()

    /**
     * Applies the screenshot flag, binds views and adapters, and then starts the observers. It
     * also registers the Google Pay data listener and the dialog answer listeners, launches any
     * deferred deep link and asks for notification permission.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // FLAG_SECURE is set on the host activity's window, so screenshots and screen recording
        // are blocked for the whole activity, not only for this fragment.
        if (ForteApplication.isBlockScreenshot()) {
            requireActivity().window?.setFlags(FLAG_SECURE, FLAG_SECURE)
        }
        bindView()
        observeViewModel()
        // Paired with removeDataChangedListener in onDestroyView, so the listener lives as long as
        // the view.
        tapAndPayClient.registerDataChangedListener(gpayDataChangedListener)
        // Registers fragment result listeners. A dialog answer reaches this fragment only for keys
        // registered here.
        handleAlertListeners()
        tryToHandleDeferredDeeplink()
        checkPermission(
            Manifest.permission.POST_NOTIFICATIONS,
            false,
            {}
        )
    }

    /**
     * Launches DeepLinkActivity for a link held by the AppsFlyer tracker and clears the salary
     * project info first. Any exception, including a failed activity start, is only logged, so the
     * home screen still opens.
     */
    private fun tryToHandleDeferredDeeplink() {
        try {
            appsFlyerAnalyticsTracker.parsedDeeplinkLiveData?.let { parsedDeeplink ->
                val startIntent = Intent(requireActivity(), DeepLinkActivity::class.java)
                startIntent.action = Intent.ACTION_VIEW
                startIntent.data = parsedDeeplink
                // SINGLE_TOP together with NEW_TASK reuses a DeepLinkActivity already on top
                // instead of stacking another copy.
                startIntent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                salaryProjectStorage.setSalaryProjectInfo(null)
                startActivity(startIntent)
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * Shown on the parent fragment manager under the install key. handleAlertListeners subscribes
     * on that same manager and opens the store for the Google Pay package when the positive button
     * is pressed. Does nothing while detached.
     */
    private fun openDialogInstallGPay() {
        context?.let { context ->
            ForteAlertDialog.Companion.Builder(
                context,
                parentFragmentManager,
                "REQUEST_CODE_INSTALL_GPAY_DIALOG"
            )
                .setTitle(R.string.instal_gpay_request_title)
                .setDescription(R.string.instal_gpay_request_message)
                .setPositiveButton(R.string.install_gpay_request)
                .setNegativeButton(R.string.cancel_install_gpay)
                .show()
        }
    }

    /**
     * Called after each successful Samsung Pay status check. Devices that support Samsung Pay list
     * its cards; all others list Google Pay tokens.
     */
    private fun getDigitalWalletToken() {
        if (samsungPayHelper.isSamsungPaySupported()) {
            getAllCardsFromSamsungPay()
        } else {
            getListGPayToken()
        }
    }

    /**
     * Resets the token id and flags first, so a non-card product, or a card with no matching
     * token, ends up with the add-to-Google-Pay state. The listing is asynchronous, and its
     * listener checks the view before rebinding because it may finish after onDestroyView.
     */
    private fun getListGPayToken() {
        opcHelper.setToken("")
        opcHelper.setAsDefault(false)
        opcHelper.setIsActive(false)
        // With no current product, the cleared state stands and no listing is requested.
        currentProduct ?: return
        tapAndPayClient.listTokens()
            .addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    gpayTokens.clear()
                    // When several tokens match, each match overwrites the stored id and flags, so
                    // the values come from the last matching token in the list.
                    task.result.forEach { tokenInfo -> // verify that the last digits of the token match the last digits of the card
                        if ((currentProduct as? CardEntity)?.maskedCardPan?.takeLast(
                                4
                            ).equals(tokenInfo?.fpanLastFour)
                        ) {
                            opcHelper.setToken(tokenInfo?.issuerTokenId)
                            opcHelper.setAsDefault(tokenInfo?.isDefaultToken)
                            // Active means the token state is TOKEN_STATE_ACTIVE. A matched token
                            // in any other state keeps its id but leaves isActive false, which
                            // sends the add button to tokenizeGPayCard.
                            opcHelper.setIsActive(tokenInfo?.tokenState == TapAndPay.TOKEN_STATE_ACTIVE)
                        }
                        gpayTokens.add(tokenInfo)
                    }
                }
                // Runs whether or not the listing succeeded; after a failure it gets the list left
                // from the previous success.
                homeViewModel.checkShouldSelectGpayCard(gpayTokens)
                view ?: return@addOnCompleteListener
                // Rebinds the activation and wallet views with the new token flags.
                currentProduct?.let(this::bindActivation)
            }
    }

    /**
     * Unregisters the Google Pay listener before the view goes, since its callback ends in code
     * that uses the binding.
     */
    override fun onDestroyView() {
        tapAndPayClient.removeDataChangedListener(gpayDataChangedListener)
        viewLifecycleOwner.lifecycle.removeObserver(homeNavigator)
        super.onDestroyView()
    }

    // region base
    private fun bindView() {
        // Called once from onViewCreated. It wires the toolbar, both pagers and every fixed click
        // listener, and attaches concatAdapter to the content list.
        bindToolbar()
        bindPager()
        initNotificationsPager()
        // With no current product this resets the transactions; otherwise it requests the current
        // product's transactions again.
        binding.transactionListErrorLayout.btnRetry.setSafeOnClickListener {
            if (currentProduct == null) {
                homeViewModel.resetTransactions()
            } else {
                homeViewModel.onProductTransactionsRequested(currentProduct!!)
            }
        }
        // Pull-to-refresh reloads both view models through refreshData.
        binding.swipeRefresh.setOnRefreshListener { refreshData() }
        // One button whose label, set in bindActivation, decides the action. The click compares
        // the shown text with each string resource, so a label that matches none of them does
        // nothing. The loan payment cast holds because bindActivation sets that label only for a
        // LoanAccount.
        binding.newCard.setSafeOnClickListener {
            currentProduct?.let { product ->
                when (binding.newCard.text) {
                    getString(R.string.plastic_card_activate) -> {
                        startActivity(
                            ActivateCardActivity.intentToActivateCard(requireContext(), product)
                        )
                    }
                    getString(R.string.plastic_card_passw) -> {
                        startActivity(
                            ActivateCardActivity.intentToSetPin(requireContext(), product)
                        )
                    }
                    getString(R.string.apply_for_a_loan) -> {
                        homeNavigator.openLoan()
                    }
                    getString(R.string.make_loan_payment_title) -> {
                        homeNavigator.openMakeLoanPayment(product as LoanAccount)
                    }
                }
            }
        }
        // Needs the Google Pay app installed. setupOPCPayment fills in the network codes first. A
        // card that already has a token that is not active is tokenized again; every other case
        // starts push provisioning from getWalletId. Without the app, the install dialog opens.
        binding.addToGooglePayButton.root.setSafeOnClickListener {
            if (context?.isAppInstalled("com.google.android.apps.walletnfcrel") == true) {
                if (currentProduct != null) {
                    setupOPCPayment()
                    if (opcHelper.tokenId.isNotEmpty() && !opcHelper.isActive()) {
                        tokenizeGPayCard()
                    } else {
                        getWalletId()
                    }
                }
            } else {
                openDialogInstallGPay()
            }
        }

        // Enum valueOf needs the stored string to be an exact SamsungPayStatus name, which
        // getSamsungPayStatus writes with `.name`. The setup-incomplete and update-needed states
        // open Samsung Pay's own screens; every other status asks for wallet info to start adding
        // the card.
        binding.addToSamsungPayButton.root.setSafeOnClickListener {
            when (SamsungPayStatus.valueOf(samsungPayHelper.getSamsungPayStatus())) {
                SamsungPayStatus.SETUP_NOT_COMPLETED -> {
                    samsungPay.activateSamsungPay()
                }
                SamsungPayStatus.APP_NEED_TO_UPDATE -> {
                    samsungPay.goToUpdatePage()
                }
                else -> {
                    getSamsungPayWalletInfo()
                }
            }
        }
        // Opens the Google Pay options sheet, which answers through onSetDefaultSelected or
        // onDeleteSelected.
        binding.alreadyAdded.setSafeOnClickListener { openGPayAction() }
        binding.contentList.adapter = concatAdapter
        // Uses the amount stored by bindServiceCommission; until a positive commission has been
        // seen, the click does nothing.
        binding.btnServiceCommission.root.setOnClickListener {
            serviceAmount?.let {
                homeNavigator.openPayServiceCommission(currentProduct, it)
            }
        }
    }

    /**
     * Resumes tokenization of a card that already has an inactive token. It reuses the token id
     * found by getListGPayToken and the codes from setupOPCPayment. getDisplayName casts
     * currentProduct to CardEntity, so this is only for card products.
     */
    private fun tokenizeGPayCard() {
        // REQUEST_CODE_PUSH_TOKENIZE is the request code that the activity result is returned
        // under. pushTokenize passes the same value, so both flows share one result code.
        tapAndPayClient.tokenize(
            requireActivity(),
            opcHelper.tokenId,
            opcHelper.tokenServiceProviderInt,
            getDisplayName(),
            opcHelper.networkInt,
            REQUEST_CODE_PUSH_TOKENIZE,
        )
    }

    /**
     * Loading shows the loader; Error clears the OPC state; Success stores the opaque payment card
     * and pushes it to Google Pay. Any other state only hides the loader.
     */
    private fun handleGoogleProvision(resource: Resource<String>) {
        loader.showOrHide(resource is Resource.Loading)
        when (resource) {
            is Resource.Error -> opcHelper.clearOPC()
            is Resource.Success -> {
                initOPC(resource.data)
                pushProvision()
            }
        }
    }

    /**
     * Sends the stored opaque payment card to Google Pay with the profile's name, default address
     * and phone. Missing address parts and a missing phone become empty strings, and the country
     * code is always "KZ". Without an OPC nothing is sent and an error is logged.
     */
    private fun pushProvision() {
        if (opcHelper.isOPCSet()) {
            val userAddress = UserAddress.newBuilder()
                .setName(ProfileStorage.name.toString())
                .setAddress1(ProfileStorage.defaultAddress?.fullAddress ?: String.empty())
                .setLocality(ProfileStorage.defaultAddress?.city ?: String.empty())
                .setAdministrativeArea(ProfileStorage.defaultAddress?.region ?: String.empty())
                .setCountryCode("KZ")
                .setPhoneNumber(ProfileStorage.phone ?: String.empty())
                .build()

            // Kotlin's toByteArray encodes the OPC string as UTF-8. The network and provider codes
            // come from setupOPCPayment, so that must have run for this card.
            val request = PushTokenizeRequest.Builder()
                .setOpaquePaymentCard(opcHelper.opc.toByteArray())
                .setNetwork(opcHelper.networkInt)
                .setTokenServiceProvider(opcHelper.tokenServiceProviderInt)
                .setDisplayName(getDisplayName())
                .setLastDigits((currentProduct as CardEntity).maskedCardPan?.takeLast(4) ?: String.empty())
                .setUserAddress(userAddress)
                .build()

            tapAndPayClient.pushTokenize(
                requireActivity(),
                request,
                REQUEST_CODE_PUSH_TOKENIZE
            )
        } else {
            Timber.e(IllegalStateException("card provision no opc"))
        }
    }

    /**
     * Picks the first non-empty value of productName and productTitle, or else the payment
     * system's enum name. For example, name "" and title null on a VISA card give "VISA".
     */
    private fun getDisplayName(): String {
        val card = (currentProduct as CardEntity)
        var name = card.productName
        val title = card.productTitle
        if (name.isNullOrEmpty()) {
            name = if (title.isNullOrEmpty()) {
                card.paymentSystem.name
            } else {
                title
            }
        }
        return name
    }

    private fun initOPC(opc: String) {
        opcHelper.opc = opc
    }

    /**
     * Sets the Google Pay network and token service provider codes for the card's payment system;
     * any other system clears the OPC state. The cast means currentProduct must be a CardEntity,
     * and the product observer calls this only for cards.
     */
    private fun setupOPCPayment() {
        currentProduct?.let { product ->
            when ((product as CardEntity).paymentSystem) {
                PaymentSystem.VISA -> {
                    // Google Pay network and token service provider codes for Visa
                    opcHelper.networkInt = 4
                    opcHelper.tokenServiceProviderInt = 4
                }
                PaymentSystem.MASTER_CARD -> {
                    // Google Pay network and token service provider codes for Mastercard
                    opcHelper.networkInt = 3
                    opcHelper.tokenServiceProviderInt = 3
                }
                else -> {
                    opcHelper.clearOPC()
                }
            }
        }
    }

    /**
     * Sets up the smart push carousel once. One offscreen page stays laid out so the neighbour can
     * peek, page height follows the shared indicator height, and the transformer offsets pages by
     * the current item margin plus the visible part of the next item. Nothing happens while
     * detached from a context.
     */
    private fun initNotificationsPager() = with(binding) {
        context?.let {
            notificationsPager.adapter = notificationsAdapter
            notificationsPager.offscreenPageLimit = 1

            // height page change
            notificationsPager.registerOnPageChangeCallback(
                SmartPushHeightPageChange(
                    notificationsPager,
                    SMART_PUSH_INDICATOR_HEIGHT
                )
            )
            // page transformer
            val nextItemVisibility =
                resources.getDimension(R.dimen.smart_push_pager_next_item_visible)
            val currentItemHorizontalMargin =
                resources.getDimension(R.dimen.smart_push_pager_current_item_horizontal_margin)
            // The transformer's second argument is the current margin plus the peek width; for
            // example, a margin of 16 and a peek of 24 give 40.
            val pageTransformer =
                SmartPushPageTransformer(
                    notificationsPager,
                    currentItemHorizontalMargin,
                    currentItemHorizontalMargin + nextItemVisibility
                )
            notificationsPager.setPageTransformer(pageTransformer)
            notificationsPager.addItemDecoration(
                HorizontalMarginItemDecoration(
                    it,
                    R.dimen.smart_push_pager_current_item_horizontal_margin
                )
            )
            notificationsPager.addItemDecoration(
                RoundRectPagerIndicatorDecoration(it, indicatorHeight = SMART_PUSH_INDICATOR_HEIGHT)
            )
        }
    }

    /**
     * Routes the pager callbacks: the action button to onMainProductPagerActionClicked, PAN and
     * CVV taps to the view model, currency taps to the navigator, and retry to resetTransactions.
     * Every page change re-renders through updateViewState, since the buttons and the bottom list
     * differ per page.
     */
    private fun bindPager() = with(binding.pager) {
        doOnActionButtonClicked(this@HomeFragment::onMainProductPagerActionClicked)
        doOnPanClicked(homeViewModel::onCardPanRequested)
        doOnCVVClicked(homeViewModel::onCvvClicked)
        doOnCurrencyClicked(homeNavigator::showSelectCurrencyDialogFragment)
        doOnRetryClicked {
            homeViewModel.resetTransactions()
        }
        doOnPageChange {
            updateViewState()
        }
    }

    /**
     * Binds one slot of the main navigation flow. A null item hides only that button. For loans
     * and deposits the whole flow is hidden instead. Every call sets the flow's visibility for the
     * same product, so all slots agree.
     */
    private fun initMainNavigationButtons(
        product: Product,
        view: TextView,
        buttonItem: NavigationButtonData?
    ) {
        if (buttonItem == null) {
            view.isVisible = false
            return
        }

        if (product !is LoanAccount && product !is DepositAccount) {
            binding.navigationsButtonsFlow.isVisible = true
            view.setText(buttonItem.titleRes)
            view.setTopDrawable(requireContext().getDrawableCompat(buttonItem.imageRes))
            view.setSafeOnClickListener { onMainNavigationButtonClick(buttonItem.action) }
        } else {
            binding.navigationsButtonsFlow.isVisible = false
        }
    }

    /**
     * Binds one quick-action slot of the right page; a null item hides the slot. Disabled items
     * stay visible, and a disabled view delivers no clicks, so the listener fires only for enabled
     * actions.
     */
    private fun initSettingsNavigationButton(view: TextView, item: QuickActionItem?) {
        if (item == null) {
            view.isVisible = false
            return
        }

        view.isVisible = true
        view.text = item.text
        view.setTopDrawable(requireContext().getDrawableCompat(item.image))

        view.isEnabled = !item.disabled

        view.setSafeOnClickListener {
            onQuickSettingsClicked(item.action)
        }
    }

    /**
     * Configures the toolbar: profile on the left, notifications in the LEFT right-hand column
     * (whose badge handleNotificationUnreadCount updates) and the assistant in the RIGHT column.
     * Forex and exchange-rate taps open their screens.
     */
    private fun bindToolbar() {
        binding.toolbar.init {
            setForexClick(this@HomeFragment::openForex)
            setExchangeRateClick(homeNavigator::openRatesActivity)
            leftButton(
                resId = R.drawable.ic_profile_new,
                onClick = homeNavigator::openExtraMenuActivity
            )

            rightButton(
                column = RightBtnColumn.LEFT,
                resId = R.drawable.ic_toolbar_notification_new,
                onClick = homeNavigator::openNotifications
            )

            rightButton(
                column = RightBtnColumn.RIGHT,
                resId = R.drawable.ic_question_assistant,
                onClick = homeNavigator::openAssistant
            )
        }

        // Pull-to-refresh is allowed only while the app bar is fully expanded
        binding.appBarLayout.addOnOffsetChangedListener(
            AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
                binding.swipeRefresh.isEnabled = binding.swipeRefresh.isRefreshing || verticalOffset == 0
            }
        )
        (binding.appBarLayout.layoutParams as CoordinatorLayout.LayoutParams).behavior = SmoothAppBarBehavior()
        binding.toolbar.runForexTextRunner()
    }

    /**
     * Reloads product data in both view models. For a loan, the transactions are also requested
     * again explicitly.
     */
    private fun refreshData() {
        homeViewModel.onRefresh()
        mainViewModel.fetchData()
        if (currentProduct is LoanAccount) {
            homeViewModel.onProductTransactionsRequested(currentProduct as LoanAccount)
        }
    }

    /**
     * Dispatches actions from the pager card. Card details go through
     * homeViewModel.onGetCardDetailsClicked, while other products open their details directly.
     * Refill is handled only for deposits: the view model finds destination products, and
     * handleDestinationProduct opens the refill screen.
     */
    internal fun onMainProductPagerActionClicked(actionItem: ActionItem) {
        when (actionItem) {
            is ActionItem.Limits -> {
                productsAnalytics.openLimitsFromSettings(actionItem.product)

                homeNavigator.openProductLimits(actionItem.product)
            }
            is ActionItem.Details -> {
                productsAnalytics.openDetailsFromSettings(actionItem.product)

                if (actionItem.product is CardEntity) {
                    homeViewModel.onGetCardDetailsClicked(actionItem.product)
                } else {
                    homeNavigator.openProductDetails(actionItem.product)
                }
            }
            is ActionItem.Graph -> onGraphClicked(actionItem.product)
            is ActionItem.Statement -> {
                productsAnalytics.downloadStatement(actionItem.product)

                homeNavigator.openDownloadStatement(actionItem.product)
            }
            is ActionItem.Refill -> {
                when (actionItem.product) {
                    is DepositAccount -> homeViewModel.getDestinationProducts(actionItem)
                }
            }
            is ActionItem.RefreshBonus -> {
                homeViewModel.tryLoadBonusBalance(actionItem.product)
            }
            is ActionItem.OpenBonus -> {
                homePageAnalytics.onCashbackClicked()

                BonusOverviewActivity.start(requireContext())
            }
            is ActionItem.OpenLoansOverview -> {
                homeViewModel.tryOpenLoans()
            }
        }
    }

    /**
     * Central render, called by most observers. It hides the transaction error layout, swaps in
     * the new-user screen when the error is NoProductsException, and then branches on the product
     * state. Initial shows shimmers and hides all card buttons, Loading and Data rebind the
     * product, and Error shows the pager error and the retry layout.
     */
    private fun updateViewState() {
        val productState = homeViewModel.currentProductLiveData.value
        binding.transactionListErrorLayout.root.isVisible = false

        // For example, Error(NoProductsException) shows NewUserHomeFragment, while an Error with
        // any other exception keeps the main page and takes the error branch below.
        val showEmptyState = productState is StatefulResource.Error && productState.exception is NoProductsException
        updateNoProductsDialog(showEmptyState)

        when {
            productState is StatefulResource.Initial -> {
                binding.productBlockedLayout.container.isVisible = false
                binding.navigationsButtonsFlow.isVisible = false
                binding.productNavigationButtonsShimmerLayout.container.showAndStartShimmer()
                binding.pager.setLoading()

                binding.contentList.isVisible = false

                binding.transactionListShimmerLayout.root.isVisible = true
                binding.transactionListShimmerLayout.container.showAndStartShimmer()

                binding.newCard.hide()
                binding.addToGooglePayButton.root.hide()
                binding.addToSamsungPayButton.root.hide()
                binding.alreadyAdded.hide()

                updateBackground(false)
            }
            productState is StatefulResource.Loading -> {
                // Loading still binds the last product data, with the refresh indicator on, so the
                // screen keeps its content while refreshing.
                binding.swipeRefresh.isRefreshing = true
                bindProductData()
                updateBackground(true)
            }
            productState is StatefulResource.Data -> {
                binding.swipeRefresh.isRefreshing = false
                bindProductData()
                updateBackground(true)
            }
            productState is StatefulResource.Error -> {
                updateBackground(true)
                // Error turns pull-to-refresh off. The app bar offset listener from bindToolbar
                // turns it back on the next time the offset changes while the bar is fully
                // expanded.
                binding.swipeRefresh.apply {
                    isEnabled = false
                    isRefreshing = false
                }
                binding.productBlockedLayout.container.isVisible = false
                binding.navigationsButtonsFlow.isVisible = false
                binding.transactionListShimmerLayout.container.hideAndStopShimmer()
                binding.transactionListShimmerLayout.root.isVisible = false
                binding.productNavigationButtonsShimmerLayout.container.hideAndStopShimmer()

                binding.pager.setError()
                binding.transactionListErrorLayout.root.isVisible = true

                binding.contentList.isVisible = false

                binding.newCard.hide()
                binding.addToGooglePayButton.root.hide()
                binding.addToSamsungPayButton.root.hide()
                binding.alreadyAdded.hide()
            }
        }

    }

    /**
     * Each call with show true commits a new NewUserHomeFragment into the frame, replacing the one
     * already there. With false, the frame is hidden and the main page shown again.
     */
    private fun updateNoProductsDialog(show: Boolean) {
        if (show) {
            binding.newProductsFrameLayout.show()
            binding.mainPage.hide()
            val fragment = NewUserHomeFragment()
            childFragmentManager
                    .beginTransaction()
                    .replace(R.id.newProductsFrameLayout, fragment)
                    .commit()
        } else {
            binding.newProductsFrameLayout.hide()
            binding.mainPage.show()
        }
    }

    /**
     * usePattern false, passed only by the Initial state, gives the plain error color; every other
     * state gets the gradient and pattern. The toolbar always keeps the normal color. The chosen
     * color is saved so onResume can reapply it to the status bar.
     */
    private fun updateBackground(usePattern: Boolean) {
        val colorRes =
            if (usePattern) R.color.home_background_color
            else R.color.home_background_error_color
        tmpBackgroundColorRes = colorRes
        binding.homeContainer.setBackgroundResource(colorRes)
        binding.toolbar.setBackgroundResource(R.color.home_background_color)
        statusBarColorDelegate.updateColorRes(colorRes)

        if (usePattern) {
            binding.backgroundView.setBackgroundResource(R.drawable.main_gradient)
            binding.backgroundView.setImageResource(R.drawable.main_pattern)
            binding.backgroundView.scaleType = ImageView.ScaleType.FIT_XY
            binding.bottomBackgroundView.isVisible = true
        } else {
            binding.backgroundView.setBackgroundResource(R.color.home_background_error_color)
            binding.backgroundView.setImageDrawable(null)
            binding.bottomBackgroundView.isVisible = false
        }
    }

    /**
     * Reapplies the saved status bar color and rereads the Samsung Pay status on every resume.
     * That check ends in getDigitalWalletToken, so the wallet views refresh after the user returns
     * from a wallet app.
     */
    override fun onResume() {
        super.onResume()
        mainHomeAnalytics.openMain()
        tmpBackgroundColorRes?.let { statusBarColorDelegate.updateColorRes(it) }
        getSamsungPayStatus()
    }

    /**
     * Gives the status bar its original color back while another screen is shown.
     */
    override fun onPause() {
        super.onPause()
        statusBarColorDelegate.restoreOriginalColor()
    }

    /**
     * Rebinds everything for the current product: the pager model, the activation, navigation and
     * credit buttons, the settings list and the bottom section. The settings list order is solo
     * widget, lounge widget, then the product's own settings; a widget whose state yields no item
     * is left out.
     */
    private fun bindProductData() {
        currentProduct?.let { currentProduct ->
            val pagerProductData = currentProductDate!!
            val productModel = createProductModel(pagerProductData, isChildWithOneCard)
            binding.pager.setProduct(productModel)
            bindActivation(currentProduct)
            bindNavigationButtons(currentProduct)
            bindAdditionalButtons(productModel)

            val settingsList = mutableListOf<Any>()
            val soloWidget =
                getSettingsSoloItem(
                    homeViewModel.soloWidget.value ?: Resource.Empty
                )
            if (soloWidget != null) {
                settingsList.add(soloWidget)
            }
            val loungeWidget =
                getSettingsLoungeItem(
                    homeViewModel.loungeWidget.value ?: Resource.Empty
                )
            if (loungeWidget != null) {
                settingsList.add(loungeWidget)
            }
            settingsList.addAll(
                getSettingsForProduct(
                    currentProduct,
                    requireContext(),
                    homeViewModel.blackLoanSettingsOperationLiveData.value,
                    isChildWithOneCard = isChildWithOneCard
                )
            )
            settingsAdapter.submitList(settingsList)
            bindBottomSection()
        }
    }

    /**
     * Shows the service commission button when the selected product carries a positive
     * bankServiceCommission. For a card, the commission comes from the card account in products
     * whose IBAN equals the card's first account IBAN; a card account uses its own. For example,
     * an amount of 500.0 shows the button with a negative amount and stores 500.0; zero or no
     * commission leaves it hidden.
     */
    private fun bindServiceCommission(products: Products?, selectedProduct: Product?) {
        with(binding) {
            btnServiceCommission.root.isVisible = false
            (selectedProduct as? CardEntity)?.also { cardEntity ->
                val cardEntityIban = cardEntity.accounts.firstOrNull()?.iban
                val cardAccount = products
                    ?.accounts?.find { account ->
                        account.iban == cardEntityIban
                    } as? CardAccount
                cardAccount?.bankServiceCommission?.let { amount ->
                    if (amount.amount > 0) {
                        btnServiceCommission.root.isVisible = true
                        btnServiceCommission.tvAmount.text =
                            getString(R.string.negative_amount, amount.toSpan())
                        serviceAmount = amount.amount
                    } else {
                        btnServiceCommission.root.isVisible = false
                    }
                }
            }
            (selectedProduct as? CardAccount)?.also { account ->
                account.bankServiceCommission?.let { amount ->
                    if (amount.amount > 0) {
                        btnServiceCommission.root.isVisible = true
                        btnServiceCommission.tvAmount.text =
                            getString(R.string.negative_amount, amount.toSpan())
                        serviceAmount = amount.amount
                    } else {
                        btnServiceCommission.root.isVisible = false
                    }
                }
            }
        }
    }

    /**
     * Shows either transactions (left page) or settings (right page) under the pager. The left
     * page removes settings and, for a card that is not open, shows the blocked layout instead of
     * the list; otherwise it follows the transaction list state. The right page removes
     * transactions and adds settings. state is null for non-card products, and isBlocked() and
     * isTemporaryBlocked() take that nullable value.
     */
    private fun bindBottomSection() {
        val viewState =
            homeViewModel.transactionListViewState.value

        currentProduct?.let { currentProduct ->
            val cardEntity = currentProduct as? CardEntity
            val state = cardEntity?.cardState
            with(binding) {
                transactionListErrorLayout.root.isVisible = false
                when (activePage) {
                    ActivePage.Left -> {
                        concatAdapter.removeAdapter(settingsAdapter)
                        if (cardEntity != null && !cardEntity.cardState.isOpen) {
                            bindProductBlockedLayout(currentProduct)
                            transactionListShimmerLayout.container.hideAndStopShimmer()
                            transactionListShimmerLayout.root.isVisible = false
                            contentList.isVisible = false
                            notificationsPager.isVisible = notificationsAdapter.itemCount > 0
                        } else {
                            productBlockedLayout.container.isVisible = false
                            when (viewState) {
                                is StatefulResource.Initial -> {
                                    contentList.isVisible = false
                                    transactionListShimmerLayout.container.showAndStartShimmer()
                                    transactionListShimmerLayout.root.isVisible = true
                                }
                                is StatefulResource.Data, is StatefulResource.Loading -> {
                                    // ConcatAdapter refuses an adapter that is already present, so
                                    // repeated binds do not duplicate the transactions list.
                                    concatAdapter.addAdapter(transactionsPagedAdapter)
                                    transactionListShimmerLayout.container.hideAndStopShimmer()
                                    transactionListShimmerLayout.root.isVisible = false
                                    contentList.isVisible = true
                                    notificationsPager.isVisible =
                                        notificationsAdapter.itemCount > 0
                                }
                                is StatefulResource.Error -> {
                                    transactionListShimmerLayout.container.hideAndStopShimmer()
                                    transactionListShimmerLayout.root.isVisible = false
                                    transactionListErrorLayout.root.isVisible = true
                                    contentList.isVisible = false
                                    productBlockedLayout.root.isVisible = false
                                }
                            }
                        }
                    }
                    ActivePage.Right -> {
                        concatAdapter.removeAdapter(transactionsPagedAdapter)
                        notificationsPager.isVisible = false
                        transactionListShimmerLayout.container.hideAndStopShimmer()
                        transactionListShimmerLayout.root.isVisible = false
                        contentList.isVisible = true
                        concatAdapter.addAdapter(settingsAdapter)
                        // A blocked card keeps the settings adapter attached but hides the list
                        // behind the blocked layout; a temporary block then hides that layout
                        // again.
                        if (state.isBlocked()) {
                            bindProductBlockedLayout(currentProduct)
                            productBlockedLayout.container.isVisible = true
                            contentList.isVisible = false
                        }
                        if (state.isTemporaryBlocked()) {
                            productBlockedLayout.container.isVisible = false
                        }
                    }
                }
            }
        }
    }

    /**
     * Gathers the sub-models the pager card needs from productData and the current fields. The
     * products listener logs the click and opens the full product list.
     */
    private fun createProductModel(
        productData: ProductData,
        isChildWithOneCard: Boolean
    ): PagerProductModel {
        val product = productData.product
        val viewType = createViewType(productData)
        val cardCreditModel = createCardCreditModel(product, viewType)
        val bonus = bonusModel
        val balanceModel = createBalanceModel(
            productData,
            currentProductBalanceVisibility,
            viewType
        )
        val depositModel = createDepositModel(product)
        val creditModel = createCreditModel(product)

        return PagerProductModel(
            productData = productData,
            productType = viewType,
            product = product,
            otherProductsListener = {
                homePageAnalytics.onCardsAccountsClicked()
                homeNavigator.openProducts()
            },
            bonusModel = bonus,
            balanceModel = balanceModel,
            depositModel = depositModel,
            creditModel = creditModel,
            cardCreditModel = cardCreditModel,
            isChildWithOneCard = isChildWithOneCard
        )
    }

    /**
     * Chooses the pager layout. A solo or blue card that is not credit-debit gives BonusSpecial,
     * any credit-debit card gives BonusCredit, and other cards give Default. Current, card and
     * prepayment accounts are Default, loans are Credit and deposits are Deposit; any other
     * product type throws IllegalArgumentException.
     */
    private fun createViewType(productData: ProductData): ProductViewType {
        val product = productData.product
        return when {
            product is CardEntity -> {
                val isSpecialCard: Boolean =
                    product.isSoloOrBlueCard || product.isCreditDebitCard
                when {
                    isSpecialCard && !product.isCreditDebitCard -> ProductViewType.BonusSpecial
                    isSpecialCard && product.isCreditDebitCard -> ProductViewType.BonusCredit
                    else -> ProductViewType.Default
                }
            }
            product is CurrentAccount || product is CardAccount || product is PrepaymentAccount -> ProductViewType.Default
            product is LoanAccount -> ProductViewType.Credit
            product is DepositAccount -> ProductViewType.Deposit
            else -> throw IllegalArgumentException("Wrong type of product: given: ${productData.product::class.java.name}")
        }
    }

    /**
     * Builds a loan model only when nextPaymentDate, paymentsCount and durationInMonths are all
     * present; otherwise, and for every non-loan product, it returns null.
     */
    private fun createCreditModel(product: Product): CreditModel? {
        val loanAccount = product as? LoanAccount
        val creditType = loanAccount?.nextPaymentDate
        val paymentsCount = loanAccount?.paymentsCount
        val durationInMonth = loanAccount?.durationInMonths
        return if (creditType != null && paymentsCount != null && durationInMonth != null) {
            CreditModel(paymentsCount.toInt(), durationInMonth.toInt(), creditType)
        } else {
            null
        }
    }

    /**
     * Only BonusCredit cards get this model. isCreditAvailable is true when any loan type is
     * offered. The two detail lines need the CARD loan type and an available balance on the debit
     * or credit account, and both become null while the balance is hidden. For example, types
     * [CARD] with both accounts and a visible balance give own_funds plus the debit balance, and
     * credit_funds plus the credit balance. Types without CARD give credit available with both
     * details null.
     */
    private fun createCardCreditModel(
        product: Product,
        viewType: ProductViewType
    ): CardCreditModel? {
        return when (viewType) {
            is ProductViewType.BonusCredit -> {
                val card = product as CardEntity
                val isBalanceVisible =
                    currentProductBalanceVisibility ?: card.balanceIsVisibleOnMain
                val cardBlackLoanTypeList =
                    homeViewModel.blackLoanTypesLiveData.value ?: emptyList()
                val hasLoansAvailable = cardBlackLoanTypeList.isNotEmpty()
                val hasCardLoan =
                    cardBlackLoanTypeList.contains(ForteBlackLoanType.CARD)
                // The cash-credit flag comes from the settings operation, not from the loan types.
                val isCreditLoanActivation =
                    homeViewModel.blackLoanSettingsOperationLiveData.value == AccountOperation.ACTIVATE_CASH_CREDIT

                val ownAmount = if (!hasCardLoan) {
                    null
                } else {
                    val ownAccount = card.accounts.findDebitOrNull()
                    val ownAvailableBalance = ownAccount
                        ?.availableBalance
                        ?.toSpan()
                        ?.toString()

                    if (!hasCardLoan || ownAccount == null || ownAvailableBalance == null) {
                        null
                    } else "${getString(R.string.own_funds)} $ownAvailableBalance"
                }
                val creditAmount = if (!hasCardLoan) {
                    null
                } else {
                    val creditAccount = card.accounts.findCreditOrNull()
                    val creditAvailableBalance = creditAccount
                        ?.availableBalance
                        ?.toSpan()
                        ?.toString()

                    if (!hasCardLoan || creditAccount == null || creditAvailableBalance == null) {
                        null
                    } else "${getString(R.string.credit_funds)} $creditAvailableBalance"
                }

                val finalOwnAmount = if (!isBalanceVisible) {
                    null
                } else ownAmount
                val finalCreditAmount =
                    if (!isBalanceVisible) null else creditAmount

                CardCreditModel(
                    isCreditAvailable = hasLoansAvailable,
                    firstDetails = finalOwnAmount,
                    secondDetails = finalCreditAmount,
                    isCashCredit = isCreditLoanActivation
                )
            }
            else -> null
        }
    }

    /**
     * Returns null for non-deposits and for deposits that lack an interest rate or a duration.
     */
    private fun createDepositModel(product: Product): DepositModel? {
        val depositAccount = (product as? DepositAccount) ?: return null
        val interestRate = depositAccount.interestRate ?: return null
        val months = depositAccount.durationInMonths ?: return null
        return DepositModel(interestRate, months)
    }

    /**
     * For multi-card data, the balance shown is that of the selected currency account, while
     * visibility still comes from the card itself unless an override is given. The eye toggle
     * stores the override locally, reports it to the view model and rebinds all product data at
     * once.
     */
    private fun createBalanceModel(
        data: ProductData,
        forceVisibility: Boolean? = null,
        productType: ProductViewType,
    ): BalanceModel {
        val product = if (data is ProductData.MultiCard) {
            data.currentAccount
        } else {
            data.product
        }
        val (balanceName, balance) = if (productType is ProductViewType.BonusCredit) {
            extractBlackBalanceData(product as CardEntity)
        } else {
            extractBalanceData(product)
        }

        val visibility = forceVisibility ?: data.product.balanceIsVisibleOnMain
        return BalanceModel(
            title = balanceName,
            balance = balance,
            isVisible = visibility,
            isMultiCurrency = data is ProductData.MultiCard,
            multiCurrencyClickListener = ::openCardAccount,
            eyeListener = { value ->
                currentProductBalanceVisibility = value
                homeViewModel.onBalanceOnMainVisibilityChanged(data, value)
                bindProductData()
            },
        )
    }

    /**
     * The label is own_funds when no loan types are known and available_funds otherwise.
     * totalBlackCardAvailableBalance is dereferenced with !!, so every BonusCredit card must carry
     * it.
     */
    private fun extractBlackBalanceData(
        creditCard: CardEntity,
    ): Pair<String, Balance> {
        val blackLoanTypes = homeViewModel.blackLoanTypesLiveData.value

        val name = resources.getString(
            if (blackLoanTypes.isNullOrEmpty()) R.string.own_funds
            else R.string.available_funds,
        )

        val balance = creditCard.totalBlackCardAvailableBalance!!

        return name to balance
    }

    /**
     * Deposits show their actual balance, and loans show the next payment amount under the
     * next_payment label; that amount must be non-null here. Every other product shows its
     * available balance.
     */
    private fun extractBalanceData(data: Product): Pair<String, Balance> {
        return if (data is DepositAccount) {
            val name = resources.getString(R.string.own_funds)
            val balance = data.getActualBalance()
            name to balance
        } else if (data is LoanAccount) {
            val name = resources.getString(R.string.next_payment)
            val balance = data.nextPaymentAmount!!
            name to balance
        } else {
            val name = resources.getString(R.string.details_available_balance)
            val balance = data.getBalance()
            name to balance
        }
    }

    /**
     * Picks the single action button on the left page, or hides it and binds the wallet views. A
     * loan on the left page gets the payment button. For an open card outside Loading, courier
     * delivery shows activate, a PIN that is not set shows set PIN, and an owner's non-child card
     * with a PIN shows apply for a loan. For example, an adult owner's delivered card with a PIN
     * shows apply for a loan on the left page, but hides the button and binds wallets on the right
     * page.
     */
    private fun bindActivation(product: Product) {
        if (activePage == ActivePage.Left
            && currentProduct is LoanAccount
        ) {
            binding.newCard.setText(R.string.make_loan_payment_title)
            binding.newCard.show()
        } else if (
            homeViewModel.currentProductLiveData.value !is StatefulResource.Loading
            && product is CardEntity
            && product.cardState == CardState.OPEN
        ) {
            // Here a null isCardOwner counts as not the owner, whereas bindDigitalWallet's child
            // check treats only false as not the owner.
            val isChildNoOwnerCard = product.isChildCard() && product.isCardOwner != true
            val isActivationNeed = product.cardIssueState == CardIssueState.DELIVERING_BY_COURIER
            // A card without PIN information is treated as having a PIN set
            val isPinSet = product.isPinSet ?: true

            when {
                activePage == ActivePage.Left
                    && isActivationNeed -> {
                    binding.newCard.setText(R.string.plastic_card_activate)
                    binding.newCard.visibility = if (isChildNoOwnerCard) GONE else VISIBLE
                }
                activePage == ActivePage.Left
                    && !isPinSet
                    && !isChildNoOwnerCard -> {
                    binding.newCard.setText(R.string.plastic_card_passw)
                    binding.newCard.show()
                }
                activePage == ActivePage.Left
                    && isPinSet
                    && product.isCardOwner == true
                    && !product.isChildCard() -> {
                    binding.newCard.setText(R.string.apply_for_a_loan)
                    binding.newCard.show()
                }
                else -> {
                    binding.newCard.hide()
                    bindDigitalWallet(product)
                }
            }
        } else {
            binding.newCard.hide()
            bindDigitalWallet(product)
        }
    }

    /**
     * Wallet views appear only on the right page, outside Loading, for an open card, and not for a
     * child card whose isCardOwner is false. Without Samsung Pay, the Google Pay add button or the
     * already-added label shows, depending on whether the matched token is active. With Samsung
     * Pay, its button shows unless the card is already active there, and the Google Pay views are
     * left as they are.
     */
    private fun bindDigitalWallet(product: Product) {
        if (
            homeViewModel.currentProductLiveData.value !is StatefulResource.Loading
            && product is CardEntity
            && product.cardState == CardState.OPEN
            && !(product.isChildCard() && product.isCardOwner == false)
            && activePage !is ActivePage.Left
        ) {
            val isGPayActive = opcHelper.isActive()
            val isActiveCardStatus = samsungPayHelper.isActiveCardStatus()
            if (samsungPayHelper.isSamsungPayNotSupported()) {
                if (!isGPayActive) {
                    binding.addToGooglePayButton.root.show()
                    binding.alreadyAdded.hide()
                } else {
                    binding.addToGooglePayButton.root.hide()
                    binding.alreadyAdded.show()
                }
            } else {
                binding.addToSamsungPayButton.root.showOrHide(!isActiveCardStatus)
            }
        } else {
            binding.addToSamsungPayButton.root.hide()
            binding.addToGooglePayButton.root.hide()
            binding.alreadyAdded.hide()
        }
    }

    /**
     * Registers every observer on the view lifecycle, so they stop with the view and are
     * registered again on each view creation.
     */
    private fun observeViewModel() {
        with(viewLifecycleOwner) {
            mainViewModel.productForSetting.observe(this, ::openProductSettings)
            mainViewModel.refreshData.observe(this, ::fetchData)
            mainViewModel.provisionLiveData.observe(this, ::handleGoogleProvision)
            mainViewModel.createWalletEvent.observe(this, ::walletCreated)
            homeViewModel.remoteNotificationUnreadCount.observe(this, ::handleNotificationUnreadCount)
            homeViewModel.checkIsBlocked.observe(this, ::handleCheckBlockUser)
            // The .let belongs to the if branch, so non-Data states leave the toolbar rates
            // untouched. getOrNull passes null when fewer than two rates are mapped.
            homeViewModel.ratesLiveData.observe(this) { state ->
                if (state is StatefulResource.Data) with(HomeMapper) { state.data.toUiModel() }
                    .let { binding.toolbar.setExchangeRates(it.getOrNull(0), it.getOrNull(1)) }
            }

            // On every emission of Data, this stores the product, drops the balance override,
            // refreshes the wallet token state for cards (or clears the OPC for other products)
            // and updates the commission button. Every state then re-renders.
            homeViewModel.currentProductLiveData.observe(this) { state: StatefulResource<ProductData> ->
                if (state is StatefulResource.Data<ProductData>) {
                    currentProductDate = state.data
                    val data = state.data
                    currentProduct = data.product
                    currentProductBalanceVisibility = null
                    if (data.product is CardEntity) {
                        if (samsungPayHelper.isSamsungPaySupported()) {
                            getAllCardsFromSamsungPay()
                        } else {
                            getListGPayToken()
                            // Sets the network codes right after the asynchronous token listing is
                            // started; a payment system other than Visa or Mastercard clears the
                            // OPC state.
                            setupOPCPayment()
                        }
                    } else {
                        opcHelper.clearOPC()
                    }

                    // For updating commissions views
                    bindServiceCommission(
                        products = products,
                        selectedProduct = currentProduct,
                    )
                }
                updateViewState()
            }

            // Loan state feeds the credit model and the settings list, so each change re-renders.
            homeViewModel.blackLoanSettingsOperationLiveData.observe(this) {
                updateViewState()
            }

            homeViewModel.blackLoanTypesLiveData.observe(this) {
                updateViewState()
            }

            // The dialog's positive button reads this event's value back in handleAlertListeners
            // to resume the request.
            homeViewModel.blackLoanResumeDialogEvent.observe(this) {
                openDialogResumeLoanRequest()
            }

            homeViewModel.blackOpenLoanEvent.observe(this, ::onTakeLoanEvent)

            homeViewModel.currentProductPanLiveData.observe(this, ::handleProductPanState)
            homeViewModel.cvvLiveData.observe(this, ::handleCvvState)
            homeViewModel.smartPushLiveData.observe(this, ::handleSmartPush)
            homeViewModel.transactions.observe(this, ::handleProductContentList)

            // An empty observer keeps this LiveData active while the view is started.
            // bindBottomSection and handleProductContentList read its value directly instead of
            // reacting to it.
            homeViewModel.transactionListViewState.observe(this) {}

            homeViewModel.blockUserEvent.observe(this, ::handleBlockUser)

            // Re-renders only when the progress indicator goes away.
            homeViewModel.updateProductProgressState.observe(this) { state: UpdateState ->
                if (!state.isProgressVisible) {
                    updateViewState()
                }
            }

            homeViewModel.errorEvent.observe(this, ::showError)

            homeViewModel.bonusBalanceLiveData.observe(this, ::handleBonusBalance)

            // Asks once to choose bonus categories; the dialog calls back onSelectBonusClicked.
            homeViewModel.shouldSelectBonus.observe(this) {
                SelectCategoriesDialog().show(childFragmentManager, SelectCategoriesDialog.TAG)
            }

            homeViewModel.cardCertificate.observe(this, ::handleCardCertificate)

            // Posts a local bonus reminder notification through BonusReminderNotificationStrategy.
            homeViewModel.showPushToSetupBonusEvent.observe(this) { handlePushToSetupBonus() }

            // The settings list reads both widgets when it is bound.
            homeViewModel.soloWidget.observe(this) { updateViewState() }
            homeViewModel.loungeWidget.observe(this) { updateViewState() }

            homeViewModel.openLoansEvent.observe(this, ::openLoans)
            homeViewModel.selectSoloCard.observe(this, ::handleSoloCard)
            homeViewModel.selectGpayCard.observe(this, ::handleDigitalWalletCard)
            homeViewModel.openCloseCardActions.observe(viewLifecycleOwner, ::handleOpenCloseCard)

            homeViewModel.openSoloCardAction.observe(viewLifecycleOwner) { openSoloCard() }

            // Stored and re-rendered, because the pager model and the settings list both depend on
            // it.
            homeViewModel.isChildWithOneCardLiveData.observe(viewLifecycleOwner) { isChildWithOneCard: Boolean ->
                this@HomeFragment.isChildWithOneCard = isChildWithOneCard
                updateViewState()
            }

            homeViewModel.getProductsLiveData.observe(viewLifecycleOwner, ::handleProducts)
            // The payload fetched for the wallet info goes straight into CardManager.addCard.
            homeViewModel.payloadForSamsungPay.observe(viewLifecycleOwner, ::addCardToSamsungPay)
            homeViewModel.destinationProductsLiveData.observe(viewLifecycleOwner, ::handleDestinationProduct)

            cardDetailsViewModel.changeUserAccount.observe(this, ::handleChangeUserAccount)
            cardDetailsViewModel.loadProductsEvent.observe(this, ::handleLoadProductsForDefaultAccount)
            cardDetailsViewModel.blockCardEvent.observe(this, ::handleBlockCard)
            cardDetailsViewModel.repaymentDataEvent.observe(this, ::handleOnRepaymentRequested)
            cardDetailsViewModel.openPaymentScheduleEvent.observe(this, ::handleOpenScheduleEvent)

            // A balance push reloads products with refresh on and silentMode set.
            this@HomeFragment.observePushBalance {
                homeViewModel.loadProducts(
                    silentMode = true,
                    refresh = true,
                )
            }
        }
    }

    /**
     * Shows the loader while destination products load. On success with a Refill action, it opens
     * the refill screen for that product; other successful results are ignored, and errors are
     * shown.
     */
    private fun handleDestinationProduct(resource: Resource<ActionItem?>?) {
        loader.showOrHide(resource is Resource.Loading)
        if(resource is Resource.Success) {
            if(resource.data is ActionItem.Refill) {
                homeNavigator.openRefillDeposit((resource.data as ActionItem.Refill).product)
            }
        } else if(resource is Resource.Error){
            showError(resource.exception)
        }
    }

    /**
     * Shown on the parent fragment manager. The positive answer resumes the stored request through
     * resumeLoanRequestProcess, and the negative answer asks the view model to cancel it.
     */
    private fun openDialogResumeLoanRequest() {
        context?.let {
            ForteAlertDialog.Companion.Builder(it, parentFragmentManager, REQUEST_CODE_RESUME_LOAD_DIALOG)
                .setTitle(R.string.resume_credit_request_title)
                .setDescription(R.string.resume_credit_request_message)
                .setPositiveButton(R.string.resume_credit_request)
                .setNegativeButton(R.string.use_debit_part)
                .show()
        }
    }

    /**
     * DONE shows an error saying the loan is already granted, and its OK refreshes the loan info.
     * DECLINED and ERROR start a new request for the same card. Any other status resumes the
     * existing request by id and status, and nothing opens when no resume intent can be built.
     */
    private fun resumeLoanRequestProcess(loanEvent: TakeLoanEvent.ResumeLoan) {
        when(loanEvent.requestStatus) {
            LoanStatus.DONE -> {
                context?.let {
                    ForteAlertDialog.Companion.Builder(it, parentFragmentManager, REQUEST_CODE_LOAN_REQUEST_DIALOG)
                        .setTitle(R.string.error)
                        .setDescription(R.string.loan_is_already_granted)
                        .setPositiveButton(R.string.ok)
                        .show()
                }
            }
            LoanStatus.DECLINED, LoanStatus.ERROR -> {
                startActivity(TakeLoanActivity.intent(
                    context = requireContext(),
                    step = TakeLoanActivity.Companion.Step.Default(
                        cardIban = loanEvent.cardIban,
                        cardExternalId = loanEvent.cardExternalId,
                        cardDesignCode = loanEvent.cardDesignCode
                    ),
                    creditRequestType = loanEvent.requestType,
                    isOnboardingFlow = false
                ))
            }
            else -> {
                val intent = TakeLoanActivity.intentToResumeProcess(
                    context = requireContext(),
                    loanRequestType = loanEvent.requestType,
                    loanRequestId = loanEvent.requestId,
                    loanRequestStatus = loanEvent.requestStatus,
                    cardDesignCode = loanEvent.cardDesignCode,
                    cardIban = loanEvent.cardIban,
                    cardExternalId = loanEvent.cardExternalId
                )
                intent?.let { startActivity(it) }
            }
        }
    }

    /**
     * Takes the resume branch or the new-loan branch for each event from blackOpenLoanEvent.
     */
    private fun onTakeLoanEvent(loanEvent: TakeLoanEvent) {
        when(loanEvent) {
            is TakeLoanEvent.ResumeLoan -> {
                resumeLoanRequestProcess(loanEvent)
            }
            is TakeLoanEvent.TakeNewLoan -> {
                takeNewLoan(loanEvent)
            }
        }
    }

    /**
     * Starts a fresh loan request for the card in the event, outside the onboarding flow.
     */
    private fun takeNewLoan(loanEvent: TakeLoanEvent.TakeNewLoan) {
        startActivity(TakeLoanActivity.intent(
            context = requireContext(),
            step = TakeLoanActivity.Companion.Step.Default(
                cardIban = loanEvent.cardIban,
                cardExternalId = loanEvent.cardExternalId,
                cardDesignCode = loanEvent.cardDesignCode
            ),
            creditRequestType = loanEvent.requestType,
            isOnboardingFlow = false
        ))
    }

    /**
     * Submits the page to the adapter, then binds the blocked layout for currentProduct, or for
     * the pager's product when none is stored, so a closed card keeps the list hidden even after
     * new pages arrive.
     */
    private fun handleProductContentList(list: PagedList<Any>?) {
        // The list is only shown once the transaction list state holds data
        if (homeViewModel.transactionListViewState.value !is StatefulResource.Data) {
            return
        }

        transactionsPagedAdapter.submitList(list)

        val productToBind = currentProduct ?: binding.pager.currentProduct ?: return
        bindProductBlockedLayout(productToBind)
    }

    /**
     * A successful user block refetches the main data; errors are shown.
     */
    private fun handleBlockUser(resource: Resource<Unit>?) {
        loader.showOrHide(resource is Resource.Loading)
        if (resource is Resource.Error) {
            showError(resource.exception)
        } else if (resource is Resource.Success) {
            mainViewModel.fetchData()
        }
    }

    /**
     * Loading, Error and Success become BonusModel(0), BonusModel(1) and BonusModel(2), the last
     * with the balance and the category flag. Any other resource keeps the previous model and
     * skips the re-render.
     */
    private fun handleBonusBalance(resource: Resource<GetBonusBalanceUseCase.BonusBalance>) {
        this.bonusModel = when (resource) {
            is Resource.Loading -> BonusModel(0)
            is Resource.Error -> BonusModel(1)
            is Resource.Success -> BonusModel(
                2,
                balance = resource.data.balance,
                isCategorySelected = resource.data.isCategorySelected
            )
            else -> return
        }
        updateViewState()
    }

    /**
     * A failure to form the PDF gets a short toast, and other errors get the standard error;
     * success opens the certificate from the returned string.
     */
    private fun handleCardCertificate(resource: Resource<String>) {
        loader.showOrHide(resource is Resource.Loading)
        if (resource is Resource.Error) {
            when (resource.exception) {
                is ExtractStatementFailedException -> {
                    requireContext().showToast(
                        getString(R.string.error_pdf_forming),
                        false
                    )
                }
                else -> showError(resource.exception)
            }
        } else if (resource is Resource.Success) {
            homeNavigator.viewCertificate(resource.data)
        }
    }

    /**
     * After the base handling, back on the home screen finishes the whole activity.
     */
    override fun handleBackPress() {
        super.handleBackPress()
        activity?.finish()
    }

    /**
     * Shows the blocked-card panel when the product is a card whose content must stay hidden on
     * this page; otherwise it hides the panel and shows the list. A temporary block offers an
     * unblock dialog, and a full block offers a button that opens the card account. The unblock
     * click reads currentProduct at click time, not the product passed in.
     */
    private fun bindProductBlockedLayout(product: Product) {
        binding.productBlockedLayout.run {

            if (product !is CardEntity || shouldShowContentList(product)) {
                container.isVisible = false
                binding.contentList.isVisible = true
                return
            }

            when {
                product.cardState.isTemporaryBlocked -> {
                    container.isVisible = true
                    actionBtn.text =
                        getSpannableText(getString(R.string.temporary_locked))
                    description.text = getString(R.string.temporary_blocked_card_desc)

                    actionBtn.setSafeOnClickListener {
                        showActivateCardDialog((currentProduct as? CardEntity) ?: return@setSafeOnClickListener)
                    }
                    actionNavigationBtn.isVisible = false
                }

                product.cardState.isBlocked -> {
                    container.isVisible = true
                    description.text = getString(R.string.blocked_card_desc)
                    actionBtn.text =
                        getSpannableText(getString(R.string.card_is_blocked))
                    actionNavigationBtn.isVisible = true
                    actionNavigationBtn.text = getString(R.string.open_card_account)
                    actionNavigationBtn.setSafeOnClickListener {
                        openCardAccount()
                    }
                }

                else -> Unit
            }
        }
    }

    /**
     * Prefixes a space and covers it with a centered 12 dp alert icon spanning index 0 to 1, so
     * "Blocked" becomes the icon followed by "Blocked".
     */
    private fun getSpannableText(text: String) =
        SpannableString(" $text").apply {
            setSpan(
                CenteredImageSpan(
                    context = requireContext(),
                    drawableRes = R.drawable.ic_alert,
                    widthInPx = 12.dp
                ),
                0,
                1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

    /**
     * The left page needs an open card to show its transactions; the right page hides its list
     * only for a blocked card.
     */
    private fun shouldShowContentList(product: CardEntity) =
        when (activePage) {
            ActivePage.Left -> product.cardState.isOpen
            ActivePage.Right -> !product.cardState.isBlocked
        }

    /**
     * Fills the navigation flow slot by slot: each id in the flow takes the item at its index, and
     * ids without an item are hidden, so three items over five ids hide the last two. A blocked
     * card always gets the main buttons. Otherwise the left page uses the main buttons and hides
     * the wallet views, and the right page uses the account's quick actions.
     */
    private fun bindNavigationButtons(product: Product) {
        with(binding) {
            with(productNavigationButtonsShimmerLayout.container) {
                hideAndStopShimmer()
            }

            if (product is CardEntity && product.cardState.isBlocked) {
                val buttonItems = getMainNavigationButtonItems(product)
                navigationsButtonsFlow.referencedIds.forEachIndexed { index, id ->
                    val buttonView = requireView().findViewById<TextView>(id)
                    initMainNavigationButtons(product, buttonView, buttonItems.getOrNull(index))
                }
            } else when (activePage) {
                ActivePage.Left -> {
                    val buttonItems = getMainNavigationButtonItems(product)
                    navigationsButtonsFlow.referencedIds.forEachIndexed { index, id ->
                        val buttonView = requireView().findViewById<TextView>(id)
                        initMainNavigationButtons(product, buttonView, buttonItems.getOrNull(index))
                    }
                    addToGooglePayButton.root.hide()
                    addToSamsungPayButton.root.hide()
                    alreadyAdded.hide()
                }

                ActivePage.Right -> {
                    navigationsButtonsFlow.isVisible = true
                    val buttonItems = getActionsForAccount(product, requireContext())
                    navigationsButtonsFlow.referencedIds.forEachIndexed { index, id ->
                        val buttonView = requireView().findViewById<TextView>(id)
                        initSettingsNavigationButton(buttonView, buttonItems.getOrNull(index))
                    }
                }

                else -> {
                    // nothing
                }
            }
        }
    }

    /**
     * Shows the credits button on the left page only when the card credit model offers credit,
     * with a title taken from that model; the right page hides it. Blocked cards return before
     * either branch.
     */
    private fun bindAdditionalButtons(productModel: PagerProductModel) {
        val product = currentProduct ?: return

        if (product is CardEntity && product.cardState.isBlocked) {
            return
        }

        when (activePage) {
            ActivePage.Left -> {
                with(binding){
                    creditsButton.isVisible = productModel.cardCreditModel?.isCreditAvailable == true
                    creditsButton.setSafeOnClickListener {
                        onMainProductPagerActionClicked(ActionItem.OpenLoansOverview)
                    }
                    creditsButton.setText(productModel.cardCreditModel.getButtonTitleRes())
                }

            }

            ActivePage.Right -> {
                binding.creditsButton.isVisible = false
            }

            else -> {
                //nothing
            }
        }
    }

    /**
     * Drives the PAN on the pager card: a loading state, a cleared PAN with the error shown, or
     * the revealed PAN.
     */
    private fun handleProductPanState(resource: Resource<String>) {
        with(binding.pager) {
            when (resource) {
                Resource.Loading -> setCardPanLoading()
                is Resource.Error -> {
                    setCardPan(null)
                    showError(resource.exception)
                }

                is Resource.Success -> setCardPan(resource.data)
            }
        }
    }

    /**
     * Same three states as the PAN handler, applied to the CVV field.
     */
    private fun handleCvvState(resource: Resource<String>) {
        with(binding.pager) {
            when (resource) {
                Resource.Loading -> setCVVLoading()
                is Resource.Error -> {
                    setCVV(null)
                    showError(resource.exception)
                }

                is Resource.Success -> setCVV(resource.data)
            }
        }
    }

    /**
     * Submits the pushes and, after the diff commits, reruns the decorations and the page
     * transform in a posted runnable, since page sizes may have changed. The view is checked in
     * both callbacks because they can run after onDestroyView. The carousel shows only for a
     * non-empty list.
     */
    private fun handleSmartPush(smartPushes: List<SmartPush>?) {
        notificationsAdapter.submitList(smartPushes) {
            if (view == null) return@submitList
            binding.notificationsPager.post {
                if (view == null) return@post
                binding.notificationsPager.invalidateItemDecorations()
                binding.notificationsPager.requestTransform()
            }
        }
        view?.run { binding.notificationsPager.isVisible = !smartPushes.isNullOrEmpty() }
    }

    /**
     * Puts the unread count on the notifications button's badge.
     */
    private fun handleNotificationUnreadCount(unreadCount: Int?) {
        binding.toolbar.setBadgeText(RightBtnColumn.LEFT, unreadCount)
    }

    private fun handlePushToSetupBonus() {
        val notificationStrategy = BonusReminderNotificationStrategy(requireContext())
        notificationStrategy.execute()
    }

    /**
     * Clears the transaction list at once, so the previous product's rows are not shown while the
     * new product loads.
     */
    override fun onProductSelected(product: Product) {
        homeViewModel.onClickProductSelect(product.productId.orEmpty())
        transactionsPagedAdapter.submitList(null)
    }

    /**
     * The chosen product becomes the new default; handleChangeUserAccount then selects it.
     */
    override fun onDefaultProductSelected(product: Product) {
        cardDetailsViewModel.changeUserAccount(product)
    }

    /**
     * Switches the multi-card to the chosen currency account.
     */
    override fun onMultiCardAccountSelected(account: Account) {
        homeViewModel.onClickMultiCardAccountSelect(currentProduct, account)
    }

    override fun onOpenNewProductClicked() {
        homeNavigator.openProducts(true)
    }

    private fun openProductSettings(product: Product) {
        homeViewModel.onClickProductSelect(product.productId.orEmpty())
    }

    /**
     * Acts only on forced refresh events from the main view model; false is ignored.
     */
    private fun fetchData(force: Boolean) {
        if (force) {
            homeViewModel.loadProducts(refresh = true)
            mainViewModel.fetchData()
        }
    }

    /**
     * On success, selects the product that just became the default; errors are shown.
     */
    private fun handleChangeUserAccount(result: Resource<Product>) {
        loader.showOrHide(result is Resource.Loading)
        when (result) {
            is Resource.Error -> showError(result.exception)

            is Resource.Success -> {
                homeViewModel.onClickProductSelect(result.data.productId.orEmpty())
            }

            else -> Unit
        }
    }

    private fun handleLoadProductsForDefaultAccount(resource: Resource<Products>) {
        loader.showOrHide(resource is Resource.Loading)
        when (resource) {
            is Resource.Error -> showError(resource.exception)

            is Resource.Success -> {
                showProductsForChooseAsDefault(resource.data)
            }

            else -> Unit
        }
    }

    /**
     * Needs a current product. The sheet lists the loaded products next to it, and the choice
     * arrives in onDefaultProductSelected.
     */
    private fun showProductsForChooseAsDefault(products: Products) {
        val product = currentProduct ?: return
        val sheet = ChooseDefaultProductBottomSheetFragment.instance(product.productId, products)
        sheet.show(childFragmentManager, sheet.tag)
    }

    /**
     * A successful block passes its flag to homeViewModel.onCardBlocked; errors are shown.
     */
    private fun handleBlockCard(resource: Resource<Boolean>) {
        loader.showOrHide(resource is Resource.Loading)
        when (resource) {
            is Resource.Error -> showError(resource.exception)

            is Resource.Success -> {
                homeViewModel.onCardBlocked(resource.data)
            }

            else -> Unit
        }
    }

    /**
     * Needs a current product. Each action opens the matching screen for it, and other actions are
     * ignored.
     */
    private fun onMainNavigationButtonClick(action: MainNavigationButtonAction) {
        val product = currentProduct ?: return
        when (action) {
            MainNavigationButtonAction.TOPUP -> {
                homeNavigator.openRecharge(product)
            }

            MainNavigationButtonAction.TRANSFER -> {
                homeNavigator.openTransferTab(product)
            }

            MainNavigationButtonAction.PAYMENT -> {
                homeNavigator.openPaymentTab(product)
            }

            MainNavigationButtonAction.CASH -> {
                homeNavigator.openWithdraw(product)
            }

            MainNavigationButtonAction.REQUEST_MONEY -> {
                homeNavigator.openRequestMoney(product)
            }

            else -> Unit
        }
    }

    /**
     * Quick actions of the right page. The loan actions cast the product to LoanAccount, so
     * getActionsForAccount must offer them only for loans. Recharge goes through destination
     * products, like the pager's refill.
     */
    private fun onQuickSettingsClicked(action: QuickAction) {
        val product = currentProduct ?: return
        when (action) {
            QuickAction.RECHARGE -> {
                homeViewModel.getDestinationProducts(ActionItem.Refill(product))
            }

            QuickAction.TOP_UP -> {
                homeNavigator.openRecharge(product)
            }

            QuickAction.MAKE_LOAN_PAYMENT -> {
                homeNavigator.openMakeLoanPayment(product as LoanAccount)
            }

            QuickAction.GRAPH -> {
                onGraphClicked(product)
            }

            QuickAction.LIMITS -> {
                homeNavigator.openProductLimits(product)
            }

            QuickAction.DOWNLOAD_STATEMENT -> {
                onDownloadStatement(product)
            }

            QuickAction.REQUISITES -> {
                productsAnalytics.openDetailsFromSettings(product)
                if (product is CardEntity) {
                    homeViewModel.onGetCardDetailsClicked(product)
                } else {
                    homeNavigator.openProductDetails(product)
                }
            }

            QuickAction.CHANGE_CARD_NAME -> homeNavigator.openRenameProduct(product)

            QuickAction.LOAN_DEFERRAL -> {
                homeNavigator.openLoanDeferral((product as LoanAccount).iban)
            }

            QuickAction.GET_CERTIFICATE -> {
                openCertificate(product)
            }

            QuickAction.BLOCK -> {
                showBlockDialog(product)
            }

            QuickAction.CHANGE_PIN_CODE -> {
                changePinCode(product)
            }

            QuickAction.CREDIT_DETAILS, QuickAction.ACCOUNT_DETAILS -> {
                openDetailsPage(product)
            }

            else -> Unit
        }
    }

    /**
     * Loans and prepayment accounts open their certificate at once. Other products first ask
     * whether a statement is wanted, and the answer comes back in onCertificateSelected.
     */
    private fun openCertificate(product: Product) {
        if (product is LoanAccount || product is PrepaymentAccount) {
            homeNavigator.openCertificate(product)
        } else {
            showDownloadCertificateType()
        }
    }

    private fun showDownloadCertificateType() {
        val dialogFragment = HowDownloadCertificateBottomSheetFragment.newInstance()
        dialogFragment.show(childFragmentManager, dialogFragment.tag)
    }

    /**
     * Uses the product that is current when the answer arrives.
     */
    override fun onCertificateSelected(isStatement: Boolean) {
        val product = currentProduct ?: return

        homeNavigator.openCertificate(product,isStatement)
    }

    private fun onDownloadStatement(product: Product) {
        productsAnalytics.downloadStatement(product)
        homeNavigator.openDownloadStatement(product)
    }

    private fun openGPayAction() {
        val sheet = GPayCardBottomSheetFragment()
        sheet.show(childFragmentManager, sheet.tag)
    }

    /**
     * Default-product switches: checking opens the use-on-main confirmation, and unchecking opens
     * the change-main-product dialog, whose positive answer loads the products to choose a new
     * default from. The `?: return` inside the argument leaves the whole method when no product is
     * set. The temporary block switch requires a card.
     */
    override fun onSwitchChecked(item: SettingsItem, checked: Boolean) {
        when (item.action) {
            AccountOperation.USE_ACCOUNT_BY_DEFAULT,
            AccountOperation.USE_CARD_BY_DEFAULT,
            -> {
                if (checked) {
                    homeNavigator.showUseOnMainDialog(
                        requestKey = "REQUEST_CODE_USE_ON_MAIN",
                        params = UseOnMainDialogParams(currentProduct ?: return),
                        isCard = item.action == AccountOperation.USE_CARD_BY_DEFAULT,
                    )
                } else {
                    homeNavigator.showChangeMainProductDialog(
                        requestKey = "REQUEST_CODE_CHANGE_MAIN_PRODUCT_DIALOG",
                    )
                }
            }

            AccountOperation.TEMPORARY_BLOCK -> {
                onTemporaryBlockChecked((currentProduct ?: return) as CardEntity)
            }
            else -> Unit
        }
    }

    /**
     * Maps settings rows to screens and dialogs. Repayment rows first ask cardDetailsViewModel for
     * repayment data, which comes back in handleOnRepaymentRequested. The default and temporary
     * block switches are handled in onSwitchChecked instead.
     */
    override fun onSettingsItemClicked(item: SettingsItem) {
        val product = currentProduct ?: return
        when (item.action) {
            AccountOperation.CHANGE_ACCOUNT_NAME,
            AccountOperation.CHANGE_CARD_NAME,
            AccountOperation.CHANGE_LOAN_NAME,
            AccountOperation.CHANGE_DEPOSIT_NAME-> homeNavigator.openRenameProduct(product)
            AccountOperation.CHANGE_PIN_CODE -> changePinCode(product)
            AccountOperation.BLOCK -> showBlockDialog(product)
            AccountOperation.CARD_DETAILS,
            AccountOperation.CREDIT_CARD_DETAILS,
            AccountOperation.CURRENT_ACCOUNT_DETAILS,
            AccountOperation.PREPAYMENT_DETAILS,
            AccountOperation.CREDIT_DETAILS,
            AccountOperation.CARD_ACCOUNT_DETAILS,
            AccountOperation.DEPOSIT_DETAILS -> openDetailsPage(product)
            AccountOperation.REISSUE_CARD -> showReissueCardDialog(product)
            AccountOperation.RELEASE_ADDITIONAL_CARD -> {
                productsAnalytics.orderSecondaryCard(product)
                homeNavigator.openReleaseAdditionalCard()
            }
            AccountOperation.ORDER_PLASTIC_CARD -> orderPlasticCard(product)
            AccountOperation.GET_CERTIFICATE -> openCertificate(product)
            AccountOperation.PARTIAL_WITHDRAW -> {
                depositAnalytics.openPartialWithdrawalFromSettings()
                homeNavigator.openWithdrawFromDeposit(product as? DepositAccount ?: return)
            }
            AccountOperation.EARLY_REPAYMENT,
            AccountOperation.PARTIAL_REPAYMENT,
            AccountOperation.FULL_REPAYMENT -> {
                // The shadowing cast means a repayment row must belong to a loan.
                val product = product as LoanAccount
                cardDetailsViewModel.onRepaymentClicked(product.contractNumber, product.iban)
            }
            AccountOperation.ACTIVATE_CREDIT,
            AccountOperation.ACTIVATE_CARD_CREDIT,
            AccountOperation.ACTIVATE_CASH_CREDIT -> homeViewModel.onActivateCreditClicked()
            AccountOperation.TAKE_NEW_CREDIT -> {
                accountsAnalytics.getCredit()
                startActivity(AuthorizedWebPage.intent(requireContext(), Urls.OPEN_CREDIT_WEB_PAGE()))
            }
            AccountOperation.DOWNLOAD_STATEMENT -> {
                productsAnalytics.downloadStatement(product)
                homeNavigator.openDownloadStatement(product)
            }
            AccountOperation.LIMITS -> homeNavigator.openProductLimits(product)
            AccountOperation.CLOSE_CARD,
            AccountOperation.CLOSE_ACCOUNT,
            AccountOperation.CLOSE_DEPOSIT -> homeViewModel.onCloseCardClicked()
            AccountOperation.PAYMENT_SCHEDULE -> onGraphClicked(product)
            AccountOperation.LOAN_DEFERRAL -> homeNavigator.openLoanDeferral((product as LoanAccount).iban)
            AccountOperation.RECHARGE -> homeViewModel.getDestinationProducts(ActionItem.Refill(product))
            AccountOperation.OPEN_CHILD_CARD -> OrderProductActivity.intentToReissueCard(
                requireContext(),
                null,
                ProductType.CHILD_CARD
            ).let(::startActivity)
            AccountOperation.ENABLE_NFC,
            AccountOperation.TEMPORARY_BLOCK,
            AccountOperation.DELETE_CARD,
            AccountOperation.DEBITING_FROM_ACCOUNT,
            AccountOperation.REPAYMENT_DATE,
            AccountOperation.USE_CARD_BY_DEFAULT,
            AccountOperation.USE_ACCOUNT_BY_DEFAULT,
            null -> Unit
        }
    }

    override fun onSoloWidgetClicked(item: SoloCardWidgetData) = homeNavigator.openSoloCardDetails(item)
    override fun onSoloWidgetErrorClicked() = homeViewModel.refreshSoloWidget()
    /**
     * Opens the lounge only after its widget has loaded successfully.
     */
    override fun onPremierLoungeClicked() {
        val product = currentProduct ?: return
        if (homeViewModel.loungeWidget.value !is Resource.Success) return
        homeNavigator.openPremierLounge(product)
    }

    override fun onPremierLoungeErrorClicked() = homeViewModel.refreshLoungeWidget()

    /**
     * Maps the deep link sub-path to an action, and unknown values are ignored. Both "gpay" and
     * "samsung-pay" ask the view model to pick a card, which comes back in
     * handleDigitalWalletCard.
     */
    override fun onClickDeepLink(subParam: String, query: String) {
        when (subParam) {
            "talkin" -> homeNavigator.openChat()
            "receive-loan" -> homeNavigator.openLoan()
            "receive-auto-loan" -> homeNavigator.openAutoLoan()
            "inbox-push" -> homeNavigator.openNotifications()
            "error_dialog" -> showDeeplinkErrorDialog(query)
            "gpay" -> navigateToGpay(query)
            "samsung-pay" -> homeViewModel.onShouldSelectDigitalWalletCard()
            "solo" -> navigateToSoloWidget(query)
        }
    }

    /**
     * "open" starts ordering a solo card. Any other query is stored as deeplinkSoloCurrency for
     * the error dialog and passed to the view model to select the solo card.
     */
    @Suppress("DEPRECATION")
    private fun navigateToSoloWidget(query: String) {
        if (query == "open") {
            homeViewModel.onSoloCardOpenSelect()
            return
        }
        deeplinkSoloCurrency = query
        homeViewModel.onSoloCardSelect(query)
    }

    /**
     * Starts the order flow for a new solo card with no source card.
     */
    private fun openSoloCard() {
        OrderProductActivity.intentToReissueCard(requireContext(), null, ProductType.SOLO_CARD)
            .let(::startActivity)
    }

    /**
     * The query "info" arms the product tour; any other value goes straight to the wallet button
     * once a card is selected.
     */
    private fun navigateToGpay(action: String) {
        if (context == null) return
        gpayProductTour.showTour = action == "info"
        homeViewModel.onShouldSelectDigitalWalletCard()
    }

    private fun showBlockDialog(product: Product) {
        homeNavigator.showBlockCardDialog(REQUEST_CODE_BLOCK_CARD_DIALOG, product)
    }

    private fun openDetailsPage(product: Product) {
        productsAnalytics.openDetailsFromSettings(product)
        homeNavigator.openProductDetails(product)
    }

    /**
     * Downloads a loan's payment schedule. The cast requires a loan, and a missing branch or
     * contract id stops silently. The download runs inside the storage permission check and
     * finishes in handleOpenScheduleEvent.
     */
    @Suppress("unused")
    private fun onGraphClicked(product: Product) {
        creditAnalytics.showPaymentScheduleFromQuickSettings()
        product as LoanAccount
        val iban = product.iban
        val branchId = product.branchId ?: return
        val contractId = product.contractId ?: return
        checkStoragePermissions {
            cardDetailsViewModel.downloadPaymentSchedule(iban, branchId, contractId)
        }
    }

    /**
     * Credit-debit, solo or blue, and child cards get the reissue confirmation. Other cards get
     * the deprecated-reissue dialog, whose positive answer opens the product list for that card.
     */
    private fun showReissueCardDialog(product: Product) {
        product as CardEntity
        if (product.isCreditDebitCard || product.isSoloOrBlueCard || product.isChildCard) {
            homeNavigator.showConfirmReissueCardDialog(
                requestKey = REQUEST_CODE_CONFIRM_REISSUE_CARD_DIALOG,
                params = ConfirmReissueCardDialogParams(product)
            )
        } else {
            homeNavigator.showReissueCardDeprecatedDialog(
                requestKey = REQUEST_CODE_REISSUE_CARD_DEPRECATED,
                params = ReissueCardDeprecatedDialogParams(product)
            )
        }
    }

    private fun orderPlasticCard(product: Product) {
        openOrderPlasticCard(product as CardEntity)
    }

    /**
     * For the temporary block switch, a BLOCKED card offers unblocking, an OPEN card offers a
     * temporary block, and any other state only shows a toast.
     */
    private fun onTemporaryBlockChecked(card: CardEntity) {
        when (card.cardState) {
            CardState.BLOCKED -> showActivateCardDialog(card)
            CardState.OPEN -> showTemporaryBlockDialog(card)
            else -> requireContext().showToast(R.string.operation_on_this_card_is_not_possible)
        }
    }

    /**
     * A child profile cannot unblock its own blocked child card; no dialog opens in that case.
     */
    private fun showActivateCardDialog(card: CardEntity) {
        if (
            card.cardState == CardState.BLOCKED &&
            ProfileStorage.isChild() &&
            card.isChildCard
        ) {
            return
        }
        homeNavigator.showUnblockCardDialog(
            requestKey = REQUEST_CODE_UNBLOCK_CARD,
            params = UnblockCardDialogParams(card)
        )
    }

    private fun showTemporaryBlockDialog(cardEntity: CardEntity) {
        homeNavigator.showTemporaryBlockCardDialog(
            requestKey = REQUEST_CODE_TEMPORARY_BLOCK_CARD,
            params = TemporaryBlockCardDialogParams(cardEntity)
        )
    }

    /**
     * With showMore, the push opens in a bottom sheet whose result returns through
     * onResultBottomSheet; otherwise its link is opened directly.
     */
    override fun onSmartPushClicked(smartPush: SmartPush, showMore: Boolean) {
        if (showMore) {
            SmartPushBottomSheetFragment.getInstance(smartPush).run {
                show(childFragmentManager, "tag_dialog")
                setOnResultClickListener(this@HomeFragment)
            }
        } else {
            invokeSmartPushClick(smartPush)
        }
    }

    override fun onRejectSmartPush(smartPushId: String) {
        showRejectAlert(smartPushId)
    }

    override fun onResultBottomSheet(smartPush: SmartPush) {
        invokeSmartPushClick(smartPush)
    }

    /**
     * Asks for confirmation before rejecting the money request; only the yes button calls the view
     * model.
     */
    private fun showRejectAlert(smartPushId: String) {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(getString(R.string.reject_request))
            .setMessage(getString(R.string.reject_request_money))
            .setNegativeButton(getString(R.string.no)) { dialogInterface, _ ->
                dialogInterface.dismiss()
            }
            .setPositiveButton(getString(R.string.yes)) { dialogInterface, _ ->
                homeViewModel.rejectSmartPush(smartPushId)
                dialogInterface.dismiss()
            }
            .show()
    }

    /**
     * Split bill links are URL-decoded and get a smartPushId query parameter appended, so a link
     * with query a=1 becomes one with a=1&smartPushId=<id>. Other links are used as they are. The
     * navigation extra goes along to DeepLinkActivity.
     */
    private fun invokeSmartPushClick(smartPush: SmartPush) {
        val link = if (smartPush.smartPushType == "SPLIT_BILL") {
            Uri.parse(Uri.decode(smartPush.link))
                .buildUpon()
                .appendQueryParameter("smartPushId", smartPush.smartPushId)
                .build()
                .toString()
        } else {
            smartPush.link
        }
        Intent(context, DeepLinkActivity::class.java).run {
            data = Uri.parse(link)
            putExtra("navigation", smartPush.navigation)
            startActivity(this)
        }
    }

    /**
     * Opens a confirmation dialog; its positive answer, handled in handleAlertListeners, blocks
     * the phone through the view model.
     */
    override fun onBlockUser(phone: String, smartPushId: String) {
        homeNavigator.showBlockKUserDialog(
            requestKey = REQUEST_CODE_BLOCK_USER_DIALOG,
            params = BlockUserDialogParams(phone, smartPushId)
        )
    }

    /**
     * The push is removed only from the callback of the more dialog.
     */
    override fun onRemoveSmartPush(smartPushId: String) {
        homeNavigator.showSmartPushMoreDialog {
            homeViewModel.removeSmartPush(smartPushId)
        }
    }

    /**
     * Simple and black-card data select the card's first account. Multi-card data opens an account
     * picker that answers in onMultiCardAccountSelected. A card without accounts does nothing.
     */
    internal fun openCardAccount() {
        val currentProductData = binding.pager.currentProductData
        if (
            currentProductData is ProductData.Simple ||
            currentProductData is ProductData.BlackCard
        ) {
            val product = (currentProductData?.product as? CardEntity)
            val defaultAccount = product?.accounts?.firstOrNull() ?: return
            homeViewModel.onClickProductSelect(defaultAccount.productId.orEmpty())
        } else if (currentProductData is ProductData.MultiCard){
            MainProductMultiCardAccountsBottomDialogFragment.create(
                currentProductData.product.productId.orEmpty(),
                currentProductData.currentAccount.productId.orEmpty()
            ).show(childFragmentManager, null)
        }
    }

    /**
     * For a split bill: when the check returns true, the blocked-request dialog shows; otherwise
     * split bill opens.
     */
    private fun handleCheckBlockUser(result: Resource<Boolean>) {
        loader.showOrHide(result is Resource.Loading)
        if (result is Resource.Error) {
            showError(result.exception)
        } else if (result is Resource.Success) {
            if (result.data) {
                homeNavigator.showUserBlockedSplitBillRequestDialog()
            } else {
                homeNavigator.openSplitBill()
            }
        }
    }

    /**
     * Opens repayment only if the current product is still a loan when the data arrives.
     */
    private fun handleOnRepaymentRequested(resource: Resource<RepaymentData>) {
        loader.showOrHide(resource is Resource.Loading)
        if (resource is Resource.Error) {
            showError(resource.exception)
        } else if (resource is Resource.Success) {
            val product = currentProduct.takeIf { it as? LoanAccount != null } ?: return
            homeNavigator.openRepayment(product as LoanAccount, resource.data)
        }
    }

    /**
     * On success, opens the schedule PDF from the returned string; on error, shows a short toast.
     */
    private fun handleOpenScheduleEvent(resource: Resource<String>) {
        loader.showOrHide(resource is Resource.Loading)
        if (resource is Resource.Success) {
            homeNavigator.openPdf(resource.data)
        } else if (resource is Resource.Error) {
            requireContext().showToast(R.string.error_pdf_forming)
        }
    }

    /**
     * Success moves the pager to the right page and logs the success; an error shows a dialog with
     * the deep link currency and logs the failure.
     */
    @Suppress("DEPRECATION")
    private fun handleSoloCard(resource: Resource<Unit>) {
        if (resource is Resource.Success) {
            binding.pager.toRightPage()
            homePageAnalytics.onDeepLinkSoloWidgetSuccess()
            issueCardAnalytics.onSoloWidgetOpenSuccess()
        } else if (resource is Resource.Error) {
            homeNavigator.showDeeplinkSoloWidgetErrorDialog(resource.exception, deeplinkSoloCurrency)
            homePageAnalytics.onDeepLinkSoloWidgetFail()
            issueCardAnalytics.onSoloWidgetOpenFailure()
        }
    }

    /**
     * Success starts the tour on the left page or jumps to the wallet button on the right page,
     * each told whether a PIN is set. An error shows the no-card-to-add dialog.
     */
    private fun handleDigitalWalletCard(resource: Resource<CardEntity>) {
        if (resource is Resource.Success) {
            // An unknown PIN state counts as set
            val isPinSet = resource.data.isPinSet != false
            if (gpayProductTour.showTour) {
                navigateToGpayTour(isPinSet)
            } else {
                navigateToDigitalWalletButton(isPinSet)
            }
        } else if (resource is Resource.Error) {
            homeNavigator.showNoCardToAddGpayDialog()
        }
    }

    /**
     * The close-account screens take a callback that shows the refresh indicator and reloads. The
     * error dialog uses the same message for its title and its description.
     */
    private fun handleOpenCloseCard(action: OpenCloseCardAction) {
        if (action is OpenCloseCardAction.OpenCloseCard) {
            homeNavigator.openCloseCardScreen(
                action.productId,
                action.externalId,
                action.accountId
            )
        } else if (action is OpenCloseCardAction.CloseCurrentAccount) {
            homeNavigator.openCloseCurrentAccountScreen(
                action.productId,
                action.accountNumber,
                action.currency,
                action.closeAccountType
            ) {
                binding.swipeRefresh.isRefreshing = true
                refreshData()
            }
        } else if (action is OpenCloseCardAction.CloseDepositAccount) {
            homeNavigator.openCloseDepositAccount(
                action.iban,
                action.currency,
                action.closeAccountType
            ) {
                binding.swipeRefresh.isRefreshing = true
                refreshData()
            }
        } else if (action is OpenCloseCardAction.ShowErrorDialog) {
            context?.let { ctx ->
                ForteAlertDialog.Companion.Builder(ctx, parentFragmentManager)
                    .setTitle(action.message.getString(ctx))
                    .setDescription(action.message.getString(ctx))
                    .setPositiveButton(R.string.ok)
                    .show()
            }
        }
    }

    /**
     * Stores the latest product list and refreshes the commission button with it.
     */
    private fun handleProducts(result: State<Products>) {
        when (result) {
            is State.Failure -> showError(result.exception)
            is State.Data -> {
                this.products = result.data
                bindServiceCommission(result.data, currentProduct)
            }
        }
    }

    /**
     * Moves to the left page first, so the tour can point at the product card, the action button
     * and the Google Pay button.
     */
    private fun navigateToGpayTour(isPinSet: Boolean) {
        binding.pager.toLeftPage()
        gpayProductTour.setTourViews(
            binding.pager.getProductView(),
            binding.newCard,
            binding.addToGooglePayButton.root
        )
        gpayProductTour.startTour(isPinSet)
    }

    /**
     * The right page holds the wallet views; when no PIN is set, the no-PIN dialog is shown as
     * well.
     */
    private fun navigateToDigitalWalletButton(isPinSet: Boolean) {
        binding.pager.toRightPage()
        if (!isPinSet) {
            homeNavigator.showNoPinDialog()
        }
    }

    /**
     * The chosen pickup method comes back in onPickUpMethodSelected or onCourierMethodSelected.
     */
    private fun openOrderPlasticCard(selectedProduct: CardEntity) {
        val dialog = ChoosePickUpMethodFragment.newInstance(selectedProduct)
        dialog.show(childFragmentManager, dialog.tag)
    }

    /**
     * Pickup at an office leads to the delivery address page with TO_OFFICE.
     */
    override fun onPickUpMethodSelected(card: CardEntity) {
        homeNavigator.openDeliveryAddressPage(
            DeliveryType.TO_OFFICE,
            card
        )
    }

    /**
     * Courier delivery leads to the same page with TO_HOME.
     */
    override fun onCourierMethodSelected(card: CardEntity) {
        homeNavigator.openDeliveryAddressPage(
            DeliveryType.TO_HOME,
            card
        )
    }

    /**
     * A non-card product, or a card with unknown PIN state, counts as having a PIN and opens PIN
     * change. A card with isPinSet false goes to the set-PIN flow instead.
     */
    private fun changePinCode(product: Product) {
        val isPinSet = (product as? CardEntity)?.isPinSet ?: true
        if (isPinSet) {
            productsAnalytics.changePinCodeFromSettings(product)
            homeNavigator.openChangePinCode(product)
        } else {
            startActivity(ActivateCardActivity.intentToSetPin(requireContext(), product))
        }
    }

    override fun onAddGpayClick(isPinSet: Boolean) {
        navigateToDigitalWalletButton(isPinSet)
    }

    override fun onSwipePage() {
        binding.pager.toRightPage()
    }

    /**
     * A partial change with the push as payload rebinds only that row.
     */
    override fun onNotifySmartPushItemChangeRequested(position: Int, push: SmartPush) {
        transactionsPagedAdapter.notifyItemChanged(position, push)
    }

    /**
     * Switches a black card's transaction list to the chosen account type; non-card products are
     * ignored.
     */
    override fun onSwitchTransactionType(cardType: CardAccountType) {
        val product = currentProduct as? CardEntity ?: return
        homeViewModel.changeBlackCardTransactionState(product, cardType)
    }

    /**
     * Loans get no transaction details screen from here.
     */
    override fun onTransactionClicked(transaction: Transaction) {
        currentProduct?.takeIf { it !is LoanAccount }?.let {
            homeNavigator.openTransactionDetails(it, transaction)
        }
    }

    override fun onPeriodClicked() {
        currentProduct?.let {
            homeNavigator.openTransactionPeriod(it)
        }
    }

    private fun openLoans(openLoansDTO: OpenLoansDTO) {
        startActivity(
            LoansOverviewActivity.intent(
                requireContext(),
                openLoansDTO.cardExternalId,
                openLoansDTO.accountNumber
            )
        )
    }

    /**
     * Opens the bonus overview directly on its settings screen through a deep link URI.
     */
    override fun onSelectBonusClicked() {
        BonusOverviewActivity.start(
            requireContext(),
            Uri.parse("forteapp://bonus?screen=settings")
        )
    }

    // GPay
    private fun walletCreated(result: Boolean) {
        // createWalletEvent reports the outcome of wallet creation; on success, provisioning
        // starts again from getWalletId.
        if (result) {
            getWalletId()
        }
    }

    /**
     * First step of push provisioning: stores the active wallet id and continues to getHardwareId.
     * For the status code checked below, a wallet is created first; any other error, a
     * cancellation or a failure is only logged, and the flow stops.
     */
    private fun getWalletId() {
        tapAndPayClient.activeWalletId
            .addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    val walletId = task.result
                    opcHelper.walletId = walletId
                    getHardwareId()
                } else {
                    val statusCode = (task.exception as? ApiException)?.statusCode
                    // 15002: no active wallet yet
                    if (statusCode == 15002) {
                        createWallet()
                    } else {
                        Timber.e(IllegalStateException("getActiveWalletId error code =$statusCode"))
                    }
                }
            }
            .addOnCanceledListener {
                Timber.e(IllegalStateException("getActiveWalletId canceled"))
            }
            .addOnFailureListener { e ->
                Timber.e(IllegalStateException("getActiveWalletId error: ${e.message}"))
            }
    }

    /**
     * Opens Google Pay's wallet creation; walletCreated continues the flow when createWalletEvent
     * reports success.
     */
    private fun createWallet() {
        tapAndPayClient.createWallet(requireActivity(), REQUEST_CREATE_WALLET)
    }

    /**
     * Second step: stores the stable hardware id and asks MainViewModel.googleProvision for the
     * card's OPC, using the product, hardware and wallet ids. The answer arrives in
     * handleGoogleProvision. On failure the id is cleared and nothing is requested.
     */
    private fun getHardwareId() {
        tapAndPayClient.stableHardwareId
            .addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    val hardwareId = task.result
                    opcHelper.hardwareId = hardwareId
                    val productId = currentProduct?.productId ?: return@addOnCompleteListener
                    mainViewModel.googleProvision(
                        productId,
                        opcHelper.hardwareId,
                        opcHelper.walletId
                    )
                } else {
                    opcHelper.hardwareId = ""
                }
            }
            .addOnCanceledListener {
                Timber.e(IllegalStateException("getStableHardwareId canceled"))
            }
            .addOnFailureListener { e ->
                Timber.e(IllegalStateException("getStableHardwareId error: ${e.message}"))
            }
    }

    /**
     * Asks Google Pay to make the matched token the default for its token service provider.
     */
    override fun onSetDefaultSelected(isDebitSelected: Boolean) {
        tapAndPayClient.requestSelectToken(
            requireActivity(),
            opcHelper.tokenId,
            opcHelper.tokenServiceProviderInt,
            REQUEST_CODE_SELECT_TOKEN
        )
    }

    /**
     * Asks Google Pay to delete the matched token; the change then comes back through the
     * data-changed listener.
     */
    override fun onDeleteSelected() {
        tapAndPayClient.requestDeleteToken(
            requireActivity(),
            opcHelper.tokenId,
            opcHelper.tokenServiceProviderInt,
            REQUEST_CODE_DELETE_TOKEN
        )
    }

    /**
     * Maps the status callback onto a stored SamsungPayStatus name. For status 1, only the two
     * listed errorReason values change the stored status; others leave the previous one. Success
     * always continues to getDigitalWalletToken, while failure stores NOT_SUPPORTED and stops.
     */
    private fun getSamsungPayStatus() {
        val listener = object : StatusListener {
            override fun onSuccess(status: Int, bundle: Bundle) {
                // status: 0 not supported, 1 not ready, 2 ready
                when (status) {
                    0 -> {
                        samsungPayHelper.setSamsungPayStatus(SamsungPayStatus.NOT_SUPPORTED.name)
                    }

                    1 -> {
                        when (bundle.getInt("errorReason")) {
                            -356 -> {
                                samsungPayHelper.setSamsungPayStatus(
                                    SamsungPayStatus.SETUP_NOT_COMPLETED.name
                                )
                            }

                            -357 -> {
                                samsungPayHelper.setSamsungPayStatus(
                                    SamsungPayStatus.APP_NEED_TO_UPDATE.name
                                )
                            }
                        }
                    }

                    2 -> {
                        samsungPayHelper.setSamsungPayStatus(SamsungPayStatus.READY.name)
                    }
                }
                getDigitalWalletToken()
            }

            override fun onFail(errorCode: Int, bundle: Bundle) {
                Timber.v("getSamsungPayStatus: onFail callback is called, i=$errorCode,bundle:$bundle")
                samsungPayHelper.setSamsungPayStatus(SamsungPayStatus.NOT_SUPPORTED.name)
            }
        }
        samsungPay.getSamsungPayStatus(listener)
    }

    /**
     * Adds the card to Samsung Pay with the server payload, and the loader is hidden on every
     * path. Visa and Mastercard map to the brand codes "VI" and "MC". Success hides the Samsung
     * button, and failure logs the error details.
     */
    private fun addCardToSamsungPay(tokenData: String) {
        loader.showOrHide(true)

        val cardInfo = Bundle()
        cardInfo.putString("provisionPayload", tokenData)
        // Only VISA and Mastercard cards go on to addCard. A non-card product or any other payment
        // system hides the loader again and returns here.
        val paymentSystem = when (((currentProduct as? CardEntity)?.paymentSystem)) {
            PaymentSystem.VISA -> "VI"
            PaymentSystem.MASTER_CARD -> "MC"
            else -> {
                loader.showOrHide(false)
                return
            }
        }

        val addCardInfo = AddCardInfo("PAYMENT", paymentSystem, cardInfo)

        val listener = object : AddCardListener {
            override fun onSuccess(status: Int, cardInfo: Card) {
                loader.showOrHide(false)
                binding.addToSamsungPayButton.root.hide()
            }

            override fun onFail(errorCode: Int, errorData: Bundle) {
                loader.showOrHide(false)
                Timber.v("AddCard ErrorCode:$errorCode ErrorCodeName:${SamsungPayErrorCode.getErrorCodeName(errorCode)}")
                logExtraSamsungPayError(errorData)
            }

            override fun onProgress(curCnt: Int, totalCnt: Int, bundleData: Bundle) {
                Timber.v("doAddCard onProgress : $curCnt / $totalCnt")
            }
        }
        cardManager.addCard(addCardInfo, listener)
    }

    /**
     * Clears the active flag before listing, so a card absent from Samsung Pay shows the add
     * button. A card matches when the last four masked PAN digits equal its last4Fpan; with
     * several matches, the last one sets the flag. Rebinds only while the view exists.
     */
    private fun getAllCardsFromSamsungPay() {
        samsungPayHelper.setActiveCardStatus(false)
        val listener = object : GetCardListener {
            override fun onSuccess(cards: List<Card>) {
                for (card in cards) {
                    if ((currentProduct as? CardEntity)?.maskedCardPan?.takeLast(4) ==
                        card.cardInfo.getString("last4Fpan")
                    ) {
                        samsungPayHelper.setActiveCardStatus(card.cardStatus == "ACTIVE")
                    }
                }
                homeViewModel.checkShouldSelectCardForSamsungPay(cards)

                if (view != null)
                    currentProduct?.let { bindActivation(it) }
            }

            override fun onFail(errorCode: Int, errorData: Bundle) {
                Timber.v("getAllCards ErrorCode:$errorCode ErrorCodeName:${SamsungPayErrorCode.getErrorCodeName(errorCode)}")
                logExtraSamsungPayError(errorData)
            }
        }
        cardManager.getAllCards(null, listener)
    }

    /**
     * Asks Samsung Pay for the device and wallet user ids. Only when both ids and the product id
     * are non-empty does the view model fetch the payload, which payloadForSamsungPay then
     * delivers to addCardToSamsungPay.
     */
    private fun getSamsungPayWalletInfo() {
        loader.showOrHide(true)
        val walletInfoListener = object : StatusListener {
            override fun onSuccess(status: Int, walletData: Bundle) {
                loader.showOrHide(false)
                val deviceId = walletData.getString("deviceId")
                val walletUserId = walletData.getString("walletUserId")
                val productId = currentProduct?.productId
                if (productId?.isNotEmpty() == true && !deviceId.isNullOrEmpty() && !walletUserId.isNullOrEmpty()) {
                    homeViewModel.getPayloadForSamsungPay(productId, deviceId, walletUserId)
                }
            }

            override fun onFail(errorCode: Int, errorData: Bundle) {
                loader.showOrHide(false)
                Timber.v("getWalletInfo ErrorCode:$errorCode ErrorCodeName:${SamsungPayErrorCode.getErrorCodeName(errorCode)}")
                logExtraSamsungPayError(errorData)
            }
        }
        samsungPay.getWalletInfo(
            listOf(
                "deviceId",
                "walletUserId"
            ), walletInfoListener
        )
    }

    /**
     * Logs each key of the error bundle: the reason code by name, the reason message as text, and
     * a fixed message for any other key.
     */
    private fun logExtraSamsungPayError(errorData: Bundle) {
        for (key in errorData.keySet()) {
            when {
                key.equals("errorReason", true) -> {
                    val errorReasonCode = errorData.getInt(key)
                    val extraErrorReason = SamsungPayErrorCode.getErrorCodeName(errorReasonCode)
                    Timber.v("Extra error reason: $extraErrorReason")
                }
                key.equals("errorReasonMessage", true) -> {
                    val extraErrorMessage = errorData.getString(key)
                    Timber.v("Extra error reason message: $extraErrorMessage")
                }
                else -> {
                    Timber.v("Error data bundle null")
                }
            }
        }
    }

    /**
     * Marks the partner service as app-to-app; both samsungPay and cardManager use this bundle.
     */
    private fun getBundleInfoForSamsungPay(): Bundle {
        val spayInfo = Bundle()
        spayInfo.putString(
            "PartnerServiceType",
            SpaySdk.ServiceType.APP2APP.toString()
        )
        return spayInfo
    }

    /**
     * Subscribes the dialog answers by request key, with this fragment as lifecycle owner. Dialogs
     * built directly on the parent fragment manager are subscribed there; the others are
     * subscribed on the child manager, which homeNavigator was constructed with. A key subscribed
     * on the wrong manager never receives its answer.
     */
    private fun handleAlertListeners() {
        ForteAlertDialog.subscribeListeners(
            parentFragmentManager,
            this,
            requestCode = "REQUEST_CODE_INSTALL_GPAY_DIALOG",
            positiveButtonListener = {
                context?.let { it.navigateToInstallApp(GooglePayPackageName) }
            }
        )

        ForteAlertDialog.subscribeListeners(
            parentFragmentManager,
            this,
            requestCode = "REQUEST_CODE_RESUME_LOAD_DIALOG",
            positiveButtonListener = {
                (homeViewModel.blackLoanResumeDialogEvent.value as TakeLoanEvent.ResumeLoan?)?.let {
                    resumeLoanRequestProcess(it)
                }
            },
            negativeButtonListener = {
                homeViewModel.cancelForteBlackLoan()
            }
        )
        ForteAlertDialog.subscribeListeners(
            parentFragmentManager,
            this,
            requestCode = "REQUEST_CODE_LOAN_REQUEST_DIALOG",
            positiveButtonListener = {
                homeViewModel.refreshLoanInfo()
            }
        )

        ForteAlertDialog.subscribeListeners<BlockUserDialogParams>(
            childFragmentManager,
            this,
            requestCode = "REQUEST_CODE_BLOCK_USER_DIALOG",
            positiveButtonListener = { extraParams ->
                extraParams?.let {
                    homeViewModel.blockUser(it.phone, it.smartPushId)
                }
            }
        )

        ForteAlertDialog.subscribeListeners(
            childFragmentManager,
            this,
            requestCode = "REQUEST_CODE_CHANGE_MAIN_PRODUCT_DIALOG",
            positiveButtonListener = {
                cardDetailsViewModel.getProductsForDefaultAccount()
            }
        )

        ForteAlertDialog.subscribeListeners<BlockCardDialogParams>(
            childFragmentManager,
            this,
            requestCode = "REQUEST_CODE_BLOCK_CARD_DIALOG",
            positiveButtonListener = { extraParams ->
                extraParams?.let {
                    // The BLOCKED reason is logged as a temporary block and other reasons as a
                    // permanent block; both go to blockCard with the chosen reason.
                    val cardEntity = it.product as CardEntity
                    when (it.reason) {
                        CardBlockingReason.BLOCKED -> productsAnalytics.temporaryBlockCardFromSettings(cardEntity)
                        else -> productsAnalytics.blockCardFromSettings(cardEntity)
                    }
                    cardDetailsViewModel.blockCard(cardEntity.productId, it.reason)
                }
            }
        )

        ForteAlertDialog.subscribeListeners<ConfirmReissueCardDialogParams>(
            childFragmentManager,
            this,
            requestCode = "REQUEST_CODE_CONFIRM_REISSUE_CARD_DIALOG",
            positiveButtonListener = { extraParams ->
                extraParams?.let {
                    productsAnalytics.reissueCardFromSettings(it.card)
                    homeNavigator.openReissueCard(it.card)
                }
            }
        )

        ForteAlertDialog.subscribeListeners<PlasticCardDestDialogParams>(
            childFragmentManager,
            this,
            requestCode = "REQUEST_CODE_PLASTIC_CARD_DEST",
            positiveButtonListener = { extraParams ->
                extraParams?.let {
                    // The positive answer means delivery to an office and the negative answer
                    // delivery to home.
                    homeNavigator.openDeliveryAddressPage(DeliveryType.TO_OFFICE, it.card)
                }
            },
            negativeButtonListener = { extraParams ->
                extraParams?.let {
                    homeNavigator.openDeliveryAddressPage(DeliveryType.TO_HOME, it.card)
                }
            }
        )

        ForteAlertDialog.subscribeListeners<ReissueCardDeprecatedDialogParams>(
            childFragmentManager,
            this,
            requestCode = "REQUEST_CODE_REISSUE_CARD_DEPRECATED",
            positiveButtonListener = { extraParams ->
                extraParams?.let {
                    // Opens the product list aimed at this card.
                    homeNavigator.openProducts(true, it.card.productId)
                }
            }
        )

        ForteAlertDialog.subscribeListeners<TemporaryBlockCardDialogParams>(
            childFragmentManager,
            this,
            requestCode = "REQUEST_CODE_TEMPORARY_BLOCK_CARD",
            positiveButtonListener = { extraParams ->
                extraParams?.let {
                    productsAnalytics.temporaryBlockCardFromQuickSettings(it.card)
                    // A temporary block is blockCard with the BLOCKED reason, the same reason the
                    // block dialog logs as temporary.
                    cardDetailsViewModel.blockCard(it.card.productId, CardBlockingReason.BLOCKED)
                }
            }
        )

        ForteAlertDialog.subscribeListeners<UnblockCardDialogParams>(
            childFragmentManager,
            this,
            requestCode = "REQUEST_CODE_UNBLOCK_CARD",
            positiveButtonListener = { extraParams ->
                extraParams?.let {
                    productsAnalytics.temporaryUnblockCardFromQuickSettings(it.card)
                    // Unblocking is done through activateCard.
                    cardDetailsViewModel.activateCard(it.card.productId)
                }
            }
        )

        ForteAlertDialog.subscribeListeners<UseOnMainDialogParams>(
            childFragmentManager,
            this,
            requestCode = "REQUEST_CODE_USE_ON_MAIN",
            positiveButtonListener = { extraParams ->
                extraParams?.let {
                    // Sets the new default; handleChangeUserAccount then selects it.
                    cardDetailsViewModel.changeUserAccount(it.product)
                }
            }
        )
    }

    /**
     * Only "apple-wallet" is handled, by showing the install message with an OK button; other
     * error types are only logged.
     */
    private fun showDeeplinkErrorDialog(errorType: String?) {
        if (errorType == "apple-wallet") {
            ForteAlertDialog.Companion.Builder(requireContext(), parentFragmentManager)
                .setDescription(R.string.instal_gpay_request_message)
                .setPositiveButton(R.string.ok)
                .show()
        } else {
            Timber.e("Unsupported error $errorType")
        }
    }

    /**
     * Public, and also bound to the toolbar's forex click, so it opens the exchange screen from
     * either place.
     */
    fun openForex() {
        startActivity(ExchangeActivity.intent(requireContext()))
    }
}
