package kz.calsavo.app.ui.main.home

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager.LayoutParams.FLAG_SECURE
import androidx.recyclerview.widget.ConcatAdapter
import com.google.android.gms.tapandpay.TapAndPay
import com.google.android.gms.tapandpay.TapAndPayClient
import com.google.android.gms.tapandpay.issuer.TokenInfo
import com.samsung.android.sdk.samsungpay.v2.SamsungPay
import com.samsung.android.sdk.samsungpay.v2.card.CardManager
import kz.calsavo.app.ForteApplication
import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.CompositeAdapter
import kz.calsavo.app.core.adapter.PagedCompositeAdapter
import kz.calsavo.app.core.analytics.AppsFlyerAnalyticsTracker
import kz.calsavo.app.core.analytics.HomePageAnalytics
import kz.calsavo.app.core.analytics.IssueCardAnalytics
import kz.calsavo.app.core.delegate.viewbinding.viewBinding
import kz.calsavo.app.core.matomo.AccountsAnalytics
import kz.calsavo.app.core.matomo.CreditAnalytics
import kz.calsavo.app.core.matomo.DepositAnalytics
import kz.calsavo.app.core.matomo.MainHomeAnalytics
import kz.calsavo.app.core.matomo.ProductsAnalytics
import kz.calsavo.app.core.platform.BaseFragment
import kz.calsavo.app.core.platform.deepLink.DeepLinkActivity
import kz.calsavo.app.core.storage.SalaryProjectStorage
import kz.calsavo.app.core.view.ForteAlertDialog
import kz.calsavo.app.core.view.ForteLoaderDialog
import kz.calsavo.app.core.view.SmartPushBottomSheetFragment
import kz.calsavo.app.databinding.FragmentHomeBinding
import kz.calsavo.app.entity.CardEntity
import kz.calsavo.app.entity.Product
import kz.calsavo.app.entity.SmartPush
import kz.calsavo.app.ui.main.MainViewModel
import kz.calsavo.app.ui.main.OnDeepLinkAction
import kz.calsavo.app.ui.main.home.adapter.MainProductSettingsClickListener
import kz.calsavo.app.ui.main.home.adapter.MainProductTransactionsListener
import kz.calsavo.app.ui.main.home.dialog.ChoosePickUpMethodFragment
import kz.calsavo.app.ui.main.home.dialog.GPayCardBottomSheetFragment
import kz.calsavo.app.ui.main.home.dialog.SelectCategoriesDialog
import kz.calsavo.app.ui.main.home.helper.OPCHelper
import kz.calsavo.app.ui.main.home.helper.SamsungPayHelper
import kz.calsavo.app.ui.main.home.helper.SmartPushClickListener
import kz.calsavo.app.ui.main.home.view.pager.ActivePage
import kz.calsavo.app.ui.main.home.view.pager.MainProductListBottomDialog
import kz.calsavo.app.ui.main.home.view.pager.MainProductMultiCardAccountsBottomDialogFragment
import kz.calsavo.app.ui.productTour.GpayProductTour
import kz.calsavo.app.ui.productTour.GpayTourClickListener
import kz.calsavo.app.ui.products.certificate.account_info.HowDownloadCertificateCallback
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class HomeFragment : BaseFragment(R.layout.fragment_home),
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

    private var currentProduct: Product? = null
    private val mainHomeAnalytics by inject<MainHomeAnalytics>()
    private val productsAnalytics by inject<ProductsAnalytics>()
    private val depositAnalytics by inject<DepositAnalytics>()
    private val creditAnalytics by inject<CreditAnalytics>()
    private val accountsAnalytics by inject<AccountsAnalytics>()
    private val homePageAnalytics by inject<HomePageAnalytics>()
    private val issueCardAnalytics by inject<IssueCardAnalytics>()
    private val salaryProjectStorage by inject<SalaryProjectStorage>()
    private val appsFlyerAnalyticsTracker by inject<AppsFlyerAnalyticsTracker>()
    private val samsungPayHelper by inject<SamsungPayHelper>()
    private val mainViewModel: MainViewModel by sharedViewModel()
    private val homeViewModel by viewModel<HomeViewModel>()
    private val cardDetailsViewModel by viewModel<CardDetailsViewModel>()
    private val binding by viewBinding<FragmentHomeBinding>()
    private val tapAndPayClient by inject<TapAndPayClient>()
    private val opcHelper by inject<OPCHelper>()
    internal val homeNavigator by inject<HomeNavigator>()
    private val notificationsAdapter by inject<CompositeAdapter<SmartPush>>()
    private val settingsAdapter by inject<CompositeAdapter<Any>>()
    private val transactionsPagedAdapter by inject<PagedCompositeAdapter<Any>>()
    private val concatAdapter by inject<ConcatAdapter>()
    private val loader by inject<ForteLoaderDialog>()
    private val statusBarColorDelegate by inject<StatusBarColorDelegate>()
    private val gpayProductTour by inject<GpayProductTour>()
    private val samsungPay by inject<SamsungPay>()
    private val cardManager by inject<CardManager>()
    private val gpayTokens: MutableList<TokenInfo> = mutableListOf()
    /**
     * This reads the binding, so it is valid only between onViewCreated and onDestroyView.
     */
    private val activePage: ActivePage get() = binding.pager.getActivePage()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The flag is set on the activity window, so screenshots are blocked for the whole
        // activity, not only this fragment.
        if (ForteApplication.isBlockScreenshot) {
            requireActivity().window?.setFlags(FLAG_SECURE, FLAG_SECURE)
        }
        bindView()
        observeViewModel()
        // Any change in Google Pay wallet data re-reads the tokens, so the helper state follows
        // the wallet while this view is alive.
        tapAndPayClient.registerDataChangedListener { getListGPayToken() }
        handleAlertListeners()
        tryToHandleDeferredDeeplink()
        checkPermission(
            Manifest.permission.POST_NOTIFICATIONS,
            false,
            {}
        )
    }

    /**
     * Exceptions are logged and swallowed, so a bad deferred link never stops the home screen from
     * opening.
     */
    private fun tryToHandleDeferredDeeplink() {
        try {
            appsFlyerAnalyticsTracker.parsedDeeplinkLiveData?.let { parsedDeeplink ->
                val startIntent = Intent(requireActivity(), DeepLinkActivity::class.java)
                startIntent.action = Intent.ACTION_VIEW
                startIntent.data = parsedDeeplink
                // SINGLE_TOP reuses a DeepLinkActivity already at the top of the task instead of
                // stacking a second one.
                startIntent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                // Salary project info is cleared before the deep link activity starts.
                salaryProjectStorage.setSalaryProjectInfo(null)
                startActivity(startIntent)
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    private fun openDialogInstallGPay() {
        // Nothing is shown once the fragment is detached and context is null.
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
     * Samsung Pay takes precedence. Google Pay tokens are read only on devices where Samsung Pay
     * is not supported.
     */
    private fun getDigitalWalletToken() {
        if (samsungPayHelper.isSamsungPaySupported()) {
            getAllCardsFromSamsungPay()
        } else {
            getListGPayToken()
        }
    }

    /**
     * The wallet fields are reset before the product check, so a token matched for an earlier
     * product never stays set when there is no current product or the token list fails to load.
     */
    private fun getListGPayToken() {
        opcHelper.setToken("")
        opcHelper.setAsDefault(false)
        opcHelper.setIsActive(false)
        currentProduct ?: return
        tapAndPayClient.listTokens()
            .addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    task.result.forEach { tokenInfo -> // verify that the last digits of the token match the last digits of the card
                        if ((currentProduct as? CardEntity)?.maskedCardPan?.takeLast(
                                4
                            ).equals(tokenInfo?.fpanLastFour)
                        ) {
                            opcHelper.setToken(tokenInfo?.issuerTokenId)
                            opcHelper.setAsDefault(tokenInfo?.isDefaultToken)
                            opcHelper.setIsActive(tokenInfo?.tokenState == TapAndPay.TOKEN_STATE_ACTIVE)
                        }
                        // Every token is collected here, matching or not.
                        gpayTokens.add(tokenInfo)
                    }
                }
                // This runs whether or not listTokens succeeded. On failure it gets whatever
                // gpayTokens already holds.
                homeViewModel.checkShouldSelectGpayCard(gpayTokens)
                // The task can complete after the view has been destroyed. bindActivation must not
                // run then, but the view model is still told about the tokens.
                view ?: return@addOnCompleteListener
                currentProduct?.let(this::bindActivation)
            }
    }

    override fun onDestroyView() {
        tapAndPayClient.removeDataChangedListener { opcHelper.clearOPC() }
        // homeNavigator observes the view lifecycle, so it is detached before the view is torn
        // down.
        viewLifecycleOwner.lifecycle.removeObserver(homeNavigator)
        super.onDestroyView()
    }

}
