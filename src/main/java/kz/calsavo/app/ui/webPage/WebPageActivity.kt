/*
 * Hosts a web page inside the app and routes what the page asks for to Android: dial links, PDFs,
 * intent and market links, messenger links, deep links and camera or location permissions. Each
 * page load passes through a WebViewClient built in initWebView, which hands it to tryOverrideUrl,
 * tryToInterceptRequests and onPageLoaded, which subclasses may override. Closing always goes
 * through the overridden finish(). For an authorized user, finish() asks the view model to refresh
 * the token, and the refreshState observer then calls closeActivity. closeActivity reads the
 * shouldNavigate flags set earlier to choose between opening MainActivity and really finishing.
 */
package kz.calsavo.app.ui.webPage

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.view.WindowManager
import android.webkit.CookieManager
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.location.LocationManagerCompat
import androidx.core.net.toUri
import androidx.core.os.bundleOf

import java.net.URISyntaxException
import java.net.URL

import kotlin.LazyThreadSafetyMode

import org.koin.androidx.viewmodel.ext.android.viewModel

import kz.calsavo.app.ForteApplication
import kz.calsavo.app.R
import kz.calsavo.app.auth.isAuthorized
import kz.calsavo.app.core.delegate.viewbinding.viewBindingActivityWithCallbacks
import kz.calsavo.app.core.delegate.viewbinding.internal.emptyVbCallback
import kz.calsavo.app.core.extension.hide
import kz.calsavo.app.core.extension.isAppInstalled
import kz.calsavo.app.core.extension.navigateToInstallApp
import kz.calsavo.app.core.extension.showToast
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.platform.deepLink.DeepLinkActivity
import kz.calsavo.app.core.storage.ProfileStorage
import kz.calsavo.app.core.view.ForteAlertDialog
import kz.calsavo.app.core.view.ForteLoaderDialog
import kz.calsavo.app.databinding.ActivityWebPageBinding
import kz.calsavo.app.entity.CommunicationChannel
import kz.calsavo.app.ui.auth.AuthRouter
import kz.calsavo.app.ui.main.MainActivity
import kz.calsavo.app.ui.main.home.StatusBarColorDelegate

import timber.log.Timber

open class WebPageActivity : LifecycleAwareWebViewActivity(R.layout.activity_web_page) {

    /**
     * Set only by handleDeeplink before finish(); it is read later by closeActivity once the token
     * refresh ends. A plain finish() skips that path when the user is not authorized.
     */
    private var shouldNavigateToTransfers: Boolean = false
    /**
     * Set by the transfer-history URL checks and by handleDeeplink. It takes priority over
     * shouldNavigateToTransfers in closeActivity.
     */
    private var shouldNavigateToTransfersHistory: Boolean = false

    override fun getWebView(): WebView
        = binding.webView
    /**
     * Null when the intent did not ask for a forced white theme.
     */
    override fun getHardcodedThemeResId(): Int?
        = if (isForceWhiteTheme) R.style.ForteTheme_Day else null

    private val viewModel: WebPageViewModel by viewModel()
    /**
     * The binding looks up R.id.clRoot, so it can only be used after setContentView in onCreate.
     */
    private val binding: ActivityWebPageBinding by viewBindingActivityWithCallbacks(emptyVbCallback()) { activity: ComponentActivity ->
        ActivityWebPageBinding.bind(ActivityCompat.requireViewById<View>(activity, R.id.clRoot))
    }
    private val loader: ForteLoaderDialog by lazy { ForteLoaderDialog(this, false) }

    /**
     * These casts throw if an extra is missing, so the activity must be started with every key the
     * companion intent() puts. That helper always puts all four.
     */
    private val hideToolbar: Boolean by lazy(LazyThreadSafetyMode.NONE) { intent?.extras?.get("hide_toolbar") as Boolean }
    private val isForceWhiteTheme: Boolean by lazy(LazyThreadSafetyMode.NONE) { intent?.extras?.get("arg_force_white_theme") as Boolean }
    private val url: String by lazy(LazyThreadSafetyMode.NONE) { intent?.extras?.get("arg_extra_url") as String }
    private val pageTitle: String? by lazy(LazyThreadSafetyMode.NONE) { intent?.extras?.get("arg_extra_title") as String? }
    private val statusBarColorDelegate by lazy { StatusBarColorDelegate(this) }
    /**
     * The same instance is installed as the chrome client and told about a geo grant by both geo
     * paths, so replacing it after initWebView disconnects them.
     */
    protected var fullScreenChromeClient = FullScreenChromeClient(this)

