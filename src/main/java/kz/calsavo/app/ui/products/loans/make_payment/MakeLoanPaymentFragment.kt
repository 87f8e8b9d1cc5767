/*
 * Runs the loan payment screen. On view creation it asks the view model to find the prepayment
 * account, to load the loan for the accountNumber argument and to load a default source, then
 * fills the source, destination and amount views from the observed results. Tapping the source
 * opens a product bottom sheet, and a multi card then goes through an account selector before it
 * becomes the source. The sourceProduct and destinationProduct fields are set by these callbacks
 * and are read when preparing the transfer and opening confirmation. Pressing transfer with a
 * source and a parseable amount prepares the transfer, and on success the screen navigates to
 * confirmation with a bundle built from the result.
 */
package kz.calsavo.app.ui.products.loans.make_payment

import android.content.Context
import android.os.Bundle
import android.text.InputType
import android.view.View
import android.view.WindowManager

import androidx.navigation.fragment.findNavController

import com.google.android.material.dialog.MaterialAlertDialogBuilder

import org.koin.androidx.scope.lifecycleScope
import org.koin.androidx.viewmodel.scope.viewModel

import kz.calsavo.app.R
import kz.calsavo.app.core.delegate.viewbinding.viewBinding
import kz.calsavo.app.core.extension.getBalance
import kz.calsavo.app.core.extension.getCardNumber
import kz.calsavo.app.core.extension.getDescription
import kz.calsavo.app.core.extension.hide
import kz.calsavo.app.core.extension.isMultiCard
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.platform.BaseFragment
import kz.calsavo.app.core.storage.TransferStorage
import kz.calsavo.app.core.view.ForteLoaderDialog
import kz.calsavo.app.databinding.FragmentMakeLoanPaymentBinding
import kz.calsavo.app.entity.LoanAccount
import kz.calsavo.app.entity.PrepaymentAccount
import kz.calsavo.app.entity.transfer.ForteCard
import kz.calsavo.app.entity.transfer.TransferDTO
import kz.calsavo.app.entity.transfer.TransferProduct
import kz.calsavo.app.ui.forte_ui_kit.BackgroundColor
import kz.calsavo.app.ui.forte_ui_kit.CardData
import kz.calsavo.app.ui.forte_ui_kit.CardStatus
import kz.calsavo.app.ui.forte_ui_kit.CardType
import kz.calsavo.app.ui.main.transfers.TransferDestination
import kz.calsavo.app.ui.main.transfers.makeTransfer.confirmation.ConfirmBaseTransferFragment
import kz.calsavo.app.ui.main.transfers.makeTransfer.confirmation.PrepareResult
import kz.calsavo.app.ui.main.transfers.makeTransfer.helper.TransferCardAccountSelectorBottomSheetFragment
import kz.calsavo.app.ui.main.transfers.makeTransfer.usecase.PrepareTransferResult

