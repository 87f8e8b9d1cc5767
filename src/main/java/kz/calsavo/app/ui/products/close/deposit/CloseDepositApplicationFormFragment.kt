/*
 * Runs the deposit-closing screen, where the user can load an application form PDF, view it, share
 * it, and sign the closure with a one-time code. Signing has a fixed order: the sign button asks
 * the view model to generate a code, and only a successful generateOtpEvent opens the OTP screen.
 * A confirmed result then calls closeDepositConfirm, and only its success opens the processing
 * screen. All three observers share one loader dialog, shown only while their resource is Loading.
 */
package kz.calsavo.app.ui.products.close.deposit

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.content.FileProvider
import androidx.navigation.fragment.findNavController
import kz.calsavo.app.R
import kz.calsavo.app.auth.TokenProvider
import kz.calsavo.app.core.delegate.viewbinding.viewBinding
import kz.calsavo.app.core.extension.hide
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.extension.show
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.platform.BaseFragment
import kz.calsavo.app.core.storage.ProfileStorage
import kz.calsavo.app.core.utils.FileUtils
import kz.calsavo.app.core.view.ForteLoaderDialog
import kz.calsavo.app.databinding.FragmentCloseDepositApplicationFormBinding
import kz.calsavo.app.domain.model.CloseAccountType
import kz.calsavo.app.ui.otp.OtpActivity
import kz.calsavo.app.ui.products.close.currentAccount.processing.CloseAccountProcessingFragment
import org.koin.android.ext.android.inject
import org.koin.androidx.scope.lifecycleScope
import org.koin.androidx.viewmodel.scope.viewModel
import timber.log.Timber

