/*
 * Screen that requests a PDF certificate for one bank product passed in its arguments, letting the
 * user pick languages and whether the balance is shown. A button tap turns the product into an
 * IBAN and an account type and asks CertificateViewModel to load the certificate. The fragment
 * observes the view model's LiveData: Loading shows the loader dialog, Error shows a toast or the
 * base error, and Success navigates to the receipt screen with the returned PDF string. The
 * balance choice lives in needShowBalance, set by the radio group and read when the request is
 * sent.
 */
package kz.calsavo.app.ui.products.certificate.presentation.productCertificate

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import org.koin.androidx.viewmodel.ext.android.getViewModel
import kz.calsavo.app.R
import kz.calsavo.app.core.delegate.viewbinding.viewBinding
import kz.calsavo.app.core.extension.showToast
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.platform.BaseFragment
import kz.calsavo.app.core.view.ForteLoaderDialog
import kz.calsavo.app.data.repository.ExtractStatementFailedException
import kz.calsavo.app.databinding.FragmentProductsCertificateBinding
import kz.calsavo.app.entity.Account
import kz.calsavo.app.entity.AccountType
import kz.calsavo.app.entity.CardAccount
import kz.calsavo.app.entity.CardEntity
import kz.calsavo.app.entity.CurrentAccount
import kz.calsavo.app.entity.DepositAccount
import kz.calsavo.app.entity.LoanAccount
import kz.calsavo.app.entity.Product
import kz.calsavo.app.ui.main.payments.makePayment.confirmation.ReceiptFragment
import kz.calsavo.app.ui.main.payments.makePayment.confirmation.model.FileType
import kz.calsavo.app.ui.products.certificate.presentation.CertificateLanguagesDelegate
import kz.calsavo.app.ui.products.certificate.presentation.CertificateViewModel

class ProductCertificateFragment : BaseFragment(R.layout.fragment_products_certificate) {

    private val viewModel by lazy(LazyThreadSafetyMode.NONE) { getViewModel<CertificateViewModel>() }
    private val binding by viewBinding(FragmentProductsCertificateBinding::bind)
    /**
     * Read only on the first button tap; the cast throws if the argument is absent or is not a
     * Product, so the fragment must be created with the arguments from bundle().
     */
    private val product: Product by lazy(LazyThreadSafetyMode.NONE) { arguments?.get(PRODUCT) as Product }
    private val loader by lazy { ForteLoaderDialog(requireContext()) }
    private val certificateLanguagesDelegate: CertificateLanguagesDelegate by lazy {
        CertificateLanguagesDelegate()
    }
    /**
     * Starts true and changes only when the radio selection changes; the value at the moment of
     * the tap is what gets sent.
     */
    private var needShowBalance = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            toolbar.title = getString(R.string.getting_certificate)
        }

        initListeners()
        observeViewModel()
    }

    private fun initListeners() {

        with(binding) {

            toolbar.setNavigationOnClickListener { handleBackPress() }

            // Only the withBalance button means true; any other checked button turns the balance
            // off.
            remainderLayout.radioGroup.setOnCheckedChangeListener { _, checkedId ->
                needShowBalance = checkedId == R.id.withBalance
            }

            getCertificateBtn.setSafeOnClickListener {
                onGetCertificateClicked()
            }
        }
    }

    private fun onGetCertificateClicked() {
        // An empty selection shows a toast and sends no request.
        val selectedLanguages = certificateLanguagesDelegate.getSelectedLanguages(this)
        if (selectedLanguages.isEmpty()) {
            showMessage(getString(R.string.choose_language))
        } else {
            loadCertificate(
                getProductId(product),
                getAccountType(product),
                selectedLanguages
            )
        }
    }

    /**
     * Accounts use their own IBAN, and cards use the IBAN of their first linked account, e.g. a
     * card with no account refs yields "" and that empty id is still sent; any other product type
     * throws.
     */
    private fun getProductId(product: Product) = when (product) {
        is Account -> product.iban ?: ""
        is CardEntity -> product.accountRefs.firstOrNull()?.iban ?: ""
        else -> throw IllegalArgumentException("Cannot work without iban")
    }

    /**
     * Account subtypes not listed fall back to PREPAYMENT. Because Kotlin evaluates arguments left
     * to right, getProductId has already thrown for non-account, non-card products before the
     * final CARD branch could be used.
     */
    private fun getAccountType(product: Product): AccountType =
        when (product) {
            is Account -> when (product) {
                is CardAccount -> AccountType.CARD
                is LoanAccount -> AccountType.LOAN
                is CurrentAccount -> AccountType.CURRENT
                is DepositAccount -> AccountType.DEPO
                else -> AccountType.PREPAYMENT
            }
            is CardEntity -> AccountType.CARD
            else -> AccountType.CARD
        }

    private fun loadCertificate(iban: String, accountType: AccountType, languages: List<String>) {
        viewModel.loadAccountCertificate(
            productId = iban,
            isShowBalance = needShowBalance,
            accountType = accountType,
            languages = languages
        )
    }

    private fun observeViewModel() {
        viewModel.accountCertificateLiveData
            .observe(viewLifecycleOwner, this::handleCertificateResponse)
    }

    private fun handleCertificateResponse(resource: Resource<String>) {
        // Runs before the when, so the loader is hidden again on both Success and Error.
        setLoadingState(resource is Resource.Loading)

        when (resource) {
            is Resource.Error -> {
                // A failed statement extraction gets a specific PDF-forming message; every other
                // exception goes to the base error handling.
                if (resource.exception is ExtractStatementFailedException)  showMessage(getString(R.string.error_pdf_forming))
                else showError(resource.exception)
            }
            is Resource.Success -> openPdf(resource.data)
            Resource.Loading -> {}
        }
    }

    private fun openPdf(pdf: String) {
        // The data string is passed unchanged to ReceiptFragment, tagged as a certificate so that
        // screen treats it accordingly.
        val bundle = ReceiptFragment.bundle(pdf, fileType = FileType.CERTIFICATE)
        findNavController().navigate(R.id.open_receipt_dest, bundle)
    }

    private fun showMessage(message: String) {
        requireContext().showToast(message, false)
    }

    private fun setLoadingState(show: Boolean) {
        loader.showOrHide(show)
    }

    override fun handleBackPress() {
        super.handleBackPress()
        // After the base back handling, the whole host activity is closed, so leaving this screen
        // also ends the activity; the toolbar's navigation icon uses this path too.
        activity?.finish()
    }

    companion object {

        private const val PRODUCT = "arg_product"

        /**
         * bundleOf accepts only Bundle-supported value types, so Product has to be Parcelable or
         * Serializable for this call to succeed.
         */
        fun bundle(product: Product) = bundleOf(
            PRODUCT to product
        )
    }
}
