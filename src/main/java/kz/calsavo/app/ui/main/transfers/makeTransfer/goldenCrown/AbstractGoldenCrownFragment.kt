/*
 * A base screen for the transfer flow in which the user picks a source product from a bottom
 * sheet, picks a recipient currency in a dialog, types an amount and can open the contract terms.
 * Subclasses supply the view model, the five view bindings and changeButtons. onViewCreated first
 * attaches the observers to the view model's LiveData and then wires the click and text listeners.
 * Any change of amount, currency or source product hides the fee block and calls changeButtons, so
 * old figures stay hidden until a subclass calls showCalculationDetails again. One loader dialog
 * shows while a Resource is in its Loading state.
 */
package kz.calsavo.app.ui.main.transfers.makeTransfer.goldenCrown

import android.app.AlertDialog
import android.os.Bundle
import android.text.TextWatcher
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.CompositeAdapter
import kz.calsavo.app.core.extension.getDrawableCompat
import kz.calsavo.app.core.extension.formatAmount
import kz.calsavo.app.core.extension.getNameAndBalance
import kz.calsavo.app.core.extension.getProductName
import kz.calsavo.app.core.extension.hide
import kz.calsavo.app.core.extension.load
import kz.calsavo.app.core.extension.mapToCurrencyDrawable
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.extension.setStartDrawable
import kz.calsavo.app.core.extension.show
import kz.calsavo.app.core.extension.showToast
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.platform.ContactRequestFragment
import kz.calsavo.app.core.utils.ProductsUtils
import kz.calsavo.app.core.view.BottomSheetFragment
import kz.calsavo.app.core.view.BottomSheetListener
import kz.calsavo.app.core.view.ForteLoaderDialog
import kz.calsavo.app.databinding.GoldenCrownAgreementLayoutBinding
import kz.calsavo.app.databinding.GoldenCrownAmountLayoutBinding
import kz.calsavo.app.databinding.GoldenCrownCalculationsLayoutBinding
import kz.calsavo.app.databinding.ItemSourceDefaultBinding
import kz.calsavo.app.domain.transfers.goldenCrown.FeeAndExchangeRateResult
import kz.calsavo.app.entity.Balance
import kz.calsavo.app.entity.transfer.ForteAccount
import kz.calsavo.app.entity.transfer.ForteCard
import kz.calsavo.app.entity.transfer.TransferDTO
import kz.calsavo.app.ui.main.transfers.makeTransfer.goldenCrown.adapter.CurrencyItemAdapterDelegate
import kz.calsavo.app.ui.main.transfers.makeTransfer.goldenCrown.adapter.SelectableCurrencyItem
import kz.calsavo.app.ui.products.issue.terms.agreement.TermsAndConditionsFragment
import kz.calsavo.app.ui.products.settings.details.limit.editLimit.FormatTextWatcher

