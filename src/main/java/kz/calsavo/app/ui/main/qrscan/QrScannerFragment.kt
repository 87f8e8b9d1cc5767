/*
 * Scans codes with the camera, or from a picked gallery image, and acts on the decoded text.
 * onViewCreated reads the arguments and clears any old scanner. onStart builds a scanner once
 * camera permission is granted, and onResume and onPause start and release its preview only after
 * that build. In barcode mode any format is read and the text goes back to the previous back-stack
 * entry. Otherwise only QR codes are read, and decodeUrl opens a registration, transfer or payment
 * screen or an error dialog.
 */
package kz.calsavo.app.ui.main.qrscan

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.provider.Settings
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.findNavController
import com.budiyev.android.codescanner.CodeScanner
import com.budiyev.android.codescanner.CodeScannerView
import com.budiyev.android.codescanner.DecodeCallback
import com.budiyev.android.codescanner.ErrorCallback
import com.budiyev.android.codescanner.ScanMode
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.Result
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import java.io.BufferedInputStream
import kz.calsavo.app.R
import kz.calsavo.app.core.delegate.viewbinding.viewBinding
import kz.calsavo.app.core.extension.setSafeNegativeButton
import kz.calsavo.app.core.extension.setSafeNeutralButton
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.extension.setSafePositiveButton
import kz.calsavo.app.core.extension.showOrHide
import kz.calsavo.app.core.platform.BaseFragment
import kz.calsavo.app.core.view.ForteAlertDialog
import kz.calsavo.app.databinding.FragmentQrCodeBinding
import kz.calsavo.app.ui.ashyq.registration.AshyqRegistrationActivity
import kz.calsavo.app.ui.main.payments.makePayment.MakePaymentActivity
import kz.calsavo.app.ui.main.transfers.TransferDestination
import kz.calsavo.app.ui.main.transfers.makeTransfer.MakeTransferActivity
import timber.log.Timber

class QrScannerFragment : BaseFragment(R.layout.fragment_qr_code) {

    /**
     * Null until initScanner runs, and reset in onViewCreated. initScanner returns early while it
     * is set, so one view gets one scanner.
     */
    private var codeScanner: CodeScanner? = null

    /**
     * Set only when initScanner finishes, so without camera permission onResume and onPause leave
     * the camera alone.
     */
    private var isInit = false

    /**
     * True means all formats, a 16:9 frame and the text handed back to the caller; false means QR
     * only, routed through decodeUrl.
     */
    private var scanningBarcode = false

    /**
     * Scanner callbacks are posted to this main-looper handler before they navigate or show
     * dialogs.
     */
    private val handler = Handler(Looper.getMainLooper())

    private val binding: FragmentQrCodeBinding by viewBinding(FragmentQrCodeBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A missing argument counts as true, which hides the gallery button.
        val isQrScannedFromServies = arguments?.getBoolean("arg_qr_from_services") ?: true

        scanningBarcode = arguments?.getBoolean("arg_qr_scan_barcode") ?: false

        with(binding) {
            val isGone = isQrScannedFromServies.not()
            // The gallery button is shown only when the screen was not opened from services.
            actionBtn.showOrHide(show = isGone)
            actionBtn.setSafeOnClickListener {
                takeImageFromGallery()
            }
        }

        // A new view needs its own scanner, so the next onStart builds one bound to it.
        codeScanner = null
        isInit = false

        handleAlertListeners()
    }

    private fun initScanner() {
        if (codeScanner != null) return
        // requireView needs a created view; onStart runs after onViewCreated, so the view exists
        // here.
        val scannerView = requireView().findViewById<CodeScannerView>(R.id.scanner_view).apply {
            initAspectRatioAndFrame(this)
        }

        codeScanner = CodeScanner(requireContext(), scannerView, 0).apply {
            formats = if (scanningBarcode) CodeScanner.ALL_FORMATS else listOf(BarcodeFormat.QR_CODE)
            // SINGLE mode stops after one decode. The preview restarts only in onResume or from
            // the try-again button of the fail dialog.
            scanMode = ScanMode.SINGLE
        }
        codeScanner?.decodeCallback = DecodeCallback { result ->
            if (scanningBarcode) sendQRResult(result)
            else handler.post { decodeUrl(result.text) }
        }

        // Autofocus interval in milliseconds.
        codeScanner?.autoFocusInterval = 500L
        codeScanner?.errorCallback = ErrorCallback {
            handler.post {
                showError(it)
            }
        }
        isInit = true
    }

