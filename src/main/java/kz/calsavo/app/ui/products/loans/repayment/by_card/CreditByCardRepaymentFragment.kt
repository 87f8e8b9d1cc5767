/*
 * Runs the early-repayment-by-card screen. It fills the amount field with the amount due and sends
 * each typed amount to the view model. When the chosen source product holds a currency other than
 * KZT, it also shows the amount's KZT equivalent. View-model LiveData drives the rest of the
 * screen: the typed amount sets the currency sign, the balance flag toggles the red hint, and
 * conversion results fill txtConversion. A product change re-runs the conversion, and
 * dataToConfirm moves to the confirmation screen. Conversion is requested only while the amount
 * field has focus, which the focus listener in setListeners tracks.
 */
package kz.calsavo.app.ui.products.loans.repayment.by_card

import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import kz.calsavo.app.R
import kz.calsavo.app.core.extension.getColorCompat
import kz.calsavo.app.core.extension.hide
import kz.calsavo.app.core.extension.show
import kz.calsavo.app.core.extension.showOrHide
import kz.calsavo.app.core.platform.AmountTextWatcher
import kz.calsavo.app.entity.Balance
import kz.calsavo.app.entity.Currency
import kz.calsavo.app.ui.main.transfers.makeTransfer.visaAlias.ConversionResult
import kz.calsavo.app.ui.products.loans.repayment.adapter.RepaymentProduct
import kz.calsavo.app.ui.products.loans.repayment.base.AbstractRepaymentFragment
import kz.calsavo.app.ui.products.loans.repayment.by_card.confirm.ConfirmCreditByCardRepaymentModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class CreditByCardRepaymentFragment(
    override val toolbarTitle: Int = R.string.early_repayment
) : AbstractRepaymentFragment<CreditByCardRepaymentViewModel>() {

    /**
     * The view model gets args.model as a Koin parameter, and both delegates resolve lazily on
     * first access.
     */
    override val viewModel: CreditByCardRepaymentViewModel by viewModel { parametersOf(args.model) }

    private val args: CreditByCardRepaymentFragmentArgs by navArgs()

    override fun initView() {
        with(binding.contentEditor) {
            clRoot.show()
            tvHint.hide()
            // The hint's text and colour are set once here, and from then on only
            // observeIsEnoughBalanceHint changes whether it is visible.
            tvHint.text = getString(R.string.text_insufficient_funds)
            tvHint.setTextColor(requireContext().getColorCompat(R.color.colorPinkRed))
            val amountForRepayment = args.model.amountForRepayment.amount
            // The prefilled value is set before the watcher is attached, so it triggers neither
            // setTypedAmount nor a conversion.
            clAmountEditor.etAmount.setText(amountForRepayment.toString())
            clAmountEditor.etAmount.addTextChangedListener(AmountTextWatcher {
                // Null amounts from the watcher are dropped, so neither the view model nor the
                // conversion label changes.
                it?.let { amount ->
                    viewModel.setTypedAmount(Balance(amount, "KZT"))
                    // For example, with a USD product selected, 5000 typed and the field focused,
                    // this asks for a USD to KZT conversion of 5000.
                    convertAmount(getSelectedProductCurrency(), amount)
                }
            })
        }
    }

    /**
     * Only the focus listener changes this, and it stays false until the amount field first gains
     * focus, so earlier calls to convertAmount just clear the label.
     */
    private var isFocused = false

    private fun convertAmount(fromCurrency: String, amount: Double) {
        // A KZT product, a zero amount or an unfocused field each clear the label instead of
        // asking for a conversion.
        if (fromCurrency != Currency.KZT.code && amount > 0.0 && isFocused) {
            // The result comes back later through conversionResultLiveData and is shown by
            // observeConversion.
            viewModel.getCurrencyConversion(fromCurrency, Currency.KZT.code, amount)
        } else {
            binding.txtConversion.text = ""
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.typedAmount.observe(viewLifecycleOwner, ::observeTypedAmount)
        viewModel.dataToConfirm.observe(viewLifecycleOwner, ::observeDataToConfirm)
        viewModel.isEnoughBalanceHint.observe(viewLifecycleOwner, ::observeIsEnoughBalanceHint)
        viewModel.conversionResultLiveData.observe(viewLifecycleOwner, ::observeConversion)
        viewModel.selectedProduct.observe(viewLifecycleOwner, ::observeProductSelection)
    }

    private fun observeProductSelection(repaymentProduct: RepaymentProduct) {
        // With no balance currency this falls back to KZT, which makes convertAmount clear the
        // label.
        val currency = repaymentProduct.defaultAccount.availableBalance?.currency
            ?: Currency.KZT.code
        convertAmount(
            currency, binding.contentEditor.clAmountEditor.etAmount.text.toString().toDoubleOrNull() ?: 0.0
        )
    }

    private fun observeConversion(conversionResult: ConversionResult) {
        with(binding) {
            when (conversionResult) {
                is ConversionResult.ConversionResultSuccess -> {
                    txtConversion.text =
                        getString(
                            R.string.equivalent_sum,
                            conversionResult.currencyConversionResultUIModel.finalAmountToDeduct
                        )
                }
                is ConversionResult.ConversionResultFailed -> {
                    // A failed conversion empties the label so no old equivalent stays on screen.
                    txtConversion.text = ""
                }
            }
        }
    }

    private fun observeTypedAmount(balance: Balance) {
        binding.contentEditor.clAmountEditor.tvCurrency.text = balance.getCurrencySign()
    }

    private fun observeDataToConfirm(dataToConfirm: CreditByCardRepaymentViewModel.DataToConfirm) {
        // The confirmation model takes cardExternalId and accountNumber from this screen's
        // arguments, and the source and amount fields from the view model.
        findNavController().navigate(
            CreditByCardRepaymentFragmentDirections.actionToConfirmCreditByCardRepaymentFragment(
                ConfirmCreditByCardRepaymentModel(
                    args.model.cardExternalId,
                    dataToConfirm.sourceName,
                    dataToConfirm.sourceBalance,
                    dataToConfirm.sourceAccountNumber,
                    dataToConfirm.amountForRepayment,
                    args.model.accountNumber
                )
            )
        )
    }

    private fun observeIsEnoughBalanceHint(isEnough: Boolean) {
        binding.contentEditor.tvHint.showOrHide(!isEnough)
    }

    /**
     * Reads the current selection when called, so before any product is selected it falls back to
     * KZT.
     */
    private fun getSelectedProductCurrency() =
        viewModel.selectedProduct.value?.defaultAccount?.availableBalance?.currency
            ?: Currency.KZT.code

    override fun setListeners() {
        super.setListeners()
        binding.contentEditor.clAmountEditor.etAmount.setOnFocusChangeListener { _, hasFocus ->
            isFocused = hasFocus
        }
    }
}
