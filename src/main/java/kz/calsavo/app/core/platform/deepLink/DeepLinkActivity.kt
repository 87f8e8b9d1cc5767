/*
 * Takes an incoming link, works out the URI it really stands for and sends the user to one screen
 * before closing itself. The URI comes from the AppsFlyer tracker's parsed deep link when there is
 * one, otherwise from the intent data, rebuilt for attribution links. onCreate sends referral
 * links to the view model first and routes them only when referralEvent fires; other links go
 * straight into handleDeepLink, which tests an ordered chain of Uri predicates. Most targets
 * require AuthState and otherwise fall back to openLogin. Payment category links are resolved
 * asynchronously through viewModel.paymentCategory, with a loader shown meanwhile.
 */
package kz.calsavo.app.core.platform.deepLink

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.appsflyer.AppsFlyerLib
import java.net.URI
import kotlin.LazyThreadSafetyMode
import kz.calsavo.app.BuildConfig
import kz.calsavo.app.R
import kz.calsavo.app.auth.AuthState
import kz.calsavo.app.core.analytics.AppsFlyerAnalyticsTracker
import kz.calsavo.app.core.analytics.DefaultAppsFlyerConversionListener
import kz.calsavo.app.core.extension.openChat
import kz.calsavo.app.core.extension.openMainPageDeepLink
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.storage.SalaryProjectStorage
import kz.calsavo.app.core.utils.StringUtils.empty
import kz.calsavo.app.core.utils.Urls
import kz.calsavo.app.core.view.ForteLoaderDialog
import kz.calsavo.app.entity.ActionType
import kz.calsavo.app.entity.ServiceCategory
import kz.calsavo.app.ui.ashyq.AshyqActivity
import kz.calsavo.app.ui.auth.AuthRouter
import kz.calsavo.app.ui.exchange.ExchangeActivity
import kz.calsavo.app.ui.main.MainActivity
import kz.calsavo.app.ui.main.startMainActivityClearTop
import kz.calsavo.app.ui.main.startSingleMainActivityClearTop
import kz.calsavo.app.ui.main.extraMenu.notification.NotificationActivity
import kz.calsavo.app.ui.main.extraMenu.rates.RatesActivity
import kz.calsavo.app.ui.main.home.SmartPushDeepLinkProcessor
import kz.calsavo.app.ui.main.payments.makePayment.MakePaymentActivity
import kz.calsavo.app.ui.main.profile.ProfileActivity
import kz.calsavo.app.ui.products.cashback.BonusOverviewActivity
import kz.calsavo.app.ui.products.certificate.presentation.CertificateActivity
import kz.calsavo.app.ui.webPage.AuthorizedWebPage
import kz.calsavo.app.ui.webPage.WebPageActivity
import org.koin.android.ext.android.inject
import org.koin.androidx.scope.lifecycleScope
import org.koin.androidx.viewmodel.scope.viewModel
import timber.log.Timber

class DeepLinkActivity : AppCompatActivity() {

    /**
     * Koin view model bound to this activity's lifecycle scope; it supplies the referral, logout
     * and payment category results observed below.
     */
    private val viewModel: DeepLinkViewModel by lifecycleScope.viewModel(this)
    private val smartPushDeepLinkProcessor: SmartPushDeepLinkProcessor by inject()
    private val appsFlyerAnalyticsTracker: AppsFlyerAnalyticsTracker by inject()
    private val salaryProjectStorage: SalaryProjectStorage by inject()

    /**
     * Optional title from the launching intent, handed to the smart push processor;
     * main-thread-only access, so the lazy skips synchronization.
     */
    private val deepLinkTitle: String? by lazy(LazyThreadSafetyMode.NONE) {
        intent?.extras?.get(EXTRA_DEEP_LINK_TITLE) as String?
    }

    /**
     * Navigation flag from the intent extras; a missing extra reads as null, which handleInAppLink
     * treats as false.
     */
    private val navigation: Boolean? by lazy(LazyThreadSafetyMode.NONE) {
        intent?.extras?.get(deepLinkNavigation) as Boolean?
    }

    private val forteLoaderDialog: ForteLoaderDialog by lazy {
        ForteLoaderDialog(this)
    }

    /**
     * Not cached: each read recomputes deepLinkUri, so handleDeepLink derives the URI again for
     * every predicate it tests.
     */
    private val deepLink: Uri
        get() = deepLinkUri