    /**
     * Stores the text under a key in the previous entry's savedStateHandle, then pops this screen.
     * With no previous entry, only the pop happens.
     */
    private fun sendQRResult(result: Result) {
        handler.post {
            findNavController().previousBackStackEntry?.apply {
                savedStateHandle.set("qr_scanner_result", result.text)
            }
            findNavController().popBackStack()
        }

    }

    /**
     * Barcodes get a wide 16:9 frame; QR codes get a square-sized frame with a relative size of
     * 0.50.
     */
    private fun initAspectRatioAndFrame(scannerView: CodeScannerView) {
        if (scanningBarcode) {
            scannerView.frameAspectRatioWidth = 16f
            scannerView.frameAspectRatioHeight = 9f
        } else {
            scannerView.frameSize = 0.50f
        }
    }

    /**
     * An empty cardId, as passed by the skip button, still opens a new card transfer.
     */
    private fun openTransfer(cardId:String = "") {
        val bundleFactory = MakeTransferActivity.BundleFactory.ToCreateNewTransferByQrCode(TransferDestination.CARD, cardId)
        startActivity(MakeTransferActivity.intent(requireContext(), bundleFactory))
    }

    private fun openAshyqRegistration(url: String) {
        startActivity(AshyqRegistrationActivity.intent(requireContext(), url))
    }

    /**
     * Try again restarts the camera preview, skip opens a transfer with no card id, and cancel
     * only closes the dialog.
     */
    private fun showFailScanMessageDialog() {
        AlertDialog.Builder(requireContext(), R.style.Dialog_Alert)
            .setMessage(R.string.plastic_card_scan_unrecognise)
            .setSafePositiveButton(R.string.action_try_again) { dialog, _ ->
                dialog.dismiss()
                codeScanner?.startPreview()
            }
            .setSafeNegativeButton(R.string.skip_skan) { dialog, _ ->
                dialog.dismiss()
                openTransfer()
            }
            .setSafeNeutralButton(R.string.cancel) { dialog, _ -> dialog.dismiss() }.show()
    }

    override fun onStart() {
        super.onStart()
        // onStart comes before onResume, so a scanner built here is started by the onResume that
        // follows.
        checkPermission(
            permission = Manifest.permission.CAMERA,
            onGranted = { initScanner() }
        )
    }

    override fun onResume() {
        super.onResume()
        if (isInit) {
            // The flash is switched off each time the screen comes back.
            codeScanner?.isFlashEnabled = false
            codeScanner?.startPreview()
        }
    }

    override fun onPause() {
        if (isInit) {
            // The camera is released before super.onPause, and the next onResume starts the
            // preview again.
            codeScanner?.releaseResources()
        }
        super.onPause()
    }

    private fun takeImageFromGallery() {
        val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        intent.type = "image/*"
        // The picked image comes back through onActivityResult under the same request code.
        startActivityForResult(intent, REQUEST_MEDIA_CODE)
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // REQUEST_MEDIA_CODE marks the result of the pick started in takeImageFromGallery.
        if (requestCode == REQUEST_MEDIA_CODE && resultCode == Activity.RESULT_OK && data != null && data.data != null) {
            val selectedImage = data.data ?: return
            // Only URIs that look like images are scanned
            if (selectedImage.toString().lowercase().contains("image") ||
                selectedImage.toString().lowercase().contains("img")
            ) {
                scanImage(selectedImage)
            }
        }
    }

