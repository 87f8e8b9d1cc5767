/*
 * Reads a plastic card's id from a QR code, either live through the camera scanner or from a
 * picture the user picks, and asks the shared ActivateCardViewModel to bond it to the card passed
 * in the arguments. Both paths end in bond, which rejects blank text and otherwise calls
 * bondWithPlastic. The view model's LiveData then drives the screen: a loading result shows the
 * loader, an error shows a dialog, and a success adds its data to the arguments and navigates to
 * set_pin_code_dest. The scanner is built once camera permission is granted, started in onResume
 * and released in onPause.
 */
package kz.calsavo.app.ui.activate

import android.Manifest
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import com.budiyev.android.codescanner.CodeScanner
import com.budiyev.android.codescanner.DecodeCallback
import com.budiyev.android.codescanner.ErrorCallback
import com.budiyev.android.codescanner.ScanMode
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import kotlin.LazyThreadSafetyMode
import kz.calsavo.app.R
import kz.calsavo.app.core.delegate.viewbinding.viewBindingFragment
import kz.calsavo.app.core.extension.navigateSafe
import kz.calsavo.app.core.extension.setSafeNegativeButton
import kz.calsavo.app.core.extension.setSafeNeutralButton
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.extension.setSafePositiveButton
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.platform.BaseFragment
import kz.calsavo.app.core.view.ForteAlertDialog
import kz.calsavo.app.core.view.ForteLoaderDialog
import kz.calsavo.app.databinding.FragmentQrCodeBinding
import kz.calsavo.app.entity.CardEntity
import kz.calsavo.app.entity.Product
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import timber.log.Timber

private const val IMAGE_MIME_TYPE = "image/*"

/**
 * Scan tab of the plastic-card activation: the QR code on the card's envelope (from the camera or
 * a picture in the gallery) carries the plastic card's id, which is bound to the virtual card.
 */
class QrCodeFragment : BaseFragment(R.layout.fragment_qr_code) {

    /**
     * Scoped to the activity, so this tab and the manual-entry tab observe the same results.
     */
    private val viewModel: ActivateCardViewModel by sharedViewModel()
    private val binding by viewBindingFragment(FragmentQrCodeBinding::bind)
    /**
     * Built on first use, because requireContext needs the fragment to be attached.
     */
    private val loader: ForteLoaderDialog by lazy { ForteLoaderDialog(requireContext()) }
    /**
     * Stays null until camera permission is granted. It is kept across stops, so initScanner
     * builds it only once.
     */
    private var codeScanner: CodeScanner? = null