    /**
     * A grant still needs location services switched on; otherwise the system location settings
     * open with REQUEST_LOCATION_SETTINGS, and onActivityResult resumes the flow.
     */
    private val geoPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                if (isLocationEnabled()) {
                    fullScreenChromeClient.onGeoPermissionGranted()
                } else {
                    val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                    startActivityForResult(intent, REQUEST_LOCATION_SETTINGS)
                }
            } else {
                // The listener for this dialog tag, subscribed in onCreate, is
                // requestGeoPermission, so a refusal can lead back into the permission flow.
                ForteAlertDialog.Companion.Builder(this, supportFragmentManager, REQUEST_CODE_GEO_PERMISSION_DIALOG)
                    .setTitle(R.string.error)
                    .setDescription(R.string.geo_permission_required)
                    .setPositiveButton(R.string.ok)
                    .show()
            }
        }

    /**
     * Only a refusal is handled; a grant needs no further step because the page keeps loading on
     * its own.
     */
    private val cameraPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (!isGranted) {
                ForteAlertDialog.Companion.Builder(this, supportFragmentManager, REQUEST_CODE_CAMERA_PERMISSION_DIALOG)
                    .setTitle(R.string.error)
                    .setDescription(R.string.camera_permission_required)
                    .setPositiveButton(R.string.ok)
                    .show()
            }
        }

    protected open fun initWebView(webView: WebView) {
        webView.settings.javaScriptEnabled = true
        webView.settings.useWideViewPort = true
        webView.settings.domStorageEnabled = true
        webView.settings.setGeolocationEnabled(true)
        webView.settings.setSupportZoom(false)
        // Every callback delegates to an open method, so subclasses can change routing without
        // replacing the client.
        webView.webViewClient = object : WebViewClient() {
            override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
                super.doUpdateVisitedHistory(view, url, isReload)
                // Opening this page asks for the camera permission up front, and only when it is
                // not already held.
                if (url != null && url.contains("/invoices/auto-loan&type=get_ecp")) {
                    val permission = Manifest.permission.CAMERA
                    val ownPermission = ContextCompat.checkSelfPermission(this@WebPageActivity, permission)
                    if (ownPermission != PackageManager.PERMISSION_GRANTED) {
                        cameraPermissionLauncher.launch(permission)
                    }
                }
            }

            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                return tryOverrideUrl(view, request)
            }

            // WebView calls this off the main thread, so tryToInterceptRequests must post any UI
            // work.
            override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
                return tryToInterceptRequests(view, request)
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                onPageLoaded(view, url)
            }
        }
        webView.setWebChromeClient(fullScreenChromeClient)
    }

    /**
     * Called through the listener of the geo dialog tag and again from onActivityResult after a
     * settings screen returns. It ends by notifying the chrome client only when both the
     * permission and location services are on.
     */
    private fun requestGeoPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
            == PackageManager.PERMISSION_GRANTED
            ) {
            if (isLocationEnabled()) {
                fullScreenChromeClient.onGeoPermissionGranted()
            } else {
                val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                startActivityForResult(intent, REQUEST_LOCATION_SETTINGS)
            }
        } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
            == PackageManager.PERMISSION_DENIED && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
        ) {
            if (shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
                // This dialog tag's listener opens the app details settings with
                // REQUEST_APP_DETAILS_SETTINGS.
                ForteAlertDialog.Companion.Builder(this, supportFragmentManager, REQUEST_CODE_GEO_PERMISSION_RATIONAL_DIALOG)
                    .setTitle(R.string.error)
                    .setDescription(R.string.geo_permission_required)
                    .setPositiveButton(R.string.ok)
                    .show()
            } else {
                geoPermissionLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION)
            }
        } else {
            geoPermissionLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // REQUEST_LOCATION_ENABLED has the same value as REQUEST_LOCATION_SETTINGS. So coming back
        // from location settings with location on, or from app details in any state, runs the
        // permission check again.
        if ((requestCode == REQUEST_LOCATION_ENABLED && isLocationEnabled())
            || requestCode == REQUEST_APP_DETAILS_SETTINGS) {
            requestGeoPermission()
        }
    }

    private fun isLocationEnabled(): Boolean {
        val locationManager = this.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return LocationManagerCompat.isLocationEnabled(locationManager)
    }

    /**
     * Returning true stops the WebView from loading the URL; returning false lets it load. A null
     * request becomes the text "null", which matches no branch, so the method returns false.
     */
    protected open fun tryOverrideUrl(view: WebView?, request: WebResourceRequest?): Boolean {
        Timber.d("Page URL: ${request?.url}")
        val uri = request?.url


        // Falls through to return false after starting the close, so the WebView may still load
        // the exit URL.
        if (uri.toString().endsWith(EXIT_REDIRECT_URL)) {
            finish()
        } else if (uri.toString().endsWith(".pdf")) {
            try {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.setDataAndType(uri, "application/pdf")
                startActivity(intent)
                return true
            } catch (e: ActivityNotFoundException) {
                // After the toast the method returns false, and the WebView tries to load the PDF
                // itself.
                showToast(getString(R.string.no_pdf_viewer))
            }
        } else if (uri.toString().startsWith("tel:")) {
            try {
                startActivity(Intent(Intent.ACTION_DIAL, uri))
            } catch (e: ActivityNotFoundException) {
                Timber.e(e, "Dialer not found")
            }
            // Dial links are never loaded in the WebView, even when no dialer exists.
            return true
        } else if (uri.toString().startsWith("intent:")) {
            val intent = try {
                Intent.parseUri(uri.toString(), Intent.URI_INTENT_SCHEME)
            } catch (e: URISyntaxException) {
                Timber.e(e, "Intent link parse fail")
                // An unparsable intent link is swallowed rather than loaded.
                return true
            }
            // Without a fallback extra the method returns false. With one, an external viewer is
            // tried first, and the WebView loads the fallback only if no app can open it.
            val fallbackUrl = intent.getStringExtra("browser_fallback_url")
            if (fallbackUrl != null) {
                try {
                    val fallbackIntent = Intent(Intent.ACTION_VIEW)
                    fallbackIntent.data = Uri.parse(fallbackUrl)
                    startActivity(fallbackIntent)
                    return true
                } catch (e: ActivityNotFoundException) {
                    view?.loadUrl(fallbackUrl)
                    return true
                }
            }
        } else if (uri.toString().startsWith("market:")) {
            // The id query parameter names the target package; without it the WebView handles the
            // link.
            val packageId = uri?.getQueryParameter("id")
            if (packageId != null) {
                Timber.d("Page URL Market: $packageId")
                if (this.isAppInstalled(packageId)) {
                    try {
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.setPackage(packageId)
                        intent.data = uri
                        startActivity(intent)
                        // Both outcomes close this page after leaving for the store or the app. A
                        // failure to start returns false instead.
                        finish()
                        return true
                    } catch (t: Throwable) {
                        Timber.e(t, "Market fail")
                        return false
                    }
                } else {
                    navigateToInstallApp(packageId)
                    finish()
                    return true
                }
            } else {
                return false
            }
        } else {
            // Any other scheme is checked against the messenger prefixes.
            val channel = checkCommunicationChannel(uri)
            if (channel != null) {
                navigateTo(channel, uri)
                return true
            }
        }

        return false
    }

    private fun checkCommunicationChannel(uri: Uri?): CommunicationChannel? {
        var result: CommunicationChannel? = null

        if (uri.toString().startsWith("whatsapp:")) {
            result = CommunicationChannel.WHATSAPP
        } else if (uri.toString().startsWith("tg:resolve")) {
            result = CommunicationChannel.TELEGRAM
        } else if (uri.toString().startsWith("tg://resolve")) {
            result = CommunicationChannel.TELEGRAM
        } else if (uri.toString().startsWith("viber:")) {
            result = CommunicationChannel.VIBER
        }

        return result
    }

    private fun navigateTo(
        communicationChannelEnum: CommunicationChannel,
        uri: Uri?
    ) {
        val packageName = communicationChannelEnum.packageName
        // If the messenger is missing, the user is sent to install it; otherwise the URI opens
        // only in that package.
        if (!isAppInstalled(packageName)) {
            navigateToInstallApp(packageName)
        } else {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.setPackage(packageName)
            intent.data = uri
            startActivity(intent)
        }
    }

    /**
     * Always returns null, so every request still loads normally. Matching uses contains, unlike
     * the endsWith checks elsewhere, so the markers may appear anywhere in the URL, including its
     * query.
     */
    protected open fun tryToInterceptRequests(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
        val url = request?.url
        Timber.d("Request url $url")
        // Only header names are logged, values may carry credentials
        Timber.d("Request headers ${request?.requestHeaders?.keys}")
        if (url.toString().contains(EXIT_REDIRECT_URL)) {
            runOnUiThread { finish() }
        } else if (url.toString().contains(TRANSFER_HISTORY_URL)) {
            runOnUiThread {
                shouldNavigateToTransfersHistory = true
                finish()
            }
        } else if (url.toString().contains("deeplink")) {
            runOnUiThread { handleDeeplink(url) }
        }
        return null
    }

    private fun handleDeeplink(url: Uri?) {
        // Only a page of the bank's own site may route inside the app
        if (!isBankPage(binding.webView.url?.toUri())) return
        val deeplink = url?.getQueryParameter(DATA_KEY_DEEP_LINK) ?: return

        // Lets the compiler treat url as non-null below; a null url has already returned on the
        // line above.
        if (url == null) return

        if (deeplink.contains(DEEP_LINK_TRANSFER_SCHEME)) {
            // The type comes from the outer request first, then from the deep link's own query.
            // Only the exact value "HISTORY" selects the history tab.
            val transferListType =
                url.getQueryParameter("transferListType") ?: deeplink.toUri()
                    .getQueryParameter("transferListType")
            if (transferListType == "HISTORY") {
                shouldNavigateToTransfersHistory = true
                finish()
            } else {
                shouldNavigateToTransfers = true
                finish()
            }
        } else {
            // Any other deep link is handed to DeepLinkActivity, and this page then closes. A
            // failure to start is only logged.
            try {
                val intent = Intent(this, DeepLinkActivity::class.java)
                intent.data = Uri.parse(deeplink)
                startActivity(intent)
                finish()
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }

    protected open fun onPageLoaded(view: WebView?, url: String?) {
        Timber.d("Loaded page URL: $url")
        // URL() rejects a null or malformed value, so such a page shows an error and closes
        // without the checks below.
        kotlin.runCatching { URL(url) }.onFailure {
            Timber.e(it, "Loaded page Fail $url")
            showError(it)
            finish()
            return
        }

        if (url.toString().endsWith(EXIT_REDIRECT_URL)) {
            finish()
        } else if (url.toString().endsWith(TRANSFER_HISTORY_URL)) {
            shouldNavigateToTransfersHistory = true
            finish()
        }
    }

    private fun observeViewModel() = with(viewModel) {

        // The loader shows only while loading. Success and error both end in closeActivity, so
        // closing does not depend on whether the refresh worked.
        refreshState.observe(this@WebPageActivity) { res ->
            loader.showOrHide(res is Resource.Loading)
            if (res is Resource.Error) {
                closeActivity()
            } else if (res is Resource.Success) {
                closeActivity()
            }
        }

        shouldReLogin.observe(this@WebPageActivity) {
            reLogin()
        }
    }

    /**
     * Runs after the token refresh. The history flag is checked first, and only when neither flag
     * is set does the activity really finish through super.finish().
     */
    protected fun closeActivity() {
        if (shouldNavigateToTransfersHistory) {
            startMainActivity(23)
        } else if (shouldNavigateToTransfers) {
            startMainActivity(21)
        } else {
            super.finish()
        }
    }

    // Opens the finances tab of MainActivity on the given sub tab
    private fun startMainActivity(destination: Int) {
        // The destination values come only from closeActivity. CLEAR_TOP with SINGLE_TOP reuses an
        // existing MainActivity in the task instead of stacking a new one.
        val intent = Intent(this, MainActivity::class.java)
            .putExtra("main_current_navigation", 2)
            .putExtra("_subNavInitialTab", destination)
            .putExtra("need_to_refresh_tab", true)
            .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        startActivity(intent)
    }

    private fun reLogin() {
        // Runs whenever shouldReLogin emits, whatever value it carries.
        startActivity(AuthRouter.intentClearTask(this, AuthRouter.AuthAction.LOGIN))
    }

    private fun initView() {
        if (hideToolbar) hideToolbar()

        statusBarColorDelegate.updateColorRes(R.color.color_toolbar_red)
        // Shows an empty title when no title extra was given.
        binding.toolbarLayout.title = pageTitle
    }

    private fun initListeners() {
        binding.toolbarLayout.setOnMenuItemClickListener { menuItem ->
            when (menuItem.itemId) {
                R.id.action_close -> {
                    finish()
                    true
                }

                else -> false
            }
        }
        // Back on the toolbar steps back through the web history first and closes only at its
        // first page.
        binding.toolbarLayout.setNavigationOnClickListener {
            if (binding.webView.canGoBack()) binding.webView.goBack()
            else finish()
        }
    }

    protected open fun loadUrl(webView: WebView, url: String) {
        // The language header goes only with this first request, not with the requests the page
        // makes later.
        val headersMap = hashMapOf(
            "Accept-Language" to ProfileStorage.getLanguage()
        )
        webView.loadUrl(url, headersMap)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // FLAG_SECURE blocks screenshots and screen recording of this window when the application
        // asks for it.
        if (ForteApplication.isBlockScreenshot()) {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE
            )
        }

        // Must come before initView, because the binding resolves views from this layout.
        setContentView(R.layout.activity_web_page)

        initView()
        // The clients must be set before loadUrl so the first page load is routed through them.
        initWebView(binding.webView)
        observeViewModel()
        initListeners()

        loadUrl(binding.webView, url)

        // Cookie values are session secrets and are not logged
        val cookies = CookieManager.getInstance().getCookie("https://id.bank.example/")
        Timber.d("Cookies present: ${cookies != null}")

        // The dialog tags tie each dialog shown in the geo flow to its action here, so these must
        // stay in step with the tags used when building the dialogs.
        ForteAlertDialog.subscribeListeners(
            supportFragmentManager,
            this,
            REQUEST_CODE_GEO_PERMISSION_DIALOG,
            ::requestGeoPermission
        )
        ForteAlertDialog.subscribeListeners(
            supportFragmentManager,
            this,
            REQUEST_CODE_GEO_PERMISSION_RATIONAL_DIALOG,
            {
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                val uri = Uri.fromParts("package", packageName, null)
                intent.setData(uri)
                startActivityForResult(intent, REQUEST_APP_DETAILS_SETTINGS)
            }
        )
    }

    /**
     * Every close in this class, including the toolbar and navigation handlers, goes through here.
     * A logged-in user therefore waits for the token refresh before the activity leaves.
     */
    override fun finish() {
        tryRefreshToken()
    }

    private fun tryRefreshToken() {
        // When the user is not authorized, the close is immediate and the transfer flags are
        // ignored.
        if (isAuthorized) viewModel.refreshToken()
        else super.finish()
    }

    protected open fun hideToolbar() {
        binding.toolbarLayout.hide()
    }

    companion object {

        /**
         * String tags that pair each alert dialog with the listener subscribed in onCreate.
         */
        private const val REQUEST_CODE_GEO_PERMISSION_DIALOG = "REQUEST_CODE_GEO_PERMISSION_DIALOG"
        private const val REQUEST_CODE_GEO_PERMISSION_RATIONAL_DIALOG = "REQUEST_CODE_GEO_PERMISSION_RATIONAL_DIALOG"
        private const val REQUEST_CODE_CAMERA_PERMISSION_DIALOG = "REQUEST_CODE_CAMERA_PERMISSION_DIALOG"
        /**
         * Request codes that let onActivityResult tell the settings screens apart.
         */
        private const val REQUEST_LOCATION_SETTINGS = 496
        private const val REQUEST_APP_DETAILS_SETTINGS = 497
        private const val REQUEST_LOCATION_ENABLED = REQUEST_LOCATION_SETTINGS

        /**
         * Path markers checked by the URL handlers, with endsWith in some places and contains in
         * others.
         */
        private const val EXIT_REDIRECT_URL = "/exit"
        private const val TRANSFER_HISTORY_URL = "/transfer/history"
        private const val DEEP_LINK_TRANSFER_SCHEME = "forteapp://transfers"
        const val DATA_KEY_DEEP_LINK = "deeplink"
        /**
         * An exact match or a dot-prefixed suffix is required, so a host like "evilbank.example"
         * does not count as a bank host.
         */
        private val BANK_HOSTS = listOf("bank.example", "acmebank.example")

        /** Whether [uri] is on the bank's own sites: https on a [BANK_HOSTS] domain or a host under it. */
        fun isBankPage(uri: Uri?): Boolean =
            uri?.scheme == "https" && BANK_HOSTS.any { uri.host == it || uri.host.orEmpty().endsWith(".$it") }

        /**
         * Writes the four extras the lazy fields read. The theme and toolbar flags default to
         * false, so both casts always find a value.
         */
        fun intent(
            context: Context,
            url: String,
            title: String,
            isForceWhiteTheme: Boolean = false,
            hideToolbar: Boolean = false
        ): Intent = Intent(context, WebPageActivity::class.java).putExtras(
            bundleOf(
                "arg_extra_title" to title,
                "arg_extra_url" to url,
                "arg_force_white_theme" to isForceWhiteTheme,
                "hide_toolbar" to hideToolbar
            )
        )
    }
}