    private fun scanImage(uri: Uri) {
        // Decodes the whole image. A stream that cannot be opened or decoded leaves bitmap null.
        val bitmap =
            requireContext().contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(BufferedInputStream(it)) }
        if (bitmap == null) {
            showFailScanMessageDialog()
            return
        }
        val string = scanQRImage(bitmap)
        // When decoding fails, scanQRImage has already shown the fail dialog, so a null result
        // needs nothing more here.
        if (string != null) decodeUrl(string)
    }

    private fun scanQRImage(bitMap: Bitmap): String? {
        val width: Int = bitMap.width
        val height: Int = bitMap.height
        // One ARGB int per pixel: a 1080x1920 image needs 2,073,600 ints, about 8 MB.
        val pixels = IntArray(width * height)
        bitMap.getPixels(pixels, 0, width, 0, 0, width, height)
        val source = RGBLuminanceSource(width, height, pixels)
        // HybridBinarizer turns the luminance into black and white before QRCodeReader searches
        // for a code.
        val binaryBitmap = BinaryBitmap(HybridBinarizer(source))
        val reader = QRCodeReader()
        return try {
            val result = reader.decode(binaryBitmap)
            result.text
        } catch (e: Exception) {
            // Any decode failure, such as no code found, shows the fail dialog and returns null.
            showFailScanMessageDialog()
            null
        }
    }

    private fun decodeUrl(url: String) {
        try {
            // Branches are tried in order: base URL prefix, then transfer path, then payment
            // deeplink. Text matching several takes the first branch.
            when {
                url.startsWith(ASHYQ_BASE_URL) -> { openAshyqRegistration(url) }

                correspondsToTransferScheme(url) -> { openTransfer(fetchCardExternalIdFromURL(url)) }

                isPaymentDeeplink(url) -> { openPayment(url) }

                else -> { showQrScannerErrorDialog() }
            }
        } catch (t: Throwable) {
            // Anything thrown by the chosen branch, such as a failed activity start, is logged
            // with the text and shows the fail dialog.
            Timber.e("Fail Scan result:$url error:$t")
            showFailScanMessageDialog()
        }
    }

    private fun fetchCardExternalIdFromURL(url: String) :String {
        // Returns the text after the last slash: a URL ending in transfer/card/abc123 gives
        // abc123. With no slash, lastIndexOf gives -1 and the whole string is returned.
        return url.substring(url.lastIndexOf("/") + 1)
    }

    /**
     * Matches the path anywhere in the text, not only at the start.
     */
    private fun correspondsToTransferScheme(url: String): Boolean = url.contains(TRANSFERS_SCHEME)

    private fun isPaymentDeeplink(url: String) : Boolean {
        val deeplink = Uri.parse(url)
        // Scheme and host must both match. Text with no scheme parses to a null scheme and gives
        // false.
        return deeplink.scheme == "forteapp" && deeplink.host == "payments"
    }

    private fun openPayment(url: String) {
        // serviceId is null when the query lacks it, and it is passed on unchanged.
        val serviceId = Uri.parse(url).getQueryParameter("serviceId")
        val bundleFactory = MakePaymentActivity.StartedFrom.Product(serviceId)
        startActivity(MakePaymentActivity.intent(requireContext(), bundleFactory))
        // The hosting activity is finished after the payment screen starts, so the scanner does
        // not stay beneath it.
        activity?.finish()
    }

    private fun showQrScannerErrorDialog() {
        // Uses the request key that handleAlertListeners subscribes to, so the button answer goes
        // back.
        ForteAlertDialog.Companion.Builder(requireContext(), parentFragmentManager, REQUEST_CODE_SCANNER_ERROR_DIALIOG)
            .setDescription(R.string.qr_scan_error_title)
            .setPositiveButton(R.string.ok)
            .setTitle(getString(R.string.qr_scan_error_title))
            .setDescription(getString(R.string.qr_scan_error_message))
            .setCancelable(false)
            .show()
    }

    private fun handleAlertListeners() {
        // For the permission-denied key, the first callback opens this app's settings page and the
        // second goes back.
        ForteAlertDialog.subscribeListeners(
            parentFragmentManager,
            this,
            REQUEST_CODE_PERMISSION_DENIED_DIALOG,
            {
                val intent = Intent(
                    Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.parse("package:${requireActivity().packageName}")
                )
                intent.addCategory(Intent.CATEGORY_DEFAULT)
                // The settings screen starts in a new task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
            },
            { activity?.onBackPressed() }
        )
        // Both callbacks of the scanner error dialog go back.
        ForteAlertDialog.subscribeListeners(
            parentFragmentManager,
            this,
            REQUEST_CODE_SCANNER_ERROR_DIALIOG,
            { activity?.onBackPressed() },
            { activity?.onBackPressed() }
        )
    }

    companion object {
        /**
         * Path fragment searched for anywhere in scanned text to choose the transfer branch.
         */
        private const val TRANSFERS_SCHEME = "transfer/card/"
        /**
         * Request keys must match between showing a dialog and subscribing to its listeners.
         */
        private const val REQUEST_CODE_PERMISSION_DENIED_DIALOG = "REQUEST_CODE_PERMISSION_DENIED_DIALOG"
        private const val REQUEST_CODE_SCANNER_ERROR_DIALIOG = "REQUEST_CODE_SCANNER_ERROR_DIALOG"
        private const val ASHYQ_BASE_URL = "http://zertteu.gov.kz/qr/"
    }
}