class MakeLoanPaymentFragment :
    BaseFragment(R.layout.fragment_make_loan_payment),
    BottomSheetListener,
    TransferCardAccountSelectorBottomSheetFragment.OnCallback {

    private val binding: FragmentMakeLoanPaymentBinding by viewBinding(FragmentMakeLoanPaymentBinding::bind)
    private val viewModel: MakeLoanPaymentViewModel by lifecycleScope.viewModel(this)

    /**
     * Set by the default-source load, the source bottom sheet or the account selector. While it is
     * null, the transfer button does nothing.
     */
    private var sourceProduct: TransferDTO? = null
    /**
     * Looked up in TransferStorage by the prepayment account's IBAN. It may stay null and is
     * passed as-is to the source bottom sheet and to the confirmation bundle.
     */
    private var destinationProduct: TransferDTO? = null

    private val loader: ForteLoaderDialog by lazy { ForteLoaderDialog(requireContext()) }
    /**
     * Read once on first use. The non-null cast throws if the argument is missing or null.
     */
    private val accountNumber: String by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.get("accountNumber") as String
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViews()
        observeViewModel()

        viewModel.findPrepaymentAccount()
        viewModel.loadCurrentLoan(accountNumber)
        viewModel.loadDefaultSource()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Pans the window rather than resizing it when the keyboard opens, so the amount field
        // stays visible.
        activity?.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
        )
    }

    private fun initViews() {
        val binding = binding

        initSourceLayout()

        binding.layoutDestination.arrow.hide()
        binding.layoutDestinationLoan.arrow.hide()
        binding.layoutDestinationLoan.cardImage
            .setImageResource(R.drawable.ic_loan_make_payment)
        binding.amountEditText.editTextInstance.inputType =
            InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL

        binding.layoutSource.setOnClickListener {
            viewModel.getSourceProducts()
        }

        binding.toolbar.setNavigationOnClickListener { handleBackPress() }

        binding.transferButton.setOnClickListener {
            val sourceProduct = sourceProduct?.product
            if (sourceProduct != null && !binding.amountEditText.editTextInstance.text.toString()
                    .isNullOrBlank()
            ) {
                binding.amountEditText.editTextInstance.text.toString().toDoubleOrNull()?.let { viewModel.prepareTransfer(sourceProduct, it) }
            }
        }
    }

    /**
     * Every argument defaults to null, so the call from initViews shows an empty source card until
     * a product arrives. The image is only loaded when a logo is given.
     */
    private fun initSourceLayout(
        balance: String? = null,
        cardNumber: String? = null,
        logo: String? = null
    ) {
        binding.layoutSource.init(
            CardData(
                type = CardType.TWO_LINES_ICON,
                enableStatus = CardStatus.DEFAULT,
                backgroundColor = BackgroundColor.DEFAULT,
                titleLeft = balance,
                descriptionLeft = cardNumber
            )
        )

        if (logo != null) binding.layoutSource.loadImage(logo)
    }

    private fun observeViewModel() {
        viewModel.sourceProductsLiveData.observe(viewLifecycleOwner, ::handleSourceProducts)
        viewModel.showSeveralLoansLiveData.observe(viewLifecycleOwner) { showSeveralLoansDialog() }
        viewModel.defaultSourceLiveData.observe(viewLifecycleOwner, ::handleDefaultProduct)
        viewModel.prepaymentAccountLiveData.observe(viewLifecycleOwner, ::handlePrepaymentAccount)
        viewModel.loanAccountLiveData.observe(viewLifecycleOwner, ::handleLoanAccount)
        viewModel.prepareTransferLiveData.observe(viewLifecycleOwner, ::handlePrepareTransfer)
    }

    private fun handleSourceProducts(resource: Resource<Unit>) {
        // The loader is shown only for Loading, so every other state hides it before the branch
        // runs. The same pattern is used by the other Resource handlers.
        showLoader(resource is Resource.Loading)
        when (resource) {
            is Resource.Error -> showError(resource.exception)
            is Resource.Success -> showSourceProducts()
            else -> Unit
        }
    }

    private fun showSeveralLoansDialog() {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.warning_exclam)
            .setMessage(R.string.have_one_or_more_loans)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    /**
     * Only a successful load replaces sourceProduct. An error keeps whatever source was there
     * before.
     */
    private fun handleDefaultProduct(resource: Resource<TransferDTO>) {
        showLoader(resource is Resource.Loading)
        when (resource) {
            is Resource.Error -> showError(resource.exception)
            is Resource.Success -> {
                sourceProduct = resource.data
                setProductLayout(resource.data)
            }
            else -> Unit
        }
    }

    private fun handlePrepaymentAccount(prepaymentAccount: PrepaymentAccount) {
        val binding = binding
        destinationProduct = TransferStorage.getDestinationProduct(prepaymentAccount.iban)
        // Balance comes from the prepayment account, while the second line joins its card number
        // and product title with a space.
        binding.layoutDestination.balanceText.text = prepaymentAccount.getBalance().toString()
        binding.layoutDestination.cardNumberText.text =
            prepaymentAccount.getCardNumber() + " " + prepaymentAccount.productTitle
   }



    private fun handleLoanAccount(loanAccount: LoanAccount) {
        val binding = binding
        binding.layoutDestinationLoan.balanceText.text = loanAccount.productTitle
        binding.layoutDestinationLoan.cardNumberText.text = loanAccount.contractNumber
        // Prefills the amount with the next payment amount when there is one. This overwrites any
        // text already in the field each time a loan is delivered.
        loanAccount.totalNextPaymentAmount?.let {
            binding.amountEditText.setText(it.amount.toString())
        }

    }

    /**
     * The listener is attached after show, and the chosen product comes back through
     * onResultBottomSheet under SOURCE_TAG.
     */
    private fun showSourceProducts() {
        MakeLoanPaymentBottomSheet.instanceForTransferSourceProducts(
            SOURCE_TAG,
            destinationProduct?.product
        ).apply {
            show(childFragmentManager, SOURCE_TAG)
            setBottomSheetListener(this@MakeLoanPaymentFragment)
        }
    }

    private fun handlePrepareTransfer(resource: Resource<PrepareTransferResult>) {
        showLoader(resource is Resource.Loading)
        when (resource) {
            is Resource.Error -> showError(resource.exception)
            is Resource.Success -> openConfirmationPage(resource.data)
            else -> Unit
        }
    }


    /**
     * The loan agreement number is read from the view model's current loan value at navigation
     * time, not from a field of this fragment.
     */
    private fun openConfirmationPage(result: PrepareTransferResult) {
        findNavController().navigate(
            R.id.action_to_loan_payment_confirmation_dest,
            ConfirmBaseTransferFragment.bundle(
                PrepareResult.Transfer(result),
                false,
                destinationProduct?.product,
                type = TransferDestination.MY_PRODUCTS,
                customDialogForLoanTransfer = true,
                loanAgreementNumber = (viewModel.loanAccountLiveData.value)?.contractNumber.toString()
            )
        )
    }

    /**
     * Results with any tag other than SOURCE_TAG are ignored. The source is stored before the
     * multi-card check, so it is already set while the account selector is open.
     */
    override fun onResultBottomSheet(product: TransferDTO, tag: String?) {
        if (tag == SOURCE_TAG) {
            sourceProduct = product
            // A multi card needs one of its accounts chosen before it can be the source
            if (sourceProduct!!.product.isMultiCard()) {
                openAccountSelectorDialog(sourceProduct!!.product)
            } else {
                setProductLayout(product)
            }
        }
    }

    private fun openAccountSelectorDialog(transferProduct: TransferProduct) {
        // Removes the source bottom sheet so it does not remain under the selector.
        // commitAllowingStateLoss lets this run even after state is saved, at the cost of possibly
        // losing the removal.
        childFragmentManager.findFragmentByTag(SOURCE_TAG)?.let {
            childFragmentManager.beginTransaction().remove(it).commitAllowingStateLoss()
        }

        // The cast throws ClassCastException for any multi-card product that is not a ForteCard.
        // The tag passed is this fragment's own tag, not SOURCE_TAG.
        val dialog = TransferCardAccountSelectorBottomSheetFragment.instance(
            transferProduct as ForteCard,
            null,
            tag
        )
        dialog.show(childFragmentManager, dialog.tag)
    }

    /**
     * Builds a new source without a logo, so initSourceLayout skips image loading for an account
     * picked from a multi card.
     */
    override fun onAccountSelected(product: ForteCard, title: String, tag: String?) {
        sourceProduct =
            TransferDTO(product, title, logo = null)
        setProductLayout(sourceProduct!!)
    }

    private fun setProductLayout(product: TransferDTO) {
        val binding = binding

        initSourceLayout(
            balance = product.product.getBalance().toString(),
            cardNumber = product.product.getDescription(),
            logo = product.product.logo
        )
    }

    private fun showLoader(show: Boolean) {
        loader.showOrHide(show)
    }

    /**
     * If popBackStack finds nothing to pop, this screen is the root of its graph, so the whole
     * activity is finished.
     */
    override fun handleBackPress() {
        super.handleBackPress()
        if (!findNavController().popBackStack()) {
            activity?.finish()
        }
    }

    companion object {
        /**
         * Used both as the bottom sheet's fragment tag and as the marker that onResultBottomSheet
         * checks for source results.
         */
        private const val SOURCE_TAG = "SOURCE_TAG"
    }

}
