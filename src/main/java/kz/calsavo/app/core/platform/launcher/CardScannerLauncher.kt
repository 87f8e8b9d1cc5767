/*
 * Scans a payment card with card.io's CardIOActivity once the camera permission is held. launch
 * starts the scanner if the permission is held. If Android asks for a rationale, it shows a dialog
 * that leads to the app settings. Otherwise it requests the permission, and a grant result starts
 * the scanner. The scanned card's formatted number goes to the host fragment.
 */
package kz.calsavo.app.core.platform.launcher

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.core.content.res.ResourcesCompat
import io.card.payment.CardIOActivity
import io.card.payment.CreditCard
import kz.calsavo.app.R
import kz.calsavo.app.core.view.ForteAlertDialog

class CardScannerLauncher(fragment: BaseLauncherFragment) :
    ThirdPartyAppLauncher(fragment) {

    companion object {
        /**
         * Fragment-result key that ties the rationale dialog to the listener set up in
         * handleAlertListeners.
         */
        private const val REQUEST_CODE_RATIONALE_DIALOG = "REQUEST_CODE_RATIONALE_DIALOG"
        private const val ACTIVITY_REQUEST_CODE_CAMERA = 1253
        private const val ACTIVITY_REQUEST_CODE_SETTINGS = 5623
    }

    private val permission = CameraPermission(fragment)

    /**
     * Subscribing at construction means the Settings button already works when the first rationale
     * dialog appears, since the host builds this launcher on its first launch.
     */
    init {
        handleAlertListeners()
    }

    override fun launch() {
        if (permission.hasPermission()) {
            startActivity()
        } else if (fragment.shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
            showRationaleDialog()
        } else {
            permission.requestPermission(
                arrayOf(Manifest.permission.CAMERA)
            )
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Only the first grant entry is read because launch asks for the camera permission alone.
        // A denial does nothing.
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (requestCode == permission.permissionRequestCode) {
                startActivity()
            }
        }
    }

    private fun showRationaleDialog() {
        // With no attached context no dialog is shown and the launch ends without feedback.
        fragment.context?.let { ctx ->
            ForteAlertDialog.Companion.Builder(
                ctx,
                fragment.parentFragmentManager,
                REQUEST_CODE_RATIONALE_DIALOG,
            )
                .setTitle(R.string.camera_permission_required)
                .setDescription(R.string.provide_camera_permission_in_settings)
                .setCancelable(true)
                .setPositiveButton(R.string.settings)
                .setNegativeButton(R.string.cancel)
                .show()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only the scanner's request code is handled here, and only when the scan-result extra is
        // present. Otherwise the fragment gets no callback.
        if (requestCode == ACTIVITY_REQUEST_CODE_CAMERA) {
            data?.let {
                if (it.hasExtra(CardIOActivity.EXTRA_SCAN_RESULT)) {
                    val scanResult: CreditCard? =
                        it.getParcelableExtra(CardIOActivity.EXTRA_SCAN_RESULT)
                    // A null CreditCard makes the delivered data null instead of a card number.
                    fragment.onLauncherResult(LaunchEntry.CARD_SCANNER, scanResult?.formattedCardNumber)
                }
            }
        }
    }

    private fun startActivity() {
        // The extras hide the card.io logo, skip its confirmation and manual-entry screens, and
        // set the guide color from the app palette.
        val intent = Intent(fragment.requireContext(), CardIOActivity::class.java)
            .putExtra(CardIOActivity.EXTRA_HIDE_CARDIO_LOGO, true)
            .putExtra(CardIOActivity.EXTRA_SUPPRESS_CONFIRMATION, true)
            .putExtra(CardIOActivity.EXTRA_SUPPRESS_MANUAL_ENTRY, true)
            .putExtra(CardIOActivity.EXTRA_GUIDE_COLOR, ResourcesCompat.getColor(fragment.resources, R.color.kit_color_text_purple, null))
        fragment.startActivityForResult(intent, ACTIVITY_REQUEST_CODE_CAMERA)
    }

    /**
     * Opens this app's page in the system settings so the user can grant the camera permission
     * there.
     */
    private fun startAppSettingsActivity() {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        val uri = Uri.fromParts("package", fragment.requireContext().packageName, null)
        intent.data = uri
        fragment.startActivityForResult(intent, ACTIVITY_REQUEST_CODE_SETTINGS)
    }

    private fun handleAlertListeners() {
        ForteAlertDialog.subscribeListeners(
            fragmentManager = fragment.parentFragmentManager,
            lifecycleOwner = fragment,
            requestCode = REQUEST_CODE_RATIONALE_DIALOG,
            positiveButtonListener = { startAppSettingsActivity() },
        )
    }

}
