/*
 * Screen where the user picks a source card or account, enters a cash amount and supplies a
 * network location before emergency cash is prepared. onResume checks the location permission and
 * starts network-provider updates, and locationListener stores coordinates or rejects mock fixes.
 * Tapping the source row loads products through the view model, and on success a bottom sheet
 * opens whose choice comes back through onResultBottomSheet. The continue button checks the
 * balance, the amount rules and the coordinates before calling prepareEmergencyCash, and a
 * successful result navigates to the confirmation screen. One loader dialog is shared by the
 * location waits and both view model streams.
 */
package kz.calsavo.app.ui.emergencyCash.prepare

import android.Manifest
import android.content.Context
import android.content.Intent
import android.location.LocationListener
import android.location.LocationManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kz.calsavo.app.R
import kz.calsavo.app.core.delegate.viewbinding.viewBinding
import kz.calsavo.app.core.extension.fullCardNumber
import kz.calsavo.app.core.extension.iban
import kz.calsavo.app.core.extension.nameAndBalance
import kz.calsavo.app.core.extension.productName
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.extension.show
import kz.calsavo.app.core.extension.showOrHide
import kz.calsavo.app.core.extension.showToast
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.platform.BaseFragment
import kz.calsavo.app.core.utils.ProductsUtils
import kz.calsavo.app.core.view.BottomSheetFragment
import kz.calsavo.app.core.view.BottomSheetListener
import kz.calsavo.app.core.view.ForteLoaderDialog
import kz.calsavo.app.databinding.FragmentPrepareEmergencyCashBinding
import kz.calsavo.app.entity.transfer.EmergencyCashPrepareResult
import kz.calsavo.app.entity.transfer.ForteAccount
import kz.calsavo.app.entity.transfer.ForteCard
import kz.calsavo.app.entity.transfer.TransferDTO
import kz.calsavo.app.entity.transfer.TransferProduct
import kz.calsavo.app.ui.emergencyCash.confirmation.ConfirmEmergencyCashFragment
import kz.calsavo.app.ui.main.startMainActivityClearTop
import kz.calsavo.app.ui.main.transfers.makeTransfer.helper.AmountTextWatcher
import org.koin.androidx.scope.lifecycleScope
import org.koin.androidx.viewmodel.scope.viewModel
import timber.log.Timber

/**
 * Implements BottomSheetListener so the source picker reports the chosen product back through
 * onResultBottomSheet.
 */
