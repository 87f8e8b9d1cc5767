/*
 * Hosts a service web page in a WebView and bridges it to native Android features: file upload
 * with camera capture, file downloads, geolocation, phone dialing, messenger and store links, deep
 * links and exit URLs. The WebViewClient sends navigations through tryOverrideUrl and resource
 * requests through tryToInterceptRequests. The chrome client sends file choosers through
 * showFileChooser, which pairs with onActivityResult through the shared mUploadMessage and
 * mCapturedImageURI fields. Permission launchers and alert-dialog listeners loop back into
 * requestGeoPermission and the pending camera callback. Every finish() call is routed through a
 * token refresh in the view model, and refreshState then decides when the activity actually
 * closes.
 */
package kz.calsavo.app.ui.webPage

import android.Manifest
import android.annotation.SuppressLint
import android.app.DownloadManager
import android.content.ActivityNotFoundException
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Parcelable
import android.provider.MediaStore
import android.provider.Settings
import android.view.WindowManager
import android.webkit.URLUtil
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.RequiresPermission
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.location.LocationManagerCompat

import java.net.URISyntaxException
import java.net.URL

import kz.calsavo.app.ForteApplication
import kz.calsavo.app.R
import kz.calsavo.app.auth.TokenProvider
import kz.calsavo.app.auth.isAuthorized
import kz.calsavo.app.core.delegate.viewbinding.internal.emptyVbCallback
import kz.calsavo.app.core.delegate.viewbinding.viewBindingActivityWithCallbacks
import kz.calsavo.app.core.extension.checkPermission
import kz.calsavo.app.core.extension.hide
import kz.calsavo.app.core.extension.isAppInstalled
import kz.calsavo.app.core.extension.navigateToInstallApp
import kz.calsavo.app.core.extension.openPDF
import kz.calsavo.app.core.extension.showToast
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.platform.deepLink.DeepLinkActivity
import kz.calsavo.app.core.storage.ProfileStorage
import kz.calsavo.app.core.utils.Constants
import kz.calsavo.app.core.utils.FileUtils
import kz.calsavo.app.core.utils.Urls
import kz.calsavo.app.core.view.ForteAlertDialog
import kz.calsavo.app.core.view.ForteLoaderDialog
import kz.calsavo.app.databinding.ActivityWebPageBinding
import kz.calsavo.app.entity.CommunicationChannel
import kz.calsavo.app.ui.auth.AuthRouter
import kz.calsavo.app.ui.main.MainActivity
import kz.calsavo.app.ui.main.home.StatusBarColorDelegate

import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf

import timber.log.Timber

/**
 * Reads its configuration from intent extras written by the companion intent() builder, so it
 * should be started through that builder.
 */
class ServiceWebViewActivity : LifecycleAwareWebViewActivity(R.layout.activity_web_page) {

    companion object {

        private const val EXTRA_WEB_PAGE_SERVICE = "extra_service_item"
        private const val EXTRA_IS_FORCE_WHITE_THEME = "EXTRA_IS_FORCE_WHITE_THEME"
        private const val EXTRA_HIDE_TOOLBAR = "extra_hide_toolbar"

        /**
         * Both flags default to the service's needAuthorization permission, so an authorized
         * service opens with the forced white theme and no toolbar unless the caller overrides
         * them.
         */
        fun intent(
            context: Context,
            webPageService: WebPageService,
            isForceWhiteTheme: Boolean = webPageService.permissions.needAuthorization,
            hideToolbar: Boolean = webPageService.permissions.needAuthorization,
        ): Intent {
            return Intent(context, ServiceWebViewActivity::class.java).apply {
                putExtra(EXTRA_WEB_PAGE_SERVICE, webPageService)
                putExtra(EXTRA_IS_FORCE_WHITE_THEME, isForceWhiteTheme)
                putExtra(EXTRA_HIDE_TOOLBAR, hideToolbar)
            }
        }
    }

