package kz.calsavo.app.ui.main.home

import com.google.android.gms.tapandpay.TapAndPay
import com.google.android.gms.tapandpay.TapAndPayClient
import com.google.android.gms.tapandpay.issuer.TokenInfo
import com.samsung.android.sdk.samsungpay.v2.PartnerInfo
import com.samsung.android.sdk.samsungpay.v2.SamsungPay
import com.samsung.android.sdk.samsungpay.v2.card.CardManager
import androidx.recyclerview.widget.ConcatAdapter
import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.CompositeAdapter
import kz.calsavo.app.core.adapter.PagedCompositeAdapter
import kz.calsavo.app.core.analytics.HomePageAnalytics
import kz.calsavo.app.core.delegate.viewbinding.viewBindingFragment
import kz.calsavo.app.core.platform.BaseFragment
import kz.calsavo.app.core.view.ForteLoaderDialog
import kz.calsavo.app.core.view.SmartPushBottomSheetFragment
import kz.calsavo.app.databinding.FragmentHomeBinding
import kz.calsavo.app.entity.Product
import kz.calsavo.app.domain.model.Products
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
import kz.calsavo.app.ui.main.home.helper.OPCHelper
import kz.calsavo.app.ui.main.home.helper.SmartPushClickListener
import kz.calsavo.app.ui.main.home.view.pager.MainProductListBottomDialog
import kz.calsavo.app.ui.main.home.view.pager.MainProductMultiCardAccountsBottomDialogFragment
import kz.calsavo.app.ui.main.home.view.pager.ProductData
import kz.calsavo.app.ui.main.home.view.pager.binder.info.additional.BonusModel
import kz.calsavo.app.ui.productTour.GpayProductTour
import kz.calsavo.app.ui.productTour.GpayTourClickListener
import kz.calsavo.app.ui.products.certificate.account_info.HowDownloadCertificateCallback
import org.koin.android.ext.android.inject
import org.koin.androidx.scope.lifecycleScope
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.scope.viewModel

/**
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

    private val mainHomeAnalytics: MainHomeAnalytics by inject()
    private val productsAnalytics: IProductsAnalytics by inject()
    private val depositAnalytics: DepositAnalytics by inject()
    private val creditAnalytics: CreditAnalytics by inject()
    private val accountsAnalytics: AccountsAnalytics by inject()
    private val homePageAnalytics by inject<HomePageAnalytics>()
    private val issueCardAnalytics by inject<IssueCardAnalytics>()
    private val salaryProjectStorage by inject<SalaryProjectStorage>()
    private val appsFlyerAnalyticsTracker by inject<AppsFlyerAnalyticsTracker>()
    private val samsungPayHelper: SamsungPayHelper by inject()
    private val mainViewModel: MainViewModel by sharedViewModel()
    /**
     * Both view models are scoped to this fragment's Koin lifecycle scope. mainViewModel is shared
     * with the host activity, so its state outlives this fragment.
     */
    private val homeViewModel: HomeViewModel by lifecycleScope.viewModel(this)
    private val cardDetailsViewModel: CardDetailsViewModel by lifecycleScope.viewModel(this)

    /**
     * Valid only between view creation and view destruction; reading it outside that window fails.
     */
    private val binding: FragmentHomeBinding by viewBindingFragment(FragmentHomeBinding::bind)

    /**
     * Built on first use, which must happen while the fragment is attached, or requireActivity()
     * throws. NONE skips locking, so every access must stay on the main thread, as with the other
     * NONE-lazy fields.
     */
    private val tapAndPayClient: TapAndPayClient by lazy(LazyThreadSafetyMode.NONE) {
        TapAndPay.getClient(requireActivity())
    }
    private val opcHelper: OPCHelper by lazy(LazyThreadSafetyMode.NONE) { OPCHelper(requireContext()) }
    /**
     * Starts empty and is kept for the fragment's whole lifetime, not the view's.
     */
    private val gpayTokens: MutableList<TokenInfo> = arrayListOf()

    private val homeNavigator: HomeNavigator by lazy(LazyThreadSafetyMode.NONE) {
        // The navigator is added as an observer of the fragment's own lifecycle only when first
        // touched. Code that runs before that first access is not seen by it. The fragment is
        // passed twice, once for each callback role the navigator takes.
        HomeNavigator(
            requireContext(),
            childFragmentManager,
            this,
            homePageAnalytics,
            this,
        ).also { lifecycle.addObserver(it) }
    }

    private val notificationsAdapter by lazy(LazyThreadSafetyMode.NONE) {
        CompositeAdapter(
            SmartPushAdapterDelegate(this),
        )
    }

    private val settingsAdapter by lazy(LazyThreadSafetyMode.NONE) {
        // Each delegate is created once and receives this fragment as its click target when it
        // takes one.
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
     * The ConcatAdapter wraps only the paged transactions adapter, so its item positions are the
     * transaction positions.
     */
    private val concatAdapter: ConcatAdapter by lazy(LazyThreadSafetyMode.NONE) {
        ConcatAdapter(
            transactionsPagedAdapter,
        )
    }

    /**
     * These hold the current screen state. Each stays null (or false) until data arrives, so
     * readers must handle the unset case.
     */
    private var products: Products? = null
    private var currentProduct: Product? = null
    private var currentProductDate: ProductData? = null
    private var currentProductBalanceVisibility: Boolean? = null
    private var deeplinkSoloCurrency: String? = null
    private var tmpBackgroundColorRes: Int? = null
    private var isChildWithOneCard: Boolean = false
    private var serviceAmount: Double? = null
    private var bonusModel: BonusModel? = null

    /**
     * Each key's value equals its name, which keeps the keys distinct from one another. A new key
     * must not reuse an existing value, or two dialogs' results would reach the same handler.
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

        private const val SMART_PUSH_INDICATOR_HEIGHT = 18

    }


    /**
     * Uses the default synchronized lazy, unlike the NONE-lazy fields around it. It still needs an
     * attached context on first access.
     */
    private val loader by lazy { ForteLoaderDialog(requireContext()) }
    private val statusBarColorDelegate: StatusBarColorDelegate by lazy {
        StatusBarColorDelegate(requireActivity())
    }

    private val gpayProductTour: GpayProductTour by lazy(LazyThreadSafetyMode.NONE) {
        GpayProductTour(context = requireContext(), callback = this)
    }

    /**
     * samsungPay and cardManager each build their own PartnerInfo from the same service id and
     * bundle. Keep the two in step, or the SDK objects will be set up for different partners.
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

}