class CloseDepositApplicationFormFragment :
    BaseFragment(R.layout.fragment_close_deposit_application_form) {
    private val binding by viewBinding(FragmentCloseDepositApplicationFormBinding::bind)

    private val loader: ForteLoaderDialog by lazy { ForteLoaderDialog(requireContext()) }
    private val viewModel: CloseDepositViewModel by lifecycleScope.viewModel(this)
    private val tokenProvider: TokenProvider by inject()

    /**
     * The cast throws if the arguments or the key are missing, so the fragment must be created
     * with bundle(). Lazy mode NONE means reads are not synchronized.
     */
    private val orderId by lazy(LazyThreadSafetyMode.NONE) { arguments?.get(ARG_ORDER_ID) as String }
    private val currency by lazy(LazyThreadSafetyMode.NONE) { arguments?.get("ARG_CURRENCY") as String }
    private val iban by lazy(LazyThreadSafetyMode.NONE) { arguments?.get("ARG_IBAN") as String }
    /**
     * Registered during construction, since the Activity Result API requires registration before
     * the fragment is started. A result that is not confirmed does nothing.
     */
    private val otpActivityContract = registerForActivityResult(OtpActivity.Contract()) {
        if (it.isOtpConfirmed)
            viewModel.closeDepositConfirm(orderId)
    }

    /**
     * Back pops the navigation stack first; when navigateUp returns false because nothing is left
     * to pop, the host activity is finished.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (findNavController().navigateUp().not())
                requireActivity().finish()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initListeners()
        initViewModel()
    }

    private fun initListeners() {
        // Bound to the view lifecycle, so the callback is removed with the view and not added
        // twice when the view is recreated.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            onBackPressedCallback
        )
        // This only requests a code; the OTP screen opens later from onGenerateOtpEvent.
        binding.signButton.setSafeOnClickListener { viewModel.generateOtp(listOf("OTP_CONFIRM")) }
        binding.applicationForm.setSafeOnClickListener {
            viewModel.getApplicationForm(
                requireContext().applicationContext,
                iban,
                currency
            )
        }
        binding.toolbar.setNavigationOnClickListener {
            // Routing the toolbar icon through the dispatcher gives it the same behaviour as the
            // system back press.
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
    }

    private fun initViewModel() {
        viewModel.confirmCloseDepositLiveData.observe(
            viewLifecycleOwner,
            ::onConfirmCloseDeposit
        )
        viewModel.applicationFormLiveData.observe(viewLifecycleOwner, ::onGetApplicationForm)
        viewModel.generateOtpEvent.observe(viewLifecycleOwner, ::onGenerateOtpEvent)
    }

    private fun onConfirmCloseDeposit(resource: Resource<String>) {
        // Any non-Loading state hides the loader before the error or success is handled.
        loader.showOrHide(resource is Resource.Loading)
        when (resource) {
            is Resource.Error -> showError(resource.exception)
            is Resource.Success -> findNavController().navigate(
                R.id.open_close_account_processing_fragment,
                CloseAccountProcessingFragment.bundle(orderId, CloseAccountType.DEPO)
            )
            else -> {}
        }
    }

    private fun onGetApplicationForm(resource: Resource<String>) {
        loader.showOrHide(resource is Resource.Loading)
        when (resource) {
            is Resource.Error -> showError(resource.exception)
            is Resource.Success -> applicationFormSuccess(resource.data)
            else -> {}
        }
    }

    /**
     * pdfName is a file name that FileUtils.getStatementFile resolves to the downloaded form. The
     * same lookup is repeated when sharing.
     */
    private fun applicationFormSuccess(pdfName: String) {
        binding.applicationFormLayout.hide()
        binding.applicationFormPdfLayout.show()
        binding.applicationFormPdf.fromFile(FileUtils.getStatementFile(context, pdfName)).load()
        binding.toolbar.inflateMenu(R.menu.receipt_new_menu)
        binding.toolbar.setOnMenuItemClickListener {
            if (it.itemId == R.id.action_share)
                share(pdfName)
            // Returning true reports every menu click as handled, including items other than
            // share.
            true
        }
    }

    private fun onGenerateOtpEvent(resource: Resource<Unit>) {
        loader.showOrHide(resource is Resource.Loading)
        when (resource) {
            is Resource.Success -> successGenerateOtp()
            is Resource.Error -> showError(resource.exception)
            else -> {}
        }
    }

    private fun successGenerateOtp() {
        otpActivityContract.launch(
            OtpActivity.Params(
                "OTP_CONFIRM",
                ProfileStorage.getPhone() ?: tokenProvider.getUsername()
            )
        )
    }

    private fun share(pdfName: String) {
        // Sharing is silently skipped if the lookup throws, returns null, or gives a file that
        // does not exist.
        val shareFile = try {
            FileUtils.getStatementFile(context, pdfName)
        } catch (e: Throwable) {
            Timber.e(e, "Fail on getFileByType")
            return
        } ?: return
        if (shareFile.exists()) {
            try {
                // The authority is the package name plus ".fileprovider", which has to match the
                // authority the app's FileProvider declares, or getUriForFile throws.
                val shareUri =
                    FileProvider.getUriForFile(
                        requireContext(),
                        requireContext().packageName + ".fileprovider",
                        shareFile
                    )
                val intent = Intent(Intent.ACTION_SEND)
                intent.type = "application/pdf"
                intent.putExtra(Intent.EXTRA_STREAM, shareUri)
                intent.putExtra(Intent.EXTRA_SUBJECT, "Sharing File...")
                intent.putExtra(Intent.EXTRA_TEXT, "Sharing File...")

                // Errors here, such as a failed URI lookup, are caught and only logged.
                startActivity(Intent.createChooser(intent, "Share file"))
            } catch (e: Throwable) {
                Timber.e(e, "Fail in share doc")
            }
        }
    }

    companion object {
        private const val ARG_ORDER_ID = "ARG_ORDER_ID"
        /**
         * Packs the three values read back by the lazy orderId, currency and iban properties; all
         * three keys must be present.
         */
        fun bundle(orderId: String, currency: String, iban: String) = Bundle().apply {
            putString(ARG_ORDER_ID, orderId)
            putString("ARG_CURRENCY", currency)
            putString("ARG_IBAN", iban)
        }
    }
}