class PrepareEmergencyCashFragment :
    BaseFragment(R.layout.fragment_prepare_emergency_cash),
    BottomSheetListener {

    companion object {
        /**
         * Used both to show the picker and to filter onResultBottomSheet, so results carrying any
         * other tag are ignored.
         */
        private const val TAG_EMERGENCY_CASH = "tag_emergency_cash"
        /**
         * Passed with MIN_UPDATE_DELAY to requestLocationUpdates as the minimum distance and time
         * between network-provider updates.
         */
        private const val MIN_DISTANCE = 0.1F // meter
        private const val MIN_UPDATE_DELAY = 500L // ms
    }

    private val viewModel: PrepareEmergencyCashViewModel by lifecycleScope.viewModel(this)
    private val binding: FragmentPrepareEmergencyCashBinding by viewBinding(FragmentPrepareEmergencyCashBinding::bind)

    private var sourceProductDTO: TransferDTO? = null
    /**
     * Set only by setSourceProduct; while null the continue button does nothing.
     */
    private var sourceProduct: TransferProduct? = null
    /**
     * Whole amount delivered by AmountTextWatcher; isValidBalance requires at least 2000 and a
     * multiple of 1000.
     */
    private var amount = 0
    /**
     * Stays null until the first non-mock fix arrives, and the continue button won't call
     * prepareEmergencyCash while either coordinate is null.
     */
    private var longitude: Double? = null
    private var latitude: Double? = null

    /**
     * Lazy, so requireContext is first called on the first showLoading, when the fragment is
     * attached.
     */
    private val loader: ForteLoaderDialog by lazy {
        ForteLoaderDialog(requireContext())
    }

    /**
     * Every fix hides the loader. A mock fix shows the settings dialog and leaves any previously
     * stored coordinates untouched.
     */
    private val locationListener = LocationListener { location ->
        showLoading(false)
        if (location.isFromMockProvider) {
            showLocationErrorDialog()
            Timber.e(Exception("Fake Location Detected"))
        } else {
            longitude = location.longitude
            latitude = location.latitude
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        initListeners()
        observeViewModel()
    }

    override fun onResume() {
        super.onResume()
        // The first callback starts location updates and the second shows the dialog that leads to
        // this app's settings.
        checkPermission(Manifest.permission.ACCESS_FINE_LOCATION,
            true,
            {
                // The loader is shown only while no coordinates are known, so a later resume
                // restarts updates without blocking the screen.
                if (longitude == null && latitude == null)
                    showLoading(true)
                requestLocationUpdate()
            },
            {
                showPermissionErrorDialog()
            })
    }

    /**
     * Removing the listener here keeps background fixes from toggling the loader or opening
     * dialogs while the fragment is paused.
     */
    override fun onPause() {
        super.onPause()
        // Updates are started again by onResume.
        val manager = requireContext().getSystemService(Context.LOCATION_SERVICE) as LocationManager?
        manager?.removeUpdates(locationListener)
    }

    /**
     * The positive button opens this app's details page in system settings, where the location
     * permission can be granted.
     */
    private fun showPermissionErrorDialog() {
        val title = getString(R.string.geo_error_permission_title)
        val message = getString(R.string.geo_error_permission_message)
        showErrorDialog(title, message) {
            startAppSettingsActivity()
        }
    }

    /**
     * The positive button opens the system location source settings so a location provider can be
     * enabled.
     */
    private fun showLocationErrorDialog() {
        val title = getString(R.string.geo_error_title)
        val message = getString(R.string.geo_error_message)
        showErrorDialog(title, message) {
            startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
        }
    }

    private fun startAppSettingsActivity() {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        intent.data = Uri.fromParts("package", requireContext().packageName, null)
        startActivity(intent)
    }

    /**
     * Both buttons dismiss the dialog. The positive one runs action, and the negative one leaves
     * the flow for the main activity with clear-top rather than returning to the form.
     */
    private fun showErrorDialog(title: String, message: String, action: () -> Unit = {}) {
        val dialog = MaterialAlertDialogBuilder(requireContext())
            .setMessage(message)
            .setTitle(title)
            .setPositiveButton(R.string.go_to_settings_geo) { dialog, _ ->
                dialog.dismiss()
                action()
            }
            .setNegativeButton(R.string.cancel) { dialog, _ ->
                dialog.dismiss()
                requireActivity().startMainActivityClearTop()
            }
            .create()
        dialog.show()
    }

    private fun requestLocationUpdate() {
        val manager = requireContext().getSystemService(Context.LOCATION_SERVICE) as LocationManager?
        if (manager?.isProviderEnabled(LocationManager.NETWORK_PROVIDER) == true) {
            manager.requestLocationUpdates(
                LocationManager.NETWORK_PROVIDER,
                MIN_UPDATE_DELAY,
                MIN_DISTANCE,
                locationListener
            )
            // The cached fix is only checked for being mock. Its coordinates are never stored, so
            // latitude and longitude wait for the listener.
            val lastKnownLocation = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)

            if (lastKnownLocation != null && lastKnownLocation.isFromMockProvider) {
                showLoading(false)
                showLocationErrorDialog()
                Timber.e(Exception("Fake Location Detected"))
            }
        } else {
            showLoading(false)
            showLocationErrorDialog()
        }
    }

    private fun initViews() {
        sourceProductDTO?.let {
            onResultBottomSheet(it, null)
        }
    }

    private fun initListeners() {
        binding.toolbarLayout.setNavigationOnClickListener {
            handleBackPress()
        }
        // The picker is not opened here; it appears only after handleSourceProducts receives a
        // Success.
        binding.layoutSource.layoutChooseSource.root.setSafeOnClickListener {
            viewModel.loadSourceProducts()
        }
        binding.continueButton.setSafeOnClickListener {
            // The checks run in a fixed order: source chosen, enough balance, amount rules, then
            // location.
            val sourceProduct = sourceProduct ?: return@setSafeOnClickListener
            // Besides its result, hasEnoughMoney shows or hides the insufficient-balance label.
            if (!hasEnoughMoney()) {
                requireContext().showToast(R.string.balance_is_not_available)
                return@setSafeOnClickListener
            }
            if (!isValidBalance()) {
                // The rule description turns red here and goes back to the light colour in the
                // text watcher once the amount is valid.
                binding.amountDescriptionTV.setTextColor(ContextCompat.getColor(requireContext(), R.color.textColorRed))
                return@setSafeOnClickListener
            }
            // Without coordinates, updates are requested again without the loader, and the user
            // must tap again after a fix arrives.
            if (latitude == null || longitude == null) {
                requestLocationUpdate()
                return@setSafeOnClickListener
            }
            viewModel.prepareEmergencyCash(
                sourceProduct,
                amount,
                latitude!!,
                longitude!!
            )
        }

        binding.layoutAmount.editTextAmount.addTextChangedListener(
            AmountTextWatcher {
                // For example, typing 5000 stores 5000, refreshes the balance label and, since
                // 5000 passes both rules, restores the light description colour.
                amount = it
                hasEnoughMoney()
                if (isValidBalance())
                    binding.amountDescriptionTV.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.textColorLight
                        )
                    )
            }
        )
    }

    private fun observeViewModel() {
        // Observing with viewLifecycleOwner detaches these handlers when the view is destroyed.
        viewModel.sourceProductsLiveData.observe(viewLifecycleOwner, ::handleSourceProducts)
        viewModel.prepareEmergencyCashLiveData.observe(viewLifecycleOwner, ::handlePrepareEmergencyCash)
    }

    private fun handleSourceProducts(resource: Resource<Unit>) {
        // The loader is shown for Loading and hidden for every other state, including while a
        // location fix may still be pending.
        showLoading(resource is Resource.Loading)
        when (resource) {
            is Resource.Error -> showErrorMessage(resource.exception)
            is Resource.Success -> onSourceProductsLoaded()
            else -> return
        }
    }

    private fun handlePrepareEmergencyCash(resource: Resource<EmergencyCashPrepareResult>) {
        showLoading(resource is Resource.Loading)
        when (resource) {
            is Resource.Error -> showErrorMessage(resource.exception)
            is Resource.Success -> onPrepareSuccess(resource.data)
        }
    }

    private fun showLoading(shouldShow: Boolean) {
        loader.showOrHide(shouldShow)
    }

    private fun onSourceProductsLoaded() {
        // Passed so the picker can mark the current choice by IBAN; it is null when nothing has
        // been selected.
        val selectedIban = sourceProductDTO?.product?.iban

        val bottomSheet =
            BottomSheetFragment.instanceForEmergencyCashSources(TAG_EMERGENCY_CASH, selectedIban)
        bottomSheet.show(childFragmentManager, TAG_EMERGENCY_CASH)
        bottomSheet.setBottomSheetListener(this)
    }

    private fun onPrepareSuccess(result: EmergencyCashPrepareResult) {
        // The prepare result is bundled as arguments for the confirmation screen.
        findNavController().navigate(
            R.id.open_emergency_cash_confirm,
            ConfirmEmergencyCashFragment.bundle(result)
        )
    }

    private fun showErrorMessage(throwable: Throwable) {
        showError(throwable)
    }

    override fun handleBackPress() {
        super.handleBackPress()
        // navigateUp returns false when there is no destination to go back to in the graph, and
        // the whole activity is then finished.
        if (!findNavController().navigateUp()) activity?.finish()
    }

    override fun onResultBottomSheet(product: Any, resultTag: String?) {
        // An account or card is wrapped in a TransferDTO with its productName. Any other type
        // leaves the previous selection in place.
        if (resultTag == TAG_EMERGENCY_CASH) {
            when (product) {
                is TransferDTO -> {
                    sourceProductDTO = product
                }
                is ForteAccount -> {
                    sourceProductDTO = TransferDTO(product, product.productName)
                }
                is ForteCard -> {
                    sourceProductDTO = TransferDTO(product, product.productName)
                }
            }

            sourceProductDTO?.let {
                // The selection's name-and-balance text becomes the label that setSourceProduct
                // shows.
                setSourceProduct(it.product, it.nameAndBalance)

                Glide.with(requireContext())
                    .load(it.product!!.logo)
                    .timeout(60000)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .into(binding.layoutSource.layoutChooseSource.iconSource)
            }
        }
    }

    private fun setSourceProduct(product: TransferProduct?, sourceName: String?) {
        sourceProduct = product
        // A null product clears the stored source but leaves the row's views showing the previous
        // content.
        if (product != null) {
            binding.layoutSource.layoutChooseSource.run {
                listOf(textSourceHint, textSourceNumber).show()

                Glide.with(requireContext())
                    .load(product.logo)
                    .timeout(60000)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .into(iconSource)

                // Without a name, the full card number becomes the title and the number line is
                // cleared. Otherwise, the name is the title and ProductsUtils supplies the number
                // line.
                if (sourceName.isNullOrEmpty()) {
                    textSourceName.setText(product.fullCardNumber)
                    textSourceNumber.setText(null)
                } else {
                    textSourceName.setText(sourceName)
                    textSourceNumber.setText(
                        ProductsUtils.getTransferProductNumber(product, requireContext())
                    )
                }
                textSourceName.setTextSize(17F)
            }
        }
    }

    private fun isValidBalance(): Boolean {
        // For example, 2000 and 3000 pass, 2500 fails the multiple-of-1000 rule, and 1000 or 0
        // fails the minimum.
        return amount >= 2000 && amount % 1000 == 0
    }

    /**
     * With no source chosen this returns true and leaves the error label unchanged.
     */
    private fun hasEnoughMoney(): Boolean {
        sourceProduct?.let {
            val enoughMoney = ProductsUtils.validateBalance(it, amount.toDouble())
            binding.layoutAmount.textAmountError.showOrHide(!enoughMoney)
            return enoughMoney
        }
        return true
    }

    /**
     * Left empty; this screen offers no way to add a product from the picker.
     */
    override fun addProduct(resultTag: String?) {}
}