    private val deepLinkUri: Uri
        get() = try {
            // A link already parsed by the AppsFlyer tracker takes priority over the intent's own
            // data.
            appsFlyerAnalyticsTracker.parsedDeeplinkLiveData
                ?: run {
                    val dpData = intent.data.toString()
                    // Attribution links are rebuilt as the URI returned by getDeeplink, followed
                    // by "?" and the whole original data string, so the original link becomes the
                    // query part.
                    if (dpData.contains("deep_link_sub10")) {
                        Uri.parse(DefaultAppsFlyerConversionListener.getDeeplink(Uri.parse(dpData)) + "?$dpData")
                    } else {
                        // Throws NullPointerException when the intent carries no data; the catch
                        // below handles that case.
                        intent.data!!
                    }
                }
        } catch (e: NullPointerException) {
            // On missing data the activity logs, schedules its own finish and returns a Uri parsed
            // from an empty string.
            Timber.e(e)
            finish()
            Uri.parse(String.empty())
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registered before any dispatch so that a category lookup started in
        // processPaymentDeeplink has an observer to deliver its result to.
        viewModel.paymentCategory.observe(this, ::handlePaymentCategoryId)

        // Links holding utm_source or deep_link_sub10 are bound as referrals first instead of
        // being routed right away.
        if (deepLink.isReferral()) {
            sendReferral(deepLink)
        } else {
            handleDeepLink()
        }

        // Routing for referral links runs here, once the view model reports that the referral was
        // handled.
        viewModel.referralEvent.observe(this) {
            handleDeepLink()
        }
    }

    private fun handleDeepLink() {
        // The first matching predicate wins, so order matters: host-based checks run before the
        // empty-link check, and anything unmatched is handed to handleInAppLink.
        when {
            // With no VIEW action and no data there is nothing to route, so the activity closes
            // without touching storage.
            intent?.action != Intent.ACTION_VIEW && intent.data == null -> {
                finish()
                return
            }
            deepLink.isNotParsedShortLink() -> handleNotParsedShortLink(deepLink)
            deepLink.isLogoutUri() -> handleLogoutEventUri()
            deepLink.isBonus() -> handleBonusUri(deepLink)
            deepLink.isNotification() -> openNotification(deepLink)
            deepLink.isMenuDeepLink() -> handleMenuDeepLink(deepLink)
            deepLink.isWidgetsDeepLink() -> handleWidgetsDeepLink(deepLink)
            deepLink.isGpayDeepLink() -> handleGpayDeepLink(deepLink)
            deepLink.isApplePay() -> handleUnsupportDeepLink(deepLink)
            deepLink.isLoanDebtCertDeeplink() -> handleLoanDebtCertDeeplink(deepLink)
            deepLink.isProfileItemDeepLink() -> handleProfileItemDeepLink(deepLink)
            deepLink.isHelpDeepLink() -> handleHelpDeepLink(deepLink)
            deepLink.isAutoLoanDeeplink() -> handleReceiveAutoLoanUri(deepLink)
            deepLink.isServicesDeepLink() -> handleServicesDeepLink(deepLink)
            deepLink.isPaymentDeeplink() -> handlePaymentDeeplink(deepLink)
            deepLink.isEmptyDeeplink() -> startMainActivityClearTop()
            else -> handleInAppLink(deepLink)
        }
        // Stored salary project info is cleared after every dispatch except the early return
        // above.
        salaryProjectStorage.salaryProjectInfo = null
    }

    private fun Uri.isEmptyDeeplink(): Boolean = this.toString().startsWith("forteapp://?")

    private fun Uri.isApplePay(): Boolean = this.host == "apple-wallet"

    /**
     * Plain substring checks over the whole URI, so the markers count anywhere, in the path as
     * well as the query.
     */
    private fun Uri.isReferral(): Boolean = this.toString().contains("utm_source") || this.toString().contains("deep_link_sub10")

    private fun handleNotParsedShortLink(uri: Uri) {
        // Passes the unresolved short link to AppsFlyer for attribution and closes without opening
        // any screen.
        AppsFlyerLib.getInstance().performOnAppAttribution(this, URI(uri.toString()))
        finish()
    }

    private fun handleLogoutEventUri() {
        // The observer is attached before the request starts, and navigation plus finish happen
        // only once logoutEvent fires.
        viewModel.logoutEvent.observe(this) {
            startSingleMainActivityClearTop()
            finish()
        }
        viewModel.onForgetOnDeviceConfirmed()
    }

    private fun Uri.isNotParsedShortLink(): Boolean {
        if (this.pathSegments.isNotEmpty()) {
            if (this.pathSegments.first() == "YFEh") return true
        }
        return false
    }

