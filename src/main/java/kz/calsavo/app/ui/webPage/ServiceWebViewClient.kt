/*
 * Hands URL overriding, request interception and page-finished handling to the three callbacks its
 * owner passes in, and itself only watches history updates for one invoice path to ask for camera
 * permission there. The permission launcher is registered while the client is being constructed,
 * and AndroidX only allows that before the activity reaches STARTED, so the client must be created
 * early in the activity's life. A denied request shows an error dialog; a granted one does nothing
 * more.
 */
package kz.calsavo.app.ui.webPage

import android.Manifest
import android.content.pm.PackageManager
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import kz.calsavo.app.R
import kz.calsavo.app.core.view.ForteAlertDialog

class ServiceWebViewClient(
    private val activity: AppCompatActivity,
    private val tryOverrideUrl: (WebView, WebResourceRequest) -> Boolean,
    private val tryToInterceptRequests: (WebView, WebResourceRequest) -> WebResourceResponse?,
    private val onPageLoaded: (WebView, String) -> Unit
) : WebViewClient() {

    /**
     * The result comes back here after the launch in doUpdateVisitedHistory; only a refusal
     * reacts, with an OK-only error dialog keyed by REQUEST_CODE_CAMERA_PERMISSION_DIALOG.
     */
    private val cameraPermissionLauncher =
        activity.registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted: Boolean ->
            if (isGranted.not()) {
                ForteAlertDialog.Companion.Builder(
                    activity,
                    activity.supportFragmentManager,
                    REQUEST_CODE_CAMERA_PERMISSION_DIALOG
                )
                    .setTitle(R.string.error)
                    .setDescription(R.string.camera_permission_required)
                    .setPositiveButton(R.string.ok)
                    .show()
            }
        }

    override fun doUpdateVisitedHistory(view: WebView, url: String?, isReload: Boolean) {
        super.doUpdateVisitedHistory(view, url, isReload)
        // This is a substring match, so the path can sit anywhere in the URL; a null url compares
        // as null == true, which is false, and is skipped.
        if (url?.contains("/invoices/auto-loan&type=get_ecp") == true) {
            if (ContextCompat.checkSelfPermission(
                    activity,
                    Manifest.permission.CAMERA
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                // Asks only when the permission is not yet granted, so later visits to the same
                // page do not prompt again.
                cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
            }
        }
    }

    /**
     * Returning true stops the WebView from loading the URL itself.
     */
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean =
        tryOverrideUrl(view, request)

    override fun shouldInterceptRequest(
        view: WebView,
        request: WebResourceRequest
    ): WebResourceResponse? =
        tryToInterceptRequests(view, request)

    override fun onPageFinished(view: WebView, url: String) {
        onPageLoaded(view, url)
    }
}
