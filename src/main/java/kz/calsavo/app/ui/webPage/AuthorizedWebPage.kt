/*
 * Shows a web page that loads URLs with an agent header and a language header, adds a credit-flow
 * JavaScript bridge for pages under three URL prefixes, and handles file downloads and uploads
 * from the page. The download listener saves the URL, content disposition and MIME type in fields,
 * so onRequestPermissionsResult can start the same download once storage access is granted. For
 * uploads, the page's callback is kept in uploadMessage from the moment the chooser is started
 * until onActivityResult passes it the picked files, or until a newer request replaces it.
 */
package kz.calsavo.app.ui.webPage

import android.Manifest
import android.annotation.SuppressLint
import android.app.DownloadManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.webkit.URLUtil
import android.webkit.ValueCallback
import android.webkit.WebChromeClient.FileChooserParams
import android.webkit.WebSettings
import android.webkit.WebView

import androidx.annotation.RequiresApi
import androidx.core.os.bundleOf

import org.koin.android.ext.android.inject

import kz.calsavo.app.auth.TokenProvider
import kz.calsavo.app.core.extension.checkPermission
import kz.calsavo.app.core.extension.openPDF
import kz.calsavo.app.core.storage.ProfileStorage
import kz.calsavo.app.core.utils.Constants
import kz.calsavo.app.core.utils.FileUtils
import kz.calsavo.app.core.utils.Urls

import timber.log.Timber

class AuthorizedWebPage : WebPageActivity() {

    private val tokenProvider: TokenProvider by inject()

    /**
     * Computed once on first access, without locking; the cast throws if the extra is missing or
     * is not a String.
     */
    private val url: String by lazy(LazyThreadSafetyMode.NONE) {
        intent?.extras?.get("arg_extra_url") as String
    }

    companion object {
        /**
         * Only arg_extra_url is read back in this class; the title, toolbar and theme extras are
         * passed on for other code to read.
         */
        fun intent(context: Context, url: String, isHideToolbar: Boolean = true, isForceWhiteTheme: Boolean = true, title: String? = null): Intent {
            return Intent(context, AuthorizedWebPage::class.java).apply {
                putExtras(bundleOf())
                putExtra("arg_extra_url", url)
                putExtra("arg_extra_title", title)
                putExtra("hide_toolbar", isHideToolbar)
                putExtra("arg_force_white_theme", isForceWhiteTheme)
            }
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun initWebView(webView: WebView) {
        super.initWebView(webView)
        // These run after the parent setup, so they override whatever values it set for the same
        // settings.
        webView.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        webView.settings.allowFileAccess = true
        webView.settings.allowFileAccessFromFileURLs = true
        webView.settings.mediaPlaybackRequiresUserGesture = false

        Timber.d("yyy initWebView url:$url cred:${Urls.OPEN_CREDIT_WEB_PAGE()}")
        // The branches are checked in order and at most one runs, so a page gets one WebCreditFlow
        // object whose first argument names the flow; other URLs get no bridge.
        if (isUnderPrefix(url, "https://digital-lending.bank.example/invoices/loan")){
            Timber.d("yyy initWebView Express CreditJsHandler")
            webView.addJavascriptInterface(
                CreditJsHandler("express_loan", this, webView), "WebCreditFlow"
            )
        }
        else if (isUnderPrefix(url, "https://market.bank.example")){
            Timber.d("yyy initWebView Market CreditJsHandler")
            webView.addJavascriptInterface(
                CreditJsHandler("market_loan", this, webView), "WebCreditFlow"
            )
        }
        else if (isUnderPrefix(url, "https://my-v2.bank.example/invoices/auto-loan")){
            Timber.d("yyy initWebView Auto CreditJsHandler")
            webView.addJavascriptInterface(
                CreditJsHandler("auto_loan", this, webView), "WebCreditFlow"
            )
        }
        // The three values are stored before anything else, because if a permission request is
        // needed, onRequestPermissionsResult reads them later to resume this download.
        webView.setDownloadListener { downloadUrl, _, contentDisposition, mimetype, _ ->
            fileDownloadUrl = downloadUrl
            this@AuthorizedWebPage.contentDisposition = contentDisposition
            this@AuthorizedWebPage.mimetype = mimetype
            // From Android Q on, no permission check is made; below it, without write access, the
            // download waits for the permission result.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE))
                downloadLoanAgreement(fileDownloadUrl, contentDisposition, mimetype)
            else
                requestStoragePermissions()
        }
        setupWebViewChromeClient(webView)
    }

    private var fileDownloadUrl = ""
    private var contentDisposition: String? = null
    private var mimetype: String? = null
    private var uploadMessage: ValueCallback<Array<Uri>>? = null

    /**
     * The scheme and host match ignoring case, and the prefix must have a host. Ports must be
     * equal, where a missing port reads as -1, so an explicit :443 in the URL does not match a
     * prefix with no port. The path is compared as a plain string prefix, so a prefix path
     * "/invoices/loan" matches "/invoices/loan/42".
     */
    private fun isUnderPrefix(url: String, prefix: String): Boolean {
        val target = Uri.parse(url)
        val base = Uri.parse(prefix)
        if (!base.scheme.equals(target.scheme, ignoreCase = true)) return false
        if (base.host == null || !base.host.equals(target.host, ignoreCase = true)) return false
        if (base.port != target.port) return false
        return target.path.orEmpty().startsWith(base.path.orEmpty())
    }

    private fun requestStoragePermissions() {
        // Runtime permission requests exist only from API 23; below that this returns and the
        // download is not started.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return
        requestPermissions(
            arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ),
            Constants.REQUEST_STORAGE_PERMISSION_REQUEST_CODE
        )
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == Constants.REQUEST_STORAGE_PERMISSION_REQUEST_CODE) {
            // An empty result array means the request was interrupted, so nothing is downloaded.
            if (grantResults.isEmpty()) return
            // A single denied permission returns early, so both read and write must be granted.
            grantResults.forEach {
                if (it != PackageManager.PERMISSION_GRANTED) return
            }
            downloadLoanAgreement(fileDownloadUrl, contentDisposition, mimetype)
        }
    }

