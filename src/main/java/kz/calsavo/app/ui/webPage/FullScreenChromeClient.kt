/*
 * Extends WebChromeClient to show web video fullscreen, answer web media permission requests and
 * handle geolocation prompts. `onShowCustomView` attaches the page's fullscreen view to the
 * window's decor view, forces landscape and saves the system UI flags; `onHideCustomView` undoes
 * each of those steps. For a geolocation prompt, the origin and callback are stored, and
 * `requestGeoPermission` then checks the runtime permission and whether location services are on.
 * When they are off, the location settings screen is opened and the stored callback stays
 * unanswered; `onGeoPermissionGranted` is public so code outside this class can answer it. The
 * permission launcher is registered at construction, so this client must be created before the
 * activity is STARTED.
 */
package kz.calsavo.app.ui.webPage

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Build
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.webkit.GeolocationPermissions
import android.webkit.PermissionRequest
import android.webkit.WebChromeClient
import android.widget.FrameLayout

import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.location.LocationManagerCompat

import android.content.Context

import kz.calsavo.app.core.platform.BaseActivity
import kz.calsavo.app.core.view.ForteAlertDialog

/**
 * Обработчик событий полноэкранного режима веб-контента.
 */
open class FullScreenChromeClient(private val activity: BaseActivity) : WebChromeClient() {

    private var customView: View? = null
    private var customViewCallback: WebChromeClient.CustomViewCallback? = null
    /**
     * Holds the flags saved in `onShowCustomView` so that `onHideCustomView` can restore them.
     */
    private var mOriginalSystemUiVisibility: Int = 0

    /**
     * Only the most recent prompt is kept; a new prompt overwrites an earlier one that has not
     * been answered.
     */
    private var geoOrigin: String? = null
    private var geoCallback: GeolocationPermissions.Callback? = null
    /**
     * Result of the system permission dialog launched from `requestGeoPermission`.
     */
    private val geoPermissionLauncher = activity.registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted: Boolean ->
        if (isGranted) {
            if (isLocationEnabled()) {
                onGeoPermissionGranted()
            } else {
                activity.startActivityForResult(
                    Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS),
                    REQUEST_LOCATION_SERVICE_CODE
                )
            }
        } else {
            // The third argument false means WebView does not remember the denial, so the page can
            // prompt again later.
            geoCallback?.invoke(geoOrigin, false, false)
            ForteAlertDialog.Companion.Builder(
                activity, activity.supportFragmentManager,
                "REQUEST_CODE_GEO_PERMISSION_DIALOG"
            )
                .setTitle(kz.calsavo.app.R.string.error)
                .setDescription(kz.calsavo.app.R.string.geo_permission_required)
                .setPositiveButton(kz.calsavo.app.R.string.ok)
                .show()
        }
    }

    override fun onHideCustomView() {
        (activity.window.decorView as FrameLayout).removeView(customView)
        activity.window.decorView.systemUiVisibility = mOriginalSystemUiVisibility
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        // Tells WebView that fullscreen has ended so the page leaves its fullscreen state.
        customViewCallback?.onCustomViewHidden()
        customView = null
        customViewCallback = null
    }

    override fun onShowCustomView(paramView: View?, paramCustomViewCallback: WebChromeClient.CustomViewCallback?) {
        // A second show request while one view is already shown closes the current view and
        // refuses the new one instead of stacking views.
        if (customView != null) {
            onHideCustomView()
            paramCustomViewCallback?.onCustomViewHidden()
            return
        }
        customView = paramView
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        // Saved before the flags are overwritten a few lines below; reading it after that point
        // would save the fullscreen flags instead.
        mOriginalSystemUiVisibility = activity.window.decorView.systemUiVisibility
        customViewCallback = paramCustomViewCallback
        (activity.window.decorView as FrameLayout).addView(
            customView, FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
        // Immersive fullscreen: hides the status and navigation bars and lays content out beneath
        // them.
        activity.window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_IMMERSIVE
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
    }

    /**
     * Grants every requested resource when `isBankPage` accepts the origin and denies the request
     * otherwise; a null request is ignored.
     */
    override fun onPermissionRequest(request: PermissionRequest?) {
        // Camera, microphone and other media go to the bank's own pages only
        if (WebPageActivity.isBankPage(request?.origin)) request?.grant(request.resources) else request?.deny()
    }

    override fun onGeolocationPermissionsShowPrompt(
        origin: String?,
        callback: GeolocationPermissions.Callback?
    ) {
        geoOrigin = origin
        geoCallback = callback
        requestGeoPermission()
    }

    private fun requestGeoPermission() {
        // There are three paths: already granted; denied on Android 6.0 or later, where the
        // rationale decides the outcome; and any other state, which asks the system.
        if (ContextCompat.checkSelfPermission(
                activity,
                android.Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            if (isLocationEnabled()) {
                onGeoPermissionGranted()
            } else {
                activity.startActivityForResult(
                    Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS),
                    REQUEST_LOCATION_SERVICE_CODE
                )
            }
        } else if (ContextCompat.checkSelfPermission(
                activity, android.Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_DENIED
            && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
        ) {
            // When a rationale is due, the page is refused at once and an explanation dialog is
            // shown without asking the system again.
            if (ActivityCompat.shouldShowRequestPermissionRationale(
                    activity,
                    android.Manifest.permission.ACCESS_FINE_LOCATION
                )
            ) {
                geoCallback?.invoke(geoOrigin, false, false)
                ForteAlertDialog.Companion.Builder(
                    activity, activity.supportFragmentManager,
                    "REQUEST_CODE_GEO_PERMISSION_RATIONAL_DIALOG"
                )
                    .setTitle(kz.calsavo.app.R.string.error)
                    .setDescription(kz.calsavo.app.R.string.geo_permission_required)
                    .setPositiveButton(kz.calsavo.app.R.string.ok)
                    .show()
            } else {
                geoPermissionLauncher.launch(android.Manifest.permission.ACCESS_FINE_LOCATION)
            }
        } else {
            geoPermissionLauncher.launch(android.Manifest.permission.ACCESS_FINE_LOCATION)
        }
    }

    fun onGeoPermissionGranted() {
        // Allows the stored origin without retaining the grant, so WebView will prompt again on
        // later requests.
        geoCallback?.invoke(geoOrigin, true, false)
    }

    /**
     * Reports whether location services are on at device level, separately from the app
     * permission.
     */
    private fun isLocationEnabled(): Boolean {
        val locationManager =
            activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return LocationManagerCompat.isLocationEnabled(locationManager)
    }

}