abstract class AbstractGoldenCrownFragment(@LayoutRes layoutId: Int) :
    ContactRequestFragment(layoutId),
    BottomSheetListener {

    /**
     * The bindings must already be usable when onViewCreated runs, because both observeViewModel
     * and setListeners reach into them.
     */
    abstract val viewModel: AbstractGoldenCrownViewModel
    abstract val sourceViewBinding: ItemSourceDefaultBinding
    abstract val amountViewBinding: GoldenCrownAmountLayoutBinding
    abstract val calculationViewBinding: GoldenCrownCalculationsLayoutBinding
    abstract val agreementViewBinding: GoldenCrownAgreementLayoutBinding

    abstract fun changeButtons()

    /**
     * Lazy, because requireContext only works once the fragment is attached.
     */
    private val loader: ForteLoaderDialog by lazy { ForteLoaderDialog(requireContext()) }

    /**
     * One adapter serves every currency dialog this fragment opens; a tap on an item goes to
     * handleSelectedCurrency.
     */
    private val currenciesAdapter: CompositeAdapter<SelectableCurrencyItem> by lazy {
        CompositeAdapter(CurrencyItemAdapterDelegate(::handleSelectedCurrency))
    }

    /**
     * A null text from the watcher is dropped, so onAmountChanged only ever gets a non-null
     * string.
     */
    private val amountWatcher: TextWatcher = FormatTextWatcher {
        it?.let { amount -> onAmountChanged(amount) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel()
        setListeners()
    }

    protected open fun setListeners() {
        sourceViewBinding.root.setSafeOnClickListener { viewModel.onSourceProductClicked() }
        // Before the dialog opens, the view model is given the current selection through the same
        // call an item tap makes; with no selection the list is left as it is.
        amountViewBinding.tvRecipientCurrency.setSafeOnClickListener {
            viewModel.selectedCurrency.value?.let { currency ->
                viewModel.updateCurrencies(currency)
            }
            showCurrenciesDialog()
        }
        agreementViewBinding.tvAgreementTerms.setSafeOnClickListener { viewModel.loadTermsOfContract() }
        amountViewBinding.etSum.addTextChangedListener(amountWatcher)
    }

    private fun onAmountChanged(amountStr: String) {
        // The watcher is detached while the text is rewritten so it does not fire again
        with(amountViewBinding.etSum) {
            removeTextChangedListener(amountWatcher)
            // The view model gets the formatAmount result, while the field shows the string
            // exactly as the watcher passed it, with the cursor moved to its end.
            viewModel.updateAmount(amountStr.formatAmount())
            setText(amountStr)
            setSelection(amountStr.length)
            addTextChangedListener(amountWatcher)
        }
    }

    /**
     * Observers are bound to viewLifecycleOwner, so they stop when the view is destroyed and are
     * added again on the next onViewCreated.
     */
    protected open fun observeViewModel() {
        viewModel.updateSourceProductEvent.observe(viewLifecycleOwner, ::handleGetSourceProductsEvent)
        viewModel.sourceProductLiveData.observe(viewLifecycleOwner) { updateSourceView(it) }
        viewModel.currenciesLiveData.observe(viewLifecycleOwner, currenciesAdapter::submitList)
        viewModel.selectedCurrency.observe(viewLifecycleOwner) { currency ->
            if (currency == null) {
                amountViewBinding.tvRecipientCurrency.setText(R.string.choose_currency)
            } else {
                amountViewBinding.tvRecipientCurrency.text = currency
                // Currencies with a mapped icon get it as the start drawable; all others clear
                // every compound drawable on the amount field.
                currency.mapToCurrencyDrawable()?.let {
                    val drawable = requireContext().getDrawableCompat(it)
                    amountViewBinding.etSum.setStartDrawable(drawable)
                } ?: run {
                    amountViewBinding.etSum.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                }
            }
        }
        viewModel.termsOfContract.observe(viewLifecycleOwner, ::handleTermsOfContract)
        viewModel.showAlertEvent.observe(viewLifecycleOwner) { showAlertMessage() }
        // Each new amount, whatever its value, clears the fee block and lets the subclass update
        // its buttons.
        viewModel.amountLiveData.observe(viewLifecycleOwner) { _ ->
            hideCalculations()
            changeButtons()
        }
    }

    private fun handleGetSourceProductsEvent(resource: Resource<Unit>) {
        // The loader shows only for Loading; Success, Error and any other state hide it.
        loader.showOrHide(resource is Resource.Loading)
        when (resource) {
            is Resource.Error -> showError(resource.exception)
            is Resource.Success -> initProductsBottomSheet()
            else -> Unit
        }
    }

    private fun initProductsBottomSheet() {
        BottomSheetFragment.instanceForTransferSourceProducts(null)
            .show(childFragmentManager, null)
    }

    /**
     * Called for every new source product; the hint and number views are made visible here in case
     * the layout starts with them hidden.
     */
    protected open fun updateSourceView(transferDTO: TransferDTO) {
        with(sourceViewBinding) {
            textSourceHint.show()
            textSourceNumber.show()
            val transferProduct = transferDTO.product
            textSourceName.text = transferProduct.getNameAndBalance(transferDTO.alias)
            textSourceName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
            textSourceNumber.text =
                ProductsUtils.getTransferProductNumber(transferProduct, requireContext())
            iconSource.load(transferProduct.logo) { circleCrop() }
        }
    }

    override fun addProduct(resultTag: String?) {
    }

    /**
     * Calculations are cleared before the new source reaches the view model. Accounts and cards
     * are wrapped in a TransferDTO whose alias is their product name, and a result of any other
     * type changes nothing but the cleared calculations.
     */
    override fun onResultBottomSheet(product: Any, tag: String?) {
        hideCalculations()
        changeButtons()
        when (product) {
            is TransferDTO -> {
                viewModel.onSourceProductUpdated(product)
            }
            is ForteAccount -> {
                viewModel.onSourceProductUpdated(
                    TransferDTO(
                        product = product,
                        alias = product.getProductName()
                    )
                )
            }
            is ForteCard -> {
                viewModel.onSourceProductUpdated(
                    TransferDTO(
                        product = product,
                        alias = product.getProductName()
                    )
                )
            }
        }
    }

    /**
     * If the navigation stack has nothing to pop, the whole activity is finished.
     */
    override fun handleBackPress() {
        super.handleBackPress()

        if (!findNavController().popBackStack()) {
            activity?.finish()
        }
    }

    /**
     * A new dialog is built on each call, but it reuses the shared currencies adapter.
     */
    private fun showCurrenciesDialog() {
        val dialogView = LayoutInflater.from(requireContext())
            .inflate(R.layout.dialog_choose_currency, null)
        val alertDialog = AlertDialog.Builder(requireContext(), R.style.Dialog_Alert).create()
        alertDialog.setView(dialogView)

        val rvCurrencies = dialogView.findViewById<RecyclerView>(R.id.rvCurrencies)
        val btnPositive = dialogView.findViewById<TextView>(R.id.btnPositive)
        val btnNegative = dialogView.findViewById<TextView>(R.id.btnNegative)

        btnPositive.setSafeOnClickListener {
            // Only the Positive button commits a choice: the first item marked selected becomes
            // the selected currency. With no marked item the dialog just closes.
            viewModel.currenciesLiveData.value?.find { it.isSelected }?.let {
                viewModel.setSelectedCurrency(it.currency)
                hideCalculations()
                changeButtons()
            }
            alertDialog.dismiss()
        }
        btnNegative.setSafeOnClickListener {
            alertDialog.dismiss()
        }
        rvCurrencies.adapter = currenciesAdapter
        // The adapter outlives the dialog, so it is detached from the dialog's list on dismiss
        // before the next dialog attaches it again.
        alertDialog.setOnDismissListener { rvCurrencies.adapter = null }

        alertDialog.show()
    }

    /**
     * A tap only refreshes the selection marks in the list; nothing is committed until the
     * Positive button is pressed.
     */
    private fun handleSelectedCurrency(currency: String) {
        viewModel.updateCurrencies(currency)
    }

    /**
     * Same loader handling as for source products; on success the loaded string is used as the URL
     * of the terms screen.
     */
    private fun handleTermsOfContract(resource: Resource<String>) {
        loader.showOrHide(resource is Resource.Loading)
        when (resource) {
            is Resource.Error -> showError(resource.exception)
            is Resource.Success -> openProductTermsFragment(resource.data)
            else -> Unit
        }
    }

    private fun openProductTermsFragment(url: String) {
        findNavController().navigate(
            R.id.action_golden_crown_to_terms,
            TermsAndConditionsFragment.bundle(url)
        )
    }

    protected fun showAlertMessage() {
        requireContext().showToast(R.string.fill_mandatory_fields)
    }

    protected fun setLoadingState(isLoading: Boolean) {
        loader.showOrHide(isLoading)
    }

    /**
     * Shows the fee block; subclasses call this once they have a FeeAndExchangeRateResult.
     */
    protected fun showCalculationDetails(result: FeeAndExchangeRateResult) {
        with(calculationViewBinding) {
            root.show()
            tvCommissionSum.text = result.feeWithCurrency
            // With no exchange rate the whole rate group is hidden. With a rate but no note, the
            // rate title keeps whatever text it had before.
            if (result.exchangeRate == null) {
                exchangeRateGroup.hide()
            } else {
                exchangeRateGroup.show()
                tvExchangeRateValue.text = result.exchangeRate
                result.note?.let {
                    tvGoldenCrownRateTitle.text = it
                }
            }
            // The total is shown through Balance.toString, built from the total amount and its
            // currency code.
            val totalSum = Balance(
                amount = result.totalAmount,
                currency = result.totalAmountCurrency.code
            )
            tvTotalSum.text = totalSum.toString()
        }
    }

    /**
     * Hides both the balance error and the fee block; subclasses may extend this and should keep
     * the super call.
     */
    protected open fun hideCalculations() {
        with(amountViewBinding) {
            tvBalanceError.hide()
        }
        with(calculationViewBinding) {
            root.hide()
        }
    }
}