    private fun downloadLoanAgreement(url: String, contentDisposition: String?, mimeType: String?) {
        // A data: URL carries the file inside itself and is decoded locally; any other URL goes to
        // the system DownloadManager.
        if (url.startsWith("data:")) {
            downloadAsArbitraryData(url)
        } else {
            downloadByLink(url, contentDisposition, mimeType)
        }
    }

    private fun downloadAsArbitraryData(url: String) {
        // Decoded twice before the payload is taken. If there is no comma, indexOf gives -1 and
        // substring(0) keeps the whole string.
        val decodedUrl = Uri.decode(Uri.decode(url))
        // The payload of a data URL follows the first comma
        val pdfString = decodedUrl.substring(decodedUrl.indexOf(",") + 1)
        val file = FileUtils.extractLoanAgreement(this, pdfString)
        // When extraction returns null, nothing is opened and nothing is reported.
        file?.let { openPDF(it, "Loan") }
    }

    private fun downloadByLink(url: String, contentDisposition: String?, mimeType: String?) {
        // The name comes from the URL, the Content-Disposition value and the MIME type, whichever
        // gives one first.
        val fileName = URLUtil.guessFileName(url, contentDisposition, mimeType)
        val request = DownloadManager.Request(Uri.parse(url)).apply {
            setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
        }
        val downloadManager = getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        // The file is saved to the public Downloads folder under the guessed name, and the id that
        // enqueue returns is not kept.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName)
        downloadManager.enqueue(request)
    }

    private fun setupWebViewChromeClient(webView: WebView) {
        // The client is stored in the inherited field as well as set on the view, so file-chooser
        // requests from the page reach showFileChooser.
        fullScreenChromeClient =
        object : FullScreenChromeClient(this@AuthorizedWebPage) {
            override fun onShowFileChooser(
                webView: WebView,
                filePathCallback: ValueCallback<Array<Uri>>?,
                fileChooserParams: FileChooserParams?
            ): Boolean {
                return showFileChooser(filePathCallback, fileChooserParams)
            }
        }
        webView.webChromeClient = fullScreenChromeClient
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    fun showFileChooser(
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: FileChooserParams?
    ): Boolean {
        // An older pending callback gets null first, so the page's earlier request finishes before
        // the new callback takes its place.
        if (uploadMessage != null) {
            uploadMessage?.onReceiveValue(null)
        }
        uploadMessage = filePathCallback
        // Returning false tells the WebView that no chooser was shown.
        val intent: Intent = fileChooserParams?.createIntent() ?: return false
        try {
            startActivityForResult(intent, REQUEST_CODE_FILE_CHOOSER)
        } catch (e: ActivityNotFoundException) {
            // Cleared so that onActivityResult has no callback to deliver to.
            uploadMessage = null
            return false
        }
        return true
    }


    /**
     * Every load made through this method sends the user agent from tokenProvider and the stored
     * language as extra request headers.
     */
    override fun loadUrl(webView: WebView, url: String) {
        val headers = mapOf(
            "X-AUTH-USER-AGENT" to tokenProvider.getUserAgent(),
            "Accept-Language" to ProfileStorage.getLanguage())

        webView.loadUrl(url, headers)

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_FILE_CHOOSER) {
            if (uploadMessage == null) {
                return
            }
            // parseResult turns the result code and intent into an array of Uris, or null when the
            // picker was cancelled, and the callback is then cleared so it gets only one value.
            uploadMessage?.onReceiveValue(
                FileChooserParams.parseResult(
                    resultCode,
                    data
                )
            )
            uploadMessage = null
        }
    }

}
