/*
 * Lets the user pick an account or card, choose certificate languages and whether to include the
 * balance, then asks CertificateViewModel for an account-presence certificate and opens the
 * returned PDF. The selected product can come from productLiveData or from the picker bottom
 * sheet. Either way it is stored in `product`, which the get-certificate button reads when tapped.
 * Tapping the source row asks the view model for the accounts and cards, and a successful result
 * opens the picker with this fragment as its listener. The certificate request and the
 * product-list request both drive the same loader dialog through their Loading states.
 */
package kz.calsavo.app.ui.products.certificate.presentation.accountPresence

import android.os.Bundle
import android.util.TypedValue
import android.view.View
import androidx.navigation.fragment.findNavController
import kz.calsavo.app.R
import kz.calsavo.app.core.delegate.viewbinding.viewBindingFragment
import kz.calsavo.app.core.extension.getCardNumber
import kz.calsavo.app.core.extension.load
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.extension.show
import kz.calsavo.app.core.extension.showToast
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.platform.BaseFragment
import kz.calsavo.app.core.utils.ProductsUtils
import kz.calsavo.app.core.view.BottomSheetFragment
import kz.calsavo.app.core.view.BottomSheetListener
import kz.calsavo.app.core.view.ForteLoaderDialog
import kz.calsavo.app.data.repository.ExtractStatementFailedException
import kz.calsavo.app.databinding.FragmentAccountPresenceCertificateBinding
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
import org.koin.androidx.viewmodel.ext.android.viewModel

class AccountPresenceCertificateFragment : BaseFragment(R.layout.fragment_account_presence_certificate), BottomSheetListener {

  private val binding by viewBindingFragment(FragmentAccountPresenceCertificateBinding::bind)
  private val viewModel by viewModel<CertificateViewModel>()
  /**
   * Created lazily because requireContext() needs the fragment to be attached, which is only true
   * once the view exists.
   */
  private val loader: ForteLoaderDialog by lazy { ForteLoaderDialog(requireContext()) }
  private val certificateLanguagesDelegate: CertificateLanguagesDelegate by lazy { CertificateLanguagesDelegate() }