    /**
     * Content URI of the MediaStore row the camera writes into; it is set in
     * openFileOrPhotoChooser and cleared in onActivityResult.
     */
    private var mCapturedImageURI: Uri? = null

    /**
     * Pending WebView file-chooser callback; each stored callback should be answered once, with
     * results or null, and then cleared.
     */
    private var mUploadMessage: ValueCallback<Array<Uri>>? = null

    /**
     * Created on first use with the service passed as a Koin parameter; NONE locking assumes
     * access only from the main thread.
     */
    private val viewModel: ServiceWebViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel { parametersOf(webPageService) }
    }

    /**
     * The binder looks up R.id.clRoot with requireViewById, which throws if the layout is not set
     * yet, so binding must not be touched before setContentView in onCreate.
     */
    private val binding by viewBindingActivityWithCallbacks(
        emptyVbCallback(),
    ) { activity -> ActivityWebPageBinding.bind(ActivityCompat.requireViewById(activity, R.id.clRoot)) }

    private val loader by lazy { ForteLoaderDialog(context = this) }

    /**
     * Set by onPageLoaded before finish(); closeActivity reads it after the token refresh
     * completes.
     */
    private var shouldNavigateToTransfersHistory = false

    /**
     * The cast assumes the extra is present, which the companion intent() builder guarantees.
     */
    private val hideToolbar by lazy(LazyThreadSafetyMode.NONE) {
        intent?.extras?.get(EXTRA_HIDE_TOOLBAR) as Boolean
    }

    private val isForceWhiteTheme by lazy(LazyThreadSafetyMode.NONE) {
        intent?.extras?.get(EXTRA_IS_FORCE_WHITE_THEME) as Boolean
    }

    private val webPageService: WebPageService by lazy(LazyThreadSafetyMode.NONE) {
        intent?.extras?.get(EXTRA_WEB_PAGE_SERVICE) as WebPageService
    }

    private val statusBarColorDelegate by lazy { StatusBarColorDelegate(this) }

    /**
     * Reassigned in setupWebViewChromeClient, so code that calls onGeoPermissionGranted on this
     * property reaches the subclass installed last.
     */
    private var fullScreenChromeClient = FullScreenChromeClient(this)

    /**
     * The result of the geolocation permission request; when location services are off, the user
     * is sent to system settings before the page is told about the grant.
     */
    private val geoPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            if (granted) {
                if (isLocationEnabled()) {
                    fullScreenChromeClient.onGeoPermissionGranted()
                } else {
                    // REQUEST_LOCATION_SERVICE_CODE: returning from the location settings screen
                    startActivityForResult(
                        Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS),
                        REQUEST_LOCATION_SERVICE_CODE
                    )
                }
            } else {
                // The positive button of this dialog is wired in onCreate to call
                // requestGeoPermission again.
                ForteAlertDialog.Companion
                    .Builder(this, supportFragmentManager, "REQUEST_CODE_GEO_PERMISSION_DIALOG")
                    .setTitle(R.string.error)
                    .setDescription(R.string.geo_permission_required)
                    .setPositiveButton(R.string.ok)
                    .show()
            }
        }

    private val tokenProvider by lazy(LazyThreadSafetyMode.NONE) { getKoin().get<TokenProvider>() }

    /**
     * Holds the last download's URL, disposition and MIME type, so onRequestPermissionsResult can
     * retry the download once storage permission is granted.
     */
    private var fileDownloadUrl = ""

    private var contentDisposition: String? = null
    private var mimetype: String? = null

    /**
     * Runs after a camera grant; it stays a no-op unless showFileChooser stored a pending chooser
     * launch.
     */
    private var cameraPermissionGrantedCallback: () -> Unit = {}

    private val cameraPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            if (!granted) {
                // On denial the pending file chooser is answered with null, so the page does not
                // keep waiting for a file.
                mUploadMessage?.onReceiveValue(null)
                mUploadMessage = null
                ForteAlertDialog.Companion
                    .Builder(this, supportFragmentManager, "REQUEST_CODE_CAMERA_PERMISSION_DIALOG")
                    .setTitle(R.string.error)
                    .setDescription(R.string.camera_permission_required)
                    .setPositiveButton(R.string.ok)
                    .show()
            } else {
                // For a grant triggered by doUpdateVisitedHistory, this runs whatever callback is
                // stored at that moment.
                cameraPermissionGrantedCallback.invoke()
            }
        }

    override fun getWebView(): WebView {
        return binding.webView
    }

    /**
     * Forces the day theme when the intent asked for a white theme; null means no forced theme.
     */
    override fun getHardcodedThemeResId(): Int? {
        return if (isForceWhiteTheme) R.style.ForteTheme_Day
        else null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // FLAG_SECURE keeps this window out of screenshots and screen recordings.
        if (ForteApplication.isBlockScreenshot()) {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE
            )
        }

        // Order matters: the layout must exist before binding is used, and the WebView must be
        // configured before the first loadUrl so its clients and JS interface handle the first
        // page.
        setContentView(R.layout.activity_web_page)
        initView()
        initWebView(binding.webView)
        observeViewModel()
        initListeners()
        loadUrl(binding.webView, webPageService.link)

        // Positive button of the geo-denied dialog, which asks for location permission again.
        ForteAlertDialog.subscribeListeners(
            supportFragmentManager,
            this,
            "REQUEST_CODE_GEO_PERMISSION_DIALOG",
            {
                requestGeoPermission()
            }
        )

        // Positive button of the camera-denied dialog, which opens this app's system details
        // screen so the user can grant the camera there.
        ForteAlertDialog.subscribeListeners(
            supportFragmentManager,
            this,
            "REQUEST_CODE_CAMERA_PERMISSION_DIALOG",
            {
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                intent.data = Uri.fromParts("package", packageName, null)
                startActivity(intent)
            }
        )

        // Positive button of the geo-rationale dialog; its request code 497 makes onActivityResult
        // call requestGeoPermission again on return.
        ForteAlertDialog.subscribeListeners(
            supportFragmentManager,
            this,
            "REQUEST_CODE_GEO_PERMISSION_RATIONAL_DIALOG",
            {
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                intent.data = Uri.fromParts("package", packageName, null)
                // 497: returning from the app details settings screen
                startActivityForResult(
                    intent,
                    497
                )
            }
        )
    }

    /**
     * Paints the status bar red and titles the toolbar with the service title whether or not the
     * toolbar is hidden.
     */
    private fun initView() {
        if (hideToolbar) {
            hideToolbar()
        }
        statusBarColorDelegate.updateColorRes(R.color.color_toolbar_red)
        binding.toolbarLayout.title = webPageService.title
    }

    private fun initWebView(webView: WebView) {
        val url = webPageService.link

        // JavaScript, DOM storage and geolocation are on because the hosted pages and the
        // WebCreditFlow bridge rely on them.
        webView.settings.javaScriptEnabled = true
        webView.settings.useWideViewPort = true
        webView.settings.domStorageEnabled = true
        webView.settings.setGeolocationEnabled(true)
        // Lets page media start playing without a user tap.
        webView.settings.setMediaPlaybackRequiresUserGesture(false)
        webView.settings.setSupportZoom(false)

        webView.webViewClient = object : WebViewClient() {
            // Called on each history change, including in-page URL changes that load no new page.
            override fun doUpdateVisitedHistory(
                view: WebView?,
                url: String?,
                isReload: Boolean
            ) {
                super.doUpdateVisitedHistory(view, url, isReload)

                // When the page reaches this path, camera permission is requested in advance if it
                // is missing.
                if (url?.contains("/invoices/auto-loan&type=get_ecp") == true) {
                    val hasCameraPermission =
                        ContextCompat.checkSelfPermission(
                            this@ServiceWebViewActivity,
                            Manifest.permission.CAMERA
                        ) == PackageManager.PERMISSION_GRANTED
                    if (!hasCameraPermission) {
                        cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
                    }
                }
            }

            // Returning true keeps the WebView from loading the URL; false lets it load normally.
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                return tryOverrideUrl(view, request)
            }

            // Called by WebView off the main thread, which is why tryToInterceptRequests posts its
            // UI work with runOnUiThread.
            override fun shouldInterceptRequest(
                view: WebView?,
                request: WebResourceRequest?
            ): WebResourceResponse? {
                return tryToInterceptRequests(request)
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                onPageLoaded(url)
            }
        }

        // Temporary: setupWebViewChromeClient at the end of this method swaps in a subclass that
        // also handles file choosers.
        webView.webChromeClient = fullScreenChromeClient

        // LOAD_NO_CACHE makes each load go to the network instead of the WebView cache.
        webView.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        // File access stays enabled for the WebView, while scripts in file: pages may not read
        // other file: URLs.
        webView.settings.allowFileAccess = true
        webView.settings.allowFileAccessFromFileURLs = false

        Timber.d("yyy initWebView url:$url cred:${Urls.OPEN_CREDIT_WEB_PAGE()}");
        // Exposes ServiceJsHandler to page scripts as the global object WebCreditFlow.
        webView.addJavascriptInterface(
            ServiceJsHandler("express_loan", this, webView, webPageService),
            "WebCreditFlow"
        )

        // The arguments are saved to fields first, so a download blocked on permission can be
        // retried from onRequestPermissionsResult.
        webView.setDownloadListener { url, _, contentDisposition, mimeType, _ ->

            fileDownloadUrl = url
            this.contentDisposition = contentDisposition
            this.mimetype = mimeType

            // From API 29 the download starts without asking for storage permission; below that it
            // needs WRITE_EXTERNAL_STORAGE.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                downloadLoanAgreement(fileDownloadUrl, contentDisposition, mimeType)
            } else if (checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                downloadLoanAgreement(fileDownloadUrl, contentDisposition, mimeType)
            } else {
                // The download resumes in onRequestPermissionsResult once both storage permissions
                // are granted.
                requestStoragePermissions()
            }
        }

        setupWebViewChromeClient(webView)
    }

    private fun requestStoragePermissions() {
        // Below API 23 permissions are granted at install time, so there is nothing to ask for at
        // runtime.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return
        }

        requestPermissions(
            arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ),
            Constants.REQUEST_STORAGE_PERMISSION_REQUEST_CODE
        )
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Retries the saved download only if every requested permission was granted; an empty
        // result, as when the request is cancelled, or any denial silently drops it.
        if (requestCode == Constants.REQUEST_STORAGE_PERMISSION_REQUEST_CODE) {
            if (grantResults.isEmpty()) {
                return
            }

            for (grantResult in grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    return
                }
            }

            downloadLoanAgreement(fileDownloadUrl, contentDisposition, mimetype)
        }
    }

    /**
     * Inline data: URLs are decoded and saved locally; any other URL is handed to the system
     * DownloadManager.
     */
    private fun downloadLoanAgreement(
        fileDownloadUrl: String,
        contentDisposition: String?,
        mimeType: String?
    ) {
        if (fileDownloadUrl.startsWith("data:")) {
            downloadAsArbitraryData(fileDownloadUrl)
        } else {
            downloadByLink(fileDownloadUrl, contentDisposition, mimeType)
        }
    }

    @RequiresPermission(value = Manifest.permission.WRITE_EXTERNAL_STORAGE)
    private fun downloadAsArbitraryData(url: String) {
        // Decoded twice so a payload escaped twice, such as %252F, becomes a plain slash.
        val fileEncodedPart = Uri.decode(Uri.decode(url))
        // Everything after the first comma is the payload: for "data:application/pdf;base64,JVBER"
        // the comma is at index 27, so the payload starts at 28. Without a comma, indexOf returns
        // -1 and the whole string is used.
        val encodedPartStartIndex =
            fileEncodedPart.indexOf(",") + 1
        val bytesText = fileEncodedPart.substring(encodedPartStartIndex)
        val openedFile = FileUtils.extractLoanAgreement(this, bytesText)
        // If FileUtils returns no file, nothing is opened and the user gets no message.
        openedFile?.let {
            openPDF(it, folderName = "Loan")
        }
    }

    private fun downloadByLink(
        fileDownloadUrl: String?,
        contentDisposition: String?,
        mimeType: String?
    ) {
        // Derives the name from the disposition header or the URL; for example ".../agreement.pdf"
        // with no disposition gives "agreement.pdf".
        val fileName =
            URLUtil.guessFileName(
                fileDownloadUrl,
                contentDisposition,
                mimeType
            )
        val request = DownloadManager.Request(Uri.parse(fileDownloadUrl))
        // Shows a notification while the download runs and keeps it after it completes.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)

        val downloadManager =
            getSystemService(DOWNLOAD_SERVICE) as DownloadManager
        // Saves into the public Downloads directory under the guessed name.
        request.setDestinationInExternalPublicDir(
            Environment.DIRECTORY_DOWNLOADS,
            fileName
        )

        downloadManager.enqueue(request)
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebViewChromeClient(webView: WebView) {
        // Reassigns the shared field, so geolocation callbacks and the WebView use this same
        // client instance.
        fullScreenChromeClient = object : FullScreenChromeClient(this) {

            @SuppressLint("SdCardPath")
            override fun onShowFileChooser(
                view: WebView?,
                filePath: ValueCallback<Array<Uri>>?,
                fileChooserParams: WebChromeClient.FileChooserParams?
            ): Boolean {
                return showFileChooser(filePath, fileChooserParams)
            }
        }
        webView.webChromeClient = fullScreenChromeClient
    }

    /**
     * Returns true when it has taken over the callback, false when it has not, as WebView expects
     * from onShowFileChooser.
     */
    fun showFileChooser(
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: WebChromeClient.FileChooserParams?
    ): Boolean {
        // A request still pending is answered with null first, since WebView expects each callback
        // to be answered once before it shows a new chooser.
        if (mUploadMessage != null) {
            if (mUploadMessage != null) {
                mUploadMessage!!.onReceiveValue(null) // delete last processed request
            }
        }
        mUploadMessage = filePathCallback
        // Without params no chooser intent can be built, so false is returned and the callback
        // stays stored.
        if (fileChooserParams != null) {
            val intent = fileChooserParams.createIntent()
            try {
                // The chooser offers a camera capture, so camera permission is requested first and
                // the launch is deferred to the grant callback.
                if (ContextCompat.checkSelfPermission(
                        this,
                        android.Manifest.permission.CAMERA
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    cameraPermissionGrantedCallback = { openFileOrPhotoChooser(intent) }
                    cameraPermissionLauncher.launch(android.Manifest.permission.CAMERA)
                } else {
                    openFileOrPhotoChooser(intent)
                }
            } catch (ex: ActivityNotFoundException) {
                // Only the direct launch is inside this try; a launch deferred to the permission
                // callback runs later, outside it.
                if (mUploadMessage != null) {
                    mUploadMessage!!.onReceiveValue(null)
                }
                mUploadMessage = null
                return false
            }
            return true
        }
        return false
    }

    /**
     * Builds a chooser from the page's file intent with a camera capture added as an extra initial
     * option.
     */
    private fun openFileOrPhotoChooser(intent: Intent) {
        // Timestamped name, for example 1234567890123.jpg, used as the MediaStore title of the new
        // image row.
        val imgFileName = System.currentTimeMillis().toString() + ".jpg"
        val values = ContentValues()
        values.put(MediaStore.Images.Media.TITLE, imgFileName)
        // Inserting an empty image row yields a URI the camera app writes the photo into; if the
        // insert fails, the URI is null.
        mCapturedImageURI = contentResolver.insert(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values
        )
        val captureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, mCapturedImageURI)
        val chooserIntent = Intent.createChooser(
            intent,
            getString(R.string.choose_action)
        )
        chooserIntent.putExtra(
            Intent.EXTRA_INITIAL_INTENTS, arrayOf<Parcelable>(captureIntent)
        )
        startActivityForResult(chooserIntent, REQUEST_CODE_FILE_CHOOSER)
    }

    /**
     * The language and user-agent headers apply to this loadUrl call only, not to later
     * navigations the page starts itself.
     */
    fun loadUrl(webView: WebView, url: String) {
        val map = mutableMapOf(
            "Accept-Language" to ProfileStorage.getLanguage(),
            "X-AUTH-USER-AGENT" to tokenProvider.getUserAgent(),
        )
        webView.loadUrl(url, map)
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        intent: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Handles the file chooser result and always clears both pending fields, whether the
        // result was accepted or cancelled.
        if (requestCode == REQUEST_CODE_FILE_CHOOSER) {
            val imageUrl = mCapturedImageURI
            // A cancelled or failed pick is answered with null so the page's file input resets.
            if (mUploadMessage == null || RESULT_OK != resultCode) {
                if (mUploadMessage != null) {
                    mUploadMessage!!.onReceiveValue(null)
                }
                mUploadMessage = null
                mCapturedImageURI = null
            } else {
                if (intent != null) {
                    if (mUploadMessage != null) {
                        // parseResult reads the picked file from the intent data; if it returns
                        // null, as after a camera capture that returns an empty intent, the
                        // captured image URI is used instead.
                        val results =
                            WebChromeClient.FileChooserParams.parseResult(
                                resultCode,
                                intent
                            )
                        mUploadMessage!!.onReceiveValue(results ?: imageUrl?.let { arrayOf(it) })
                    }
                } else if (imageUrl != null) {
                    if (mUploadMessage != null) {
                        mUploadMessage!!.onReceiveValue(arrayOf(imageUrl))
                    }
                }
                mUploadMessage = null
                mCapturedImageURI = null
            }
        }

        // After returning from location settings, the geo flow is retried only if location is now
        // on.
        if (requestCode == REQUEST_LOCATION_SERVICE_CODE && isLocationEnabled()) {
            requestGeoPermission()
        }

        if (requestCode == 497) {
            requestGeoPermission()
        }
    }

    @SuppressLint("InlineApi")
    private fun requestGeoPermission() {
        // Has permission: tell the page, or open location settings first if location is off.
        // Denied on API 23 or later: show the rationale dialog when Android suggests it, otherwise
        // ask. The last branch is reached only below API 23.
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            if (isLocationEnabled()) {
                fullScreenChromeClient.onGeoPermissionGranted()
            } else {
                startActivityForResult(
                    Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS),
                    REQUEST_LOCATION_SERVICE_CODE
                )
            }
        } else if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_DENIED &&
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
        ) {
            if (shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
                ForteAlertDialog.Companion
                    .Builder(this, supportFragmentManager, "REQUEST_CODE_GEO_PERMISSION_RATIONAL_DIALOG")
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

    /**
     * Checks the system location switch, not the app's permission.
     */
    private fun isLocationEnabled(): Boolean {
        val locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return LocationManagerCompat.isLocationEnabled(locationManager)
    }

    /**
     * Checks the cases in order: exit, PDF, tel:, intent:, market:, then messenger schemes. A URL
     * ending in /exit while the exit permission is off falls through to the later checks.
     */
    private fun tryOverrideUrl(
        view: WebView?,
        request: WebResourceRequest?
    ): Boolean {
        Timber.d("Page URL: ${request?.url}")
        val url = request?.url

        if (url?.toString()?.endsWith("/exit") == true && webPageService.permissions.exit) {
            finish()
        } else if (url?.toString()?.endsWith(".pdf") == true && webPageService.permissions.pdfSharing) {
            try {
                // Opens the PDF in an external viewer; if none is installed, a toast is shown and
                // false lets the WebView load the URL itself.
                val intent = Intent(Intent.ACTION_VIEW)
                intent.setDataAndType(url, "application/pdf")
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                showToast(getString(R.string.no_pdf_viewer))
                return false
            }
        } else if (url?.toString()?.startsWith("tel:") == true) {
            // ACTION_DIAL only fills in the dialer, so no call permission is needed; a missing
            // dialer is logged and the URL is still consumed.
            val intent = Intent(Intent.ACTION_DIAL, url)
            try {
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                Timber.e(e, "Dialer not found")
            }
        } else if (url?.toString()?.startsWith("intent:") == true) {
            /*
                Opens the browser_fallback_url of an intent: link in a browser,
                or in the WebView if no browser can handle it.
            */
            val intentUri = try {
                Intent.parseUri(url.toString(), Intent.URI_INTENT_SCHEME)
            } catch (e: URISyntaxException) {
                Timber.e(e, "Intent link parse fail")
                // An unparsable intent: link is consumed so the WebView does not try to load it.
                return true
            }
            // Without a fallback URL the link is passed back to the WebView.
            val fallbackUrl = intentUri.getStringExtra("browser_fallback_url")
                ?: return false
            try {
                val browserIntent = Intent(Intent.ACTION_VIEW)
                browserIntent.data = Uri.parse(fallbackUrl)
                startActivity(browserIntent)
            } catch (e: ActivityNotFoundException) {
                // When no external app can open the fallback URL, it is loaded inside this
                // WebView.
                view?.loadUrl(fallbackUrl)
                return true
            }
        } else if (url?.toString()?.startsWith("market:") == true) {
            // Reads the target package from the id query parameter; it opens the installed app, or
            // the store install page, and closes this screen.
            val id = url?.getQueryParameter("id")
            if (id != null) {
                Timber.d("Page URL Market: $id")
                if (isAppInstalled(id)) {
                    try {
                        val intent = Intent(Intent.ACTION_VIEW).apply {
                            `package` = id
                            data = url
                        }
                        startActivity(intent)
                        finish()
                    } catch (ex: Throwable) {
                        Timber.e(ex, "Market fail")
                    }
                } else {
                    navigateToInstallApp(id)
                    finish()
                }
            }
            // False in every market: case, so the WebView also gets the URL.
            return false
        } else {
            // Messenger links open in their app, or in its install page; any other URL returns
            // false and loads in the WebView.
            val communicationChannel =
                checkCommunicationChannel(url)
                    ?: return false
            navigateTo(communicationChannel, url)
        }
        return true
    }

    private fun checkCommunicationChannel(url: Uri?): CommunicationChannel? {
        return when {
            url?.toString()?.startsWith("whatsapp:") == true -> CommunicationChannel.WHATSAPP
            url?.toString()?.startsWith("tg:resolve") == true -> CommunicationChannel.TELEGRAM
            url?.toString()?.startsWith("tg://resolve") == true -> CommunicationChannel.TELEGRAM
            url?.toString()?.startsWith("viber:") == true -> CommunicationChannel.VIBER
            else -> null
        }
    }

    private fun navigateTo(
        communicationChannel: CommunicationChannel,
        url: Uri?,
    ) {
        // If the messenger is missing, the user is sent to install it instead.
        if (!isAppInstalled(communicationChannel.packageName)) {
            navigateToInstallApp(communicationChannel.packageName)
        } else {
            // Pinning the package makes the link open in that messenger rather than in an app
            // chooser.
            val intent = Intent(Intent.ACTION_VIEW)
            with(intent) {
                `package` = communicationChannel.packageName
                data = url
            }
            startActivity(intent)
        }
    }

    /**
     * Observes requests without changing them: null always lets the WebView fetch the resource
     * itself.
     */
    private fun tryToInterceptRequests(request: WebResourceRequest?): WebResourceResponse? {
        Timber.d("Request url ${request?.url}")
        Timber.d("Request headers ${request?.requestHeaders}")
        // contains matches any resource whose URL has /exit anywhere, broader than the endsWith
        // check in tryOverrideUrl.
        if (request?.url?.toString()?.contains("/exit") == true) {
            runOnUiThread { finish() }
        } else if (request?.url?.toString()?.contains("deeplink") == true) {
            // A request URL containing "deeplink" acts only if it carries a deeplink query
            // parameter; that value is sent to DeepLinkActivity.
            request?.url?.getQueryParameter("deeplink")?.let { deepLinkData ->
                runOnUiThread {
                    try {
                        val openDeepLinkIntent = Intent(this, DeepLinkActivity::class.java).apply {
                            data = Uri.parse(deepLinkData)
                        }
                        startActivity(openDeepLinkIntent)
                        finish()
                    } catch (e: Exception) {
                        Timber.e(e)
                    }
                }
            }
        }
        return null
    }

    /**
     * java.net.URL rejects null and schemes it has no handler for, which shows an error and closes
     * the screen.
     */
    private fun onPageLoaded(url: String?) {
        Timber.d("Loaded page URL: $url")
        try {
            URL(url)
        } catch (thr: Throwable) {
            Timber.e(thr, "Loaded page Fail $url")
            showError(thr)
            finish()
            return
        }

        // Reaching the transfer history page sets the flag first, so closeActivity opens the
        // history instead of just closing.
        if (url?.toString()?.endsWith("/exit") == true) {
            finish()
        } else if (url?.toString()?.endsWith("/transfer/history") == true) {
            shouldNavigateToTransfersHistory = true
            finish()
        }
    }

    /**
     * Shows the loader while refreshState is Loading; Success and Error both close the screen, so
     * a failed refresh still lets the user leave.
     */
    private fun observeViewModel() {
        viewModel.refreshState
            .observe(this) { state ->
                loader.showOrHide(state is Resource.Loading)
                when (state) {
                    is Resource.Success -> {
                        closeActivity()
                    }

                    is Resource.Error -> {
                        closeActivity()
                    }

                    else -> {
                    }
                }
            }

        // The observer re-logs in on every emission, whatever value it carries.
        viewModel.shouldReLogin.observe(this) { shouldReLogin ->
            reLogin()
        }
    }

    /**
     * Calls super.finish because finish() in this class starts a token refresh instead of closing.
     */
    private fun closeActivity() {
        // Opens MainActivity with navigation extras, reusing an existing instance through
        // CLEAR_TOP and SINGLE_TOP; this screen itself is not finished on this path.
        if (shouldNavigateToTransfersHistory) {
            startActivity(
                Intent(this, MainActivity::class.java)
                    .putExtra("main_current_navigation", 2)
                    .putExtra("_subNavInitialTab", 23)
                    .putExtra("need_to_refresh_tab", true)
                    .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            )
        } else {
            super.finish()
        }
    }

    /**
     * Starts the login screen through an intent from AuthRouter.intentClearTask.
     */
    private fun reLogin() {
        val intent = AuthRouter.intentClearTask(
            this,
            AuthRouter.AuthAction.LOGIN
        )
        startActivity(intent)
    }

    private fun initListeners() = with(binding) {
        // Close in the toolbar menu goes through the overridden finish() and its token refresh.
        toolbarLayout.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.action_close -> {
                    finish()
                    true
                }

                else -> false
            }
        }
        toolbarLayout.setNavigationOnClickListener {
            // Back in the toolbar steps back through the web history first, and only leaves the
            // screen when there is nothing to go back to.
            if (webView.canGoBack()) {
                webView.goBack()
            } else {
                finish()
            }
        }
    }

    /**
     * Every close path in this class (exit URLs, toolbar, page errors) passes through here. The
     * screen stays open until refreshState delivers Success or Error.
     */
    override fun finish() {
        tryRefreshToken()
    }

    private fun tryRefreshToken() {
        // Unauthorized users close at once, so shouldNavigateToTransfersHistory is not consulted
        // on this path.
        if (isAuthorized) {
            viewModel.refreshToken()
        } else {
            super.finish()
        }
    }

    /**
     * Separate from the hideToolbar flag of the same name; initView calls it only when that flag
     * is true.
     */
    private fun hideToolbar() = with(binding) {
        toolbarLayout.hide()
    }
}