    // Test-only link, handled on dev and qa builds
    private fun Uri.isLogoutUri(): Boolean {
        // On other flavors this returns false, so the link falls through to the later predicates
        // and usually ends in handleInAppLink.
        return this.host == "corp.example"
                && scheme == "https"
                && lastPathSegment == "dev-test-handle-intent"
                && (BuildConfig.FLAVOR == "dev"
                || BuildConfig.FLAVOR == "qa")
    }

    /**
     * This predicate and those below compare only scheme and host; path and query are left to each
     * handler.
     */
    private fun Uri.isBonus(): Boolean = scheme == "forteapp" && host == "bonus"

    private fun Uri.isNotification(): Boolean = scheme == "forteapp" && host == "notification"

    private fun Uri.isProfileItemDeepLink(): Boolean = scheme == "forteapp" && host == "profile"

    private fun Uri.isMenuDeepLink(): Boolean = scheme == "forteapp" && host == "menu"

    private fun Uri.isWidgetsDeepLink(): Boolean = scheme == "forteapp" && host == "widgets"

    private fun Uri.isHelpDeepLink(): Boolean = scheme == "forteapp" && host == "help"

    private fun Uri.isGpayDeepLink(): Boolean = scheme == "forteapp" && host == "gpay"

    private fun Uri.isLoanDebtCertDeeplink(): Boolean = scheme == "forteapp" && host == "loan"

    private fun Uri.isAutoLoanDeeplink(): Boolean = scheme == "forteapp" && host == "receive-auto-loan"

    private fun Uri.isServicesDeepLink(): Boolean = scheme == "forteapp" && host == "services"

    private fun Uri.isPaymentDeeplink(): Boolean = scheme == "forteapp" && host == "payments"

    private fun handleBonusUri(uri: Uri) {
        if (AuthState.isAuthorized()) {
            openBonusSettings(uri)
        } else {
            openLogin()
        }
    }

    private fun openBonusSettings(uri: Uri) {
        BonusOverviewActivity.start(this, uri)
        finish()
    }

    private fun handleMenuDeepLink(uri: Uri) {
        when (uri.lastPathSegment) {
            "forteforex" -> openExchange()
            "exchange-rates" -> openExchangeRates()
            "concierge" -> openServices(CONCIERGE_SERVICE_ID)
            "lounge_key" -> openServices(LOUNGE_KEY_SERVICE_ID)
            "find-atm" -> openBranchesAndAtm()
            "profile" -> onProfileClicked()
            "about-forte" -> openAboutForteBank()
            "ashyq" -> openAshyq()
            "contact-us" -> openChat()
            "technodom" -> openServices(TECHNODOM_SERVICE_ID)
            "receive-loan" -> handleReceiveLoanUri(uri)
            "receive-auto-loan" -> handleReceiveAutoLoanUri(uri)
            else -> finish()
        }
    }

    private fun handleInAppLink(uri: Uri) {
        if (AuthState.isAuthorized()) {
            // Passes the full link string on; navigation counts only when the extra is exactly
            // true.
            smartPushDeepLinkProcessor.handleLink(uri.toString(), this.navigation == true, this.deepLinkTitle)
            finish()
        } else {
            openLogin()
        }
    }

    private fun handleReceiveLoanUri(uri: Uri) {
        // A query of "a=1" is appended as "&a=1"; a null or blank query leaves the base URL
        // unchanged.
        val query = if (uri.query.isNullOrBlank()) "" else "&${uri.query}"
        if (AuthState.isAuthorized()) {
            startActivity(AuthorizedWebPage.intent(this, Urls.OPEN_CREDIT_WEB_PAGE() + query))
            finish()
        } else {
            openLogin()
        }
    }

    private fun handleHelpDeepLink(uri: Uri) {
        if (AuthState.isAuthorized()) {
            // "faq" and "find-atm" have their own screens; any other segment, including none,
            // opens chat.
            when (uri.lastPathSegment) {
                "faq" -> openFaq()
                "find-atm" -> openBranchesAndAtm()
                else -> openChat()
            }
        } else {
            openLogin()
        }
    }

    private fun handleReceiveAutoLoanUri(uri: Uri) {
        val query = if (uri.query.isNullOrBlank()) "" else "&${uri.query}"
        if (AuthState.isAuthorized()) {
            startActivity(AuthorizedWebPage.intent(this, "https://my-v2.corp.example/invoices/auto-loan" + query))
            finish()
        } else {
            openLogin()
        }
    }