  /**
   * Read when the request is sent, not when the radio changes. It starts true, so an untouched
   * radio group asks for a certificate with the balance.
   */
  private var needShowBalance = true
  /**
   * Null until a product arrives from the view model or the picker. A tap while it is null only
   * shows the choose-account toast.
   */
  private var product: Product? = null

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    binding.toolbar.title = getString(R.string.account_existence_certificate)
    initListeners()
    observeViewModel()
  }

  private fun initListeners() {
    with(binding) {
      getCertificateBtn.setSafeOnClickListener { onGetCertificateClicked() }
      toolbar.setNavigationOnClickListener { handleBackPress() }
      layoutChooseProduct.root.setSafeOnClickListener { viewModel.onSourceProductClicked() }
      // Any other checked id, including -1 when the group is cleared, turns the balance off.
      remainderLayout.radioGroup.setOnCheckedChangeListener { _, checkedId ->
        needShowBalance = checkedId == R.id.withBalance
      }
    }
  }

  private fun onGetCertificateClicked() {
    product?.let { data ->
      val selectedLanguages = certificateLanguagesDelegate.getSelectedLanguages(this)
      // An empty language selection stops here, before any request or loader is started.
      if (selectedLanguages.isEmpty()) {
        showMessage(getString(R.string.choose_language))
        return
      }

      loadCertificate(
        iban = getIban(data),
        accountType = getAccountType(data),
        languages = selectedLanguages
      )
    } ?: run {
      showMessage(getString(R.string.choose_account))
    }
  }

  /**
   * An Account uses its own iban and a CardEntity uses the iban of its first account ref. A card
   * with no refs yields null, which orEmpty() turns into "", so the request is sent with an empty
   * id. Any other Product type throws.
   */
  private fun getIban(product: Product): String {
    return when (product) {
      is Account -> product.iban
      is CardEntity -> product.accountRefs.firstOrNull()?.iban
      else -> throw IllegalArgumentException("Cannot work without iban")
    }.orEmpty()
  }

  /**
   * Account subtypes map one to one, and an Account matching none of them becomes PREPAYMENT.
   * Every non-Account product, such as a CardEntity, is sent as CARD.
   */
  private fun getAccountType(product: Product): AccountType {
    return when (product) {
      is Account -> when (product) {
        is CardAccount -> AccountType.CARD
        is LoanAccount -> AccountType.LOAN
        is CurrentAccount -> AccountType.CURRENT
        is DepositAccount -> AccountType.DEPO
        else -> AccountType.PREPAYMENT
      }

      else -> AccountType.CARD
    }
  }

  private fun loadCertificate(iban: String, accountType: AccountType, languages: List<String>) {
    // The iban is passed as productId, and the balance flag is taken from the radio state at this
    // moment.
    viewModel.loadAccountCertificate(
      productId = iban,
      accountType = accountType,
      isShowBalance = needShowBalance,
      languages = languages
    )
  }

  private fun observeViewModel() {
    viewModel.accountCertificateLiveData.observe(
      viewLifecycleOwner,
      ::onCertificateResult
    )
    viewModel.accountsAndCardsLiveData.observe(
      viewLifecycleOwner,
      ::onAccountAndCardsResponse
    )

    viewModel.productLiveData.observe(viewLifecycleOwner, ::handleProduct)
  }

  private fun handleProduct(product: Product) {
    this.product = product
    updateSourceView(product = product)
  }

  private fun onCertificateResult(resource: Resource<String>) {
    // The loader is shown only for Loading and hidden for every other state, so the error toast or
    // PDF screen appears after it closes.
    setLoadingState(isLoading = resource is Resource.Loading)

    when (resource) {
      is Resource.Error -> if (resource.exception is ExtractStatementFailedException) {
        showMessage(getString(R.string.error_pdf_forming))
      } else {
        showError(resource.exception)
      }

      is Resource.Success -> openPdf(resource.data)
      else -> {}
    }
  }

  private fun openPdf(pdf: String) {
    // The PDF string is handed to ReceiptFragment in a bundle marked as a CERTIFICATE file.
    findNavController().navigate(
      R.id.open_receipt_dest,
      ReceiptFragment.bundle(pdf, fileType = FileType.CERTIFICATE),
    )
  }

  /**
   * The payload is Unit, so Success only signals that the picker can open; the list itself is not
   * passed through here.
   */
  private fun onAccountAndCardsResponse(resource: Resource<Unit>) {
    setLoadingState(isLoading = resource is Resource.Loading)

    when (resource) {
      is Resource.Error -> showError(resource.exception)
      is Resource.Success -> showProductsPickerBottomSheet()
      else -> Unit
    }
  }

  private fun showProductsPickerBottomSheet() {
    // The fragment's own tag is used both to build the picker and as its fragment-manager tag.
    BottomSheetFragment.instanceForStatementAllowedProducts(tag).apply {
      setBottomSheetListener(listener = this@AccountPresenceCertificateFragment)
      show(childFragmentManager, tag)
    }
  }

  private fun showMessage(message: String) {
    requireContext().showToast(message, false)
  }

  private fun setLoadingState(isLoading: Boolean) {
    loader.showOrHide(isLoading)
  }

  /**
   * Adding a product from the picker is not supported on this screen.
   */
  override fun addProduct(resultTag: String?) {}

  override fun onResultBottomSheet(product: Any, tag: String?) {
    // The picker hands back Any. A value that is not a Product throws ClassCastException here.
    val selected = product as Product
    viewModel.onProductUpdated(product = selected)
    // Stored directly so the next button tap uses this choice at once.
    this.product = selected
  }

  private fun updateSourceView(product: Product) {
    with(binding.layoutChooseProduct) {
      listOf(
        this.textSourceHint,
        this.textSourceNumber
      ).show()

      textSourceName.text = ProductsUtils.getProductNameAndBalance(product = product)
      // A fixed 17sp size is applied each time a product is shown.
      textSourceName.setTextSize(
        TypedValue.COMPLEX_UNIT_SP,
        17F,
      )
      textSourceNumber.text = product.getCardNumber()

      product.cardLayout?.let {
        // The icon is loaded only for a non-blank url. Otherwise the icon already shown stays
        // unchanged.
        if (!it.url.isNullOrBlank()) {
          this.iconSource.load(it.url!!) { circleCrop() }
        }
      }
    }
  }

  override fun handleBackPress() {
    super.handleBackPress()
    // The fragment's back-stack entry is popped after the base handling runs.
    findNavController().popBackStack()
  }
}
