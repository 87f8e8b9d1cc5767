/*
 * Drives the screen for closing a current account, from showing the statement to handing off to
 * the processing screen. On first view creation it requests the statement and shows the text, the
 * statement link and the confirm button only once it loads. Confirming creates a close order; a
 * successful order triggers OTP generation, which opens the OTP activity. A confirmed OTP sends
 * the stored order value back to the view model to confirm the close, and success navigates to the
 * processing screen. The click handlers and the OTP result read the view model's current LiveData
 * values, so each step depends on the previous one having succeeded.
 */
package kz.calsavo.app.ui.products.close.currentAccount.statement

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import kz.calsavo.app.R
import kz.calsavo.app.auth.TokenProvider
import kz.calsavo.app.core.delegate.viewbinding.viewBinding
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.extension.showOrHide
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.platform.BaseFragment
import kz.calsavo.app.core.storage.ProfileStorage
import kz.calsavo.app.core.view.ForteLoaderDialog
import kz.calsavo.app.databinding.FragmentCloseAccountStatementBinding
import kz.calsavo.app.domain.model.CloseAccountType
import kz.calsavo.app.ui.main.home.StatusBarColorDelegate
import kz.calsavo.app.ui.otp.OtpActivity
import kz.calsavo.app.ui.products.certificate.presentation.newdesign.PdfDocType
import kz.calsavo.app.ui.products.certificate.presentation.newdesign.ReceiptFragmentNew
import kz.calsavo.app.ui.products.close.currentAccount.processing.CloseAccountProcessingFragment
import org.koin.android.ext.android.inject
import org.koin.androidx.scope.lifecycleScope
import org.koin.androidx.viewmodel.scope.getViewModel