    private fun handleServicesDeepLink(uri: Uri) {
        // The "id" parameter may be null and is passed on unchanged; openServices performs the
        // auth check.
        val serviceId = uri.getQueryParameter("id")
        openServices(serviceId)
    }

    private fun handlePaymentDeeplink(uri: Uri) {
        if (AuthState.isAuthorized()) {
            processPaymentDeeplink(uri)
        } else {
            openLogin()
        }
    }

    private fun processPaymentDeeplink(uri: Uri) {
        val serviceId = uri.getQueryParameter("serviceId")
        val categoryId = uri.getQueryParameter("categoryId")

        // serviceId takes precedence: "?serviceId=5&categoryId=7" opens product 5, and the
        // category is looked up only when no serviceId is given.
        when {
            serviceId != null -> {
                openPayments(MakePaymentActivity.StartedFrom.Product(serviceId))
            }
            categoryId != null -> {
                // Starts an asynchronous lookup whose result arrives in handlePaymentCategoryId
                // through the observer set up in onCreate.
                viewModel.handlePaymentCategoryDeeplink(categoryId)
            }
            else -> {
                openPayments(MakePaymentActivity.StartedFrom.MainPage(null))
            }
        }
    }

    private fun handlePaymentCategoryId(
        resource: Resource<ServiceCategory>
    ) {
        // The loader is visible only while the state is Loading and is hidden for every other
        // state.
        forteLoaderDialog.showOrHide(resource is Resource.Loading)
        when (resource) {
            is Resource.Success -> {
                val data = resource.data
                // Each category action type maps to one StartedFrom variant, carrying actionId
                // and, for category starts, the category data itself.
                val startedFrom = when (data.actionType) {
                    ActionType.OPEN_SERVICE_BY_ID -> {
                        MakePaymentActivity.StartedFrom.Product(data.actionId)
                    }
                    ActionType.OPEN_SERVICES_BY_CATEGORY_ID -> {
                        MakePaymentActivity.StartedFrom.ServiceCategoryStart(data, data.actionId)
                    }
                    ActionType.OPEN_CATEGORIES_BY_PARENT_CATEGORY_ID -> {
                        MakePaymentActivity.StartedFrom.Subcategories(data, data.actionId)
                    }
                }
                openPayments(startedFrom)
            }
            is Resource.Error -> {
                // A failed lookup falls back to the payments main page instead of leaving the user
                // on this activity.
                openPayments(MakePaymentActivity.StartedFrom.MainPage(null))
            }
            else -> Unit
        }
    }

    /**
     * Shared exit for every payment route: it opens MakePaymentActivity and closes this activity.
     */
    private fun openPayments(
        startedFrom: MakePaymentActivity.StartedFrom
    ) {
        startActivity(
            MakePaymentActivity.intent(
                context = this,
                startedFrom = startedFrom
            )
        )
        finish()
    }

    private fun openServices(serviceId: String?) {
        if (AuthState.isAuthorized()) {
            // MainActivity receives a service flag and the optional service id as plain extras
            // under these keys.
            val intent = Intent(this, MainActivity::class.java)
            intent.putExtra("ARG_DEEPLINK_SERVICE", true)
            intent.putExtra("ARG_DEEPLINK_SERVICE_ID", serviceId)
            startActivity(intent)
            finish()
        } else {
            openLogin()
        }
    }

    private fun openExchange() {
        startActivity(ExchangeActivity.intent(this))
        finish()
    }

    private fun openAshyq() {
        startActivity(AshyqActivity.intent(this))
        finish()
    }

    private fun onProfileClicked() {
        startActivity(ProfileActivity.intent(this))
        finish()
    }

    private fun handleProfileItemDeepLink(uri: Uri) {
        // A missing or empty last segment closes the activity; the return leaves
        // handleProfileItemDeepLink itself because also is inline.
        uri.lastPathSegment.also { item ->
            if (item.isNullOrEmpty()) {
                finish()
                return
            }
        }
        if (AuthState.isAuthorized()) {
            // ProfileActivity receives the full link as VIEW data, so the item is read from it
            // there.
            val i = Intent(this, ProfileActivity::class.java).apply {
                action = Intent.ACTION_VIEW
                data = uri
            }
            startActivity(i)
            finish()
        } else {
            openLogin()
        }
    }

    private fun openExchangeRates() {
        startActivity(RatesActivity.intent(this))
        finish()
    }

    private fun openBranchesAndAtm() {
        // Fixed web page opened with a localized title and no authorization.
        val title = getString(R.string.service_points)
        startActivity(WebPageActivity.intent(this, "https://bank.corp.example/contacts-app", title))
        finish()
    }