    /**
     * Requires a CardEntity stored under "arg_product", as the manual-entry tab does.
     */
    private val product: Product by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.get("arg_product") as Product
    }

    /**
     * Registered as a field because activity-result launchers must be registered before the
     * fragment starts. The uri is null when the user leaves the picker without choosing, and then
     * nothing happens.
     */
    private val pickImage = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        uri?.let(::scanImage)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.actionBtn.setSafeOnClickListener { pickImage.launch(IMAGE_MIME_TYPE) }
        viewModel.bondWithPlasticLiveData.observe(viewLifecycleOwner, ::handleCardBond)
        viewModel.bondWithPlasticFailedLiveData.observe(viewLifecycleOwner, ::showFailMessage)
    }

    override fun onStart() {
        super.onStart()
        checkPermission(
            permission = Manifest.permission.CAMERA,
            onGranted = { initScanner() }
        )
    }

    override fun onResume() {
        super.onResume()
        codeScanner?.startPreview()
    }

    override fun onPause() {
        // Frees the camera while the fragment is paused. onResume starts the preview again on the
        // same scanner.
        codeScanner?.releaseResources()
        super.onPause()
    }

    private fun initScanner() {
        if (codeScanner != null) return
        codeScanner = CodeScanner(requireContext(), binding.scannerView, 0).apply {
            formats = listOf(BarcodeFormat.QR_CODE)
            // SINGLE mode stops the preview after one decode, which is why the retry button
            // restarts it.
            scanMode = ScanMode.SINGLE
            // The scanner calls back off the main thread, so results are posted to the UI thread.
            // Once the fragment is detached, activity is null and the result is dropped.
            decodeCallback = DecodeCallback { result ->
                activity?.runOnUiThread { bond(result.text) }
            }
            errorCallback = ErrorCallback { error ->
                activity?.runOnUiThread { showError(error) }
            }
        }
        // If the scanner is built before resume, onResume starts the preview. If it is built after
        // resume has passed, the preview has to be started here.
        if (isResumed) codeScanner?.startPreview()
    }

    private fun scanImage(uri: Uri) {
        val text = try {
            // Any failure lands in the catch and yields null. This covers an unreadable stream, a
            // null bitmap, and a picture without a QR code.
            val bitmap = requireContext().contentResolver.openInputStream(uri)
                .use { BitmapFactory.decodeStream(it) }
            // The array holds one ARGB int per pixel, read with a row stride equal to the width; a
            // 1200 by 800 picture gives 960,000 entries. The luminance source turns them to grey,
            // and the hybrid binarizer turns the grey into black and white for the reader.
            val pixels = IntArray(bitmap.width * bitmap.height)
            bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
            val source = RGBLuminanceSource(bitmap.width, bitmap.height, pixels)
            QRCodeReader().decode(BinaryBitmap(HybridBinarizer(source))).text
        } catch (e: Exception) {
            Timber.e(e, "QR code not found in the picture")
            null
        }
        if (text != null) bond(text) else showFailScanMessageDialog()
    }

    private fun bond(plasticCardId: String) {
        // A code that decodes to blank text is treated the same as a failed scan.
        if (plasticCardId.isBlank()) {
            showFailScanMessageDialog()
            return
        }
        // Throws unless the Product passed in is a CardEntity. The scanned code needs no short PAN.
        val externalId = (product as CardEntity).cardExternalId
        viewModel.bondWithPlastic(externalId, plasticCardId, null)
    }

    private fun showFailScanMessageDialog() {
        AlertDialog.Builder(requireContext(), R.style.Dialog_Alert)
            .setMessage(R.string.plastic_card_scan_unrecognise)
            .setSafePositiveButton(R.string.action_try_again) { dialog, _ ->
                dialog.dismiss()
                // Restarts the preview that single-scan mode stopped. It does nothing when no
                // scanner exists, for example when camera permission was refused.
                codeScanner?.startPreview()
            }
            .setSafeNegativeButton(R.string.skip_skan) { dialog, _ ->
                dialog.dismiss()
                // Skipping the scan moves the pager to the manual-entry tab.
                (parentFragment as? ChangePageListener)?.onChangePage()
            }
            .setSafeNeutralButton(R.string.cancel) { dialog, _ -> dialog.dismiss() }
            .show()
    }

    private fun showFailMessage(msg: String) {
        // Only the visible tab reports, so the message is not shown twice.
        if (isResumed) {
            ForteAlertDialog.Companion.Builder(requireContext(), parentFragmentManager)
                .setTitle(R.string.error)
                .setDescription(msg)
                .setPositiveButton(R.string.ok)
                .show()
        }
    }

    private fun handleCardBond(resource: Resource<BondPlasticData>) {
        // Both tabs observe the same LiveData, so a tab that is not resumed ignores the result.
        // This also skips a value replayed before the view reaches resume.
        if (!isResumed) return
        // The loader shows only while the request is loading and hides on every other result.
        loader.showOrHide(resource is Resource.Loading)
        when (resource) {
            is Resource.Error -> showError(resource.exception)
            is Resource.Success -> {
                // Adds the result under ARG_CARD_VAL to the bundle that already holds arg_product.
                // The whole bundle then goes to the next screen.
                arguments?.putAll(bundleOf(ARG_CARD_VAL to resource.data))
                navigateSafe(R.id.set_pin_code_dest, arguments)
            }
            else -> Unit
        }
    }

    companion object {
        /**
         * The bundle becomes the arguments that handleCardBond later adds to and forwards.
         */
        fun instance(bundle: Bundle) = QrCodeFragment().apply {
            arguments = bundle
        }
    }
}