class CloseAccountStatementFragment :
    BaseFragment(
        R.layout.fragment_close_account_statement
    ) {

    companion object {
        private const val ARG_ACCOUNT_NUMBER = "ARG_ACCOUNT_NUMBER"
        private const val ARG_PRODUCT_ID = "arg_product_id"
        private const val ARG_CURRENCY = "ARG_CURRENCY"
        /**
         * Builds the arguments this fragment expects; the keys must match the ones read by the
         * lazy properties below.
         */
        fun bundle(
            accountNumber: String, productId: String, currency: String
        ): Bundle {
            return Bundle().apply {
                putString(ARG_ACCOUNT_NUMBER, accountNumber)
                putString(ARG_CURRENCY, currency)
                putString(ARG_PRODUCT_ID, productId)
            }
        }
    }

    private val binding by viewBinding(FragmentCloseAccountStatementBinding::bind)

    private val loader: ForteLoaderDialog by lazy {
        ForteLoaderDialog(requireContext())
    }

    /**
     * Resolved from the Koin lifecycle scope on first access. The NONE mode skips synchronization,
     * so it is only touched from the main thread.
     */
    private val viewModel: CloseAccountStatementViewModel by lazy(LazyThreadSafetyMode.NONE) {
        lifecycleScope.getViewModel<CloseAccountStatementViewModel>(this)
    }

    /**
     * The cast to a non-null String throws if the fragment was created without these arguments, so
     * it must be opened with a bundle made by bundle().
     */
    private val accountNumber: String by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.get(ARG_ACCOUNT_NUMBER) as String
    }

    private val productId: String by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.get(ARG_PRODUCT_ID) as String
    }

    private val currency: String by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.get(ARG_CURRENCY) as String
    }

    private val statusBarColorDelegate by lazy {
        StatusBarColorDelegate(requireActivity())
    }

    private val tokenProvider by inject<TokenProvider>()

    /**
     * Registered at construction because activity result launchers must be registered before the
     * fragment is started. Only a confirmed OTP continues. It reuses the order value already held
     * by closeAccountOrderLD, and if that is not a non-empty Success, nothing happens.
     */
    private val otpActivityContract =
        registerForActivityResult(OtpActivity.Contract()) {
            when {
                it.isOtpConfirmed -> {
                    val closeAccountOrder = viewModel.closeAccountOrderLD.value
                    if (closeAccountOrder is Resource.Success<String> && closeAccountOrder.data.orEmpty()
                            .isNotEmpty()
                    ) {
                        viewModel.confirmCloseAccount(closeAccountOrder.data)
                    }

                }
            }
        }

    /**
     * Observers are attached before the request is issued, so the Loading emission is seen and the
     * loader appears.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        observeLiveData()
        initViewModelRequests()
    }

    private fun initViews() {
        statusBarColorDelegate.updateColorRes(R.color.magenta_background)
        binding.toolbar.setNavigationOnClickListener {
            handleBackPress()
        }
        binding.btnConfirm.setSafeOnClickListener {
            viewModel.closeAccountOrder(accountNumber)
        }
        // Tapping does nothing until the statement has loaded as a non-empty Success. Its data
        // string is then passed to the receipt screen as a close-account statement document.
        binding.txtStatement.setSafeOnClickListener {
            val accountStatement = viewModel.closeAccountStatementLD.value
            if (accountStatement is Resource.Success<String> && accountStatement.data.orEmpty()
                    .isNotEmpty()
            ) {
                findNavController().navigate(
                    R.id.open_new_receipt_from_close_account_statement_action,
                    ReceiptFragmentNew.bundle(
                        accountStatement.data,
                        false,
                        PdfDocType.CLOSE_ACCOUNT_STATEMENT
                    )
                )
            }

        }
    }

    private fun observeLiveData() {
        viewModel.closeAccountStatementLD.observe(viewLifecycleOwner, ::handleStatement)
        viewModel.closeAccountOrderLD.observe(viewLifecycleOwner, ::handleCloseAccountOrder)
        viewModel.confirmCloseAccountOrderLD.observe(
            viewLifecycleOwner,
            ::handleConfirmCloseAccount
        )
        viewModel.otpLD.observe(viewLifecycleOwner, ::handleOtp)
    }

    /**
     * The view model outlives the view, so after returning from the receipt screen the value is
     * already set and the statement is not fetched again.
     */
    private fun initViewModelRequests() {
        if (viewModel.closeAccountStatementLD.value == null) {
            viewModel.getCloseAccountStatement(requireContext(), accountNumber, currency)
        }
    }

    /**
     * Loading hides the content and Success shows it. Error only shows the message, so the views
     * stay hidden after a failed load.
     */
    private fun handleStatement(resource: Resource<String>) {
        val isLoading = resource is Resource.Loading
        loader.showOrHide(isLoading)
        if (resource is Resource.Error) {
            showError(resource.exception)
        } else if (resource is Resource.Success) {
            showViews(true)
        } else if (isLoading) {
            showViews(false)
        }
    }

    /**
     * The order result stays in closeAccountOrderLD. The OTP callback later reads it from there
     * instead of from this handler.
     */
    private fun handleCloseAccountOrder(resource: Resource<String>) {
        val loading = resource is Resource.Loading
        loader.showOrHide(loading)
        if (resource is Resource.Error) {
            showError(resource.exception)
        } else if (resource is Resource.Success<String>) {
            viewModel.generateOtp(listOf("OTP_CONFIRM"))
        }
    }

    private fun handleOtp(resource: Resource<Unit>) {
        val isLoading = resource is Resource.Loading
        loader.showOrHide(isLoading)
        if (resource is Resource.Success) {
            successGenerateOtp()
        } else if (resource is Resource.Error) {
            showError(resource.exception)
        }
    }

    /**
     * The stored profile phone is used if present; otherwise the token provider's username is
     * passed as the phone.
     */
    private fun successGenerateOtp() {
        val phone =
            ProfileStorage.getPhone() ?: tokenProvider.username
        otpActivityContract.launch(OtpActivity.Params("OTP_CONFIRM", phone))
    }

    /**
     * On success, the returned string, the CURRENT close type and the product id are passed to the
     * processing screen.
     */
    private fun handleConfirmCloseAccount(resource: Resource<String>) {
        val loading = resource is Resource.Loading
        loader.showOrHide(loading)
        if (resource is Resource.Error) {
            showError(resource.exception)
        } else if (resource is Resource.Success<String>) {
            findNavController().navigate(
                R.id.open_close_account_processing_fragment_action,
                CloseAccountProcessingFragment.bundle(
                    resource.data,
                    CloseAccountType.CURRENT,
                    productId
                )
            )
        }
    }

    private fun showViews(isShow: Boolean) {
        binding.text.showOrHide(isShow)
        binding.txtStatement.showOrHide(isShow)
        binding.btnConfirm.showOrHide(isShow)
    }

    /**
     * The base back handling runs first, then the whole host activity is finished, so back leaves
     * the flow entirely.
     */
    override fun handleBackPress() {
        super.handleBackPress()
        activity?.finish()
    }
}