    private fun openFaq() {
        val title = getString(R.string.faq)
        startActivity(WebPageActivity.intent(this, "https://faq.corp.example/app", title))
        finish()
    }

    private fun openAboutForteBank() {
        // The URL comes from a string resource and opens in the authorized web page.
        val url = getString(R.string.about_forte_bank_url)
        startActivity(AuthorizedWebPage.intent(this, url))
        finish()
    }

    private fun handleWidgetsDeepLink(uri: Uri) {
        // Only the "solo" widget is handled; any other segment simply closes the activity.
        when (uri.lastPathSegment) {
            "solo" -> handleSoloUri(uri)
            else -> finish()
        }
    }

    private fun handleGpayDeepLink(uri: Uri) {
        if (AuthState.isAuthorized()) {
            addGpay(uri)
        } else {
            openLogin()
        }
    }

    private fun handleUnsupportDeepLink(uri: Uri) {
        if (AuthState.isAuthorized()) {
            // Apple Wallet links show an error dialog on the main page, with the host passed as
            // the query value.
            openMainPageDeepLink("error_dialog", uri.host)
            finish()
        } else {
            openLogin()
        }
    }

    private fun handleSoloUri(uri: Uri) {
        if (AuthState.isAuthorized()) {
            openSoloWidget(uri)
        } else {
            openLogin()
        }
    }

    private fun handleLoanDebtCertDeeplink(uri: Uri) {
        if (AuthState.isAuthorized()) {
            openLoanDebtCertHistory(uri)
        } else {
            openLogin()
        }
    }

    private fun openLoanDebtCertHistory(uri: Uri) {
        // Only "certHistory" opens a screen; other loan segments just close the activity.
        if (uri.lastPathSegment == "certHistory") {
            startActivity(CertificateActivity.intentToViewCertHistory(this))
        }
        finish()
    }

    private fun openSoloWidget(uri: Uri) {
        // When both parameters are present, action wins: "?currency=KZT&action=buy" passes "buy".
        val currencyParameter = if (uri.queryParameterNames.isNotEmpty()) {
            uri.getQueryParameter("currency")
        } else null

        val actionParameter = if (uri.queryParameterNames.isNotEmpty()) {
            uri.getQueryParameter("action")
        } else null

        openMainPageDeepLink(
            deepLinkAction = uri.lastPathSegment,
            deepLinkQuery = actionParameter ?: currencyParameter
        )
        finish()
    }

    private fun addGpay(uri: Uri) {
        // The predicate guarantees the host is "gpay", so the action passed on is always "gpay"
        // and the last path segment becomes the query.
        val displayName = uri.host
        val lastFour = uri.lastPathSegment
        openMainPageDeepLink(
            deepLinkAction = displayName,
            deepLinkQuery = lastFour
        )
        finish()
    }

    private fun sendReferral(uri: Uri) {
        if (AuthState.isAuthorized()) {
            // The referral is bound only for an authorized user; otherwise login opens and routing
            // waits for later.
            viewModel.bindReferral(uri)
        } else {
            openLogin()
        }
    }

    private fun openLogin() {
        val i = AuthRouter.intentClearTask(this, AuthRouter.AuthAction.LOGIN)
        // Login receives the raw intent data rather than the derived deepLink, along with the deep
        // link marker.
        i.data = intent?.data
        i.putExtra("main_deeplink", true)
        // Copies the prelogin flag; getBoolean yields false when the key is absent, and the whole
        // value is null when there are no extras.
        i.putExtra("main_prelogin_page", intent.extras?.getBoolean("main_prelogin_page"))
        startActivity(i)
        finish()
    }

    private fun openNotification(uri: Uri) {
        if (AuthState.isAuthorized()) {
            // NotificationActivity receives the full link as VIEW data.
            val i = Intent(this, NotificationActivity::class.java).apply {
                action = Intent.ACTION_VIEW
                data = uri
            }
            startActivity(i)
            finish()
        } else {
            openLogin()
        }
    }

    companion object {
        /**
         * Intent extra keys read by the lazy properties above, followed by the service ids used by
         * the menu routes.
         */
        const val EXTRA_DEEP_LINK_TITLE = "EXTRA_DEEP_LINK_TITLE"
        const val deepLinkNavigation = "navigation"

        const val CONCIERGE_SERVICE_ID = "concierge"
        const val LOUNGE_KEY_SERVICE_ID = "lounge_key"
        const val TECHNODOM_SERVICE_ID = "technodom_solo"
    }
}
