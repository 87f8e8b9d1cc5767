/*
 * Provides the screen for calculating an installment before a purchase, built on the shared
 * calculator fragment. Text typed into the amount field is sent to the view model as a KZT
 * balance. The view model's amount is written back into the field only while the field is not
 * focused. When the calculation check succeeds, the result is wrapped into a confirmation model
 * and the screen navigates to the confirm step. An error is shown on failure, and the loader
 * tracks the loading state.
 */
package kz.calsavo.app.ui.products.loans.installment.before

import android.text.Editable
import android.text.TextWatcher

import androidx.annotation.StringRes
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import kz.calsavo.app.R
import kz.calsavo.app.core.extension.hide
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.domain.products.loans.installment.CheckInstallmentCalculationUseCase
import kz.calsavo.app.entity.Balance
import kz.calsavo.app.ui.products.loans.installment.before.confirm.ConfirmInstallmentBeforeModel
import kz.calsavo.app.ui.products.loans.installment.calculator.AbstractInstallmentCalculatorFragment

import org.koin.androidx.scope.lifecycleScope
import org.koin.androidx.viewmodel.scope.viewModel
import org.koin.core.parameter.parametersOf

class InstallmentBeforeCalculatorFragment(
    @StringRes override val toolbarTitle: Int = R.string.installment_before_purchase
) : AbstractInstallmentCalculatorFragment<InstallmentBeforeCalculatorViewModel>() {

    /**
     * The view model is resolved from the fragment's lifecycle scope and receives the navigation
     * argument model as its parameter, so args must be readable by the time viewModel is first
     * used.
     */
    override val viewModel: InstallmentBeforeCalculatorViewModel by lifecycleScope.viewModel(this) {
        parametersOf(args.model)
    }

    private val args: InstallmentBeforeCalculatorFragmentArgs by navArgs()

    override fun initEditor() {
        // Hides the purchase-selection hint. The focus request on the next line makes
        // observeTypeAmount skip updates while the user types.
        binding.tvSelectPurchaseToSetInstallments.hide()
        binding.clAmountEditor.etAmount.requestFocus()
    }

    override fun observeViewModel() {
        super.observeViewModel()

        viewModel.typedAmount.observe(viewLifecycleOwner, ::observeTypeAmount)
        viewModel.checkCalculationEvent.observe(viewLifecycleOwner, ::observeCheckCalculation)
    }

    private fun observeTypeAmount(amount: Balance) {
        // Skipping while the field is focused avoids replacing the user's text and re-firing the
        // TextWatcher, which would push the amount back to the view model.
        if (binding.clAmountEditor.etAmount.isFocused) return
        binding.clAmountEditor.etAmount.setText(amount.toSpan())
    }

    private fun observeCheckCalculation(resource: Resource<CheckInstallmentCalculationUseCase.Result>) {
        // The loader is visible only for Loading, and any other state hides it.
        loader.showOrHide(resource is Resource.Loading)

        if (resource is Resource.Error) {
            showError(resource.exception)
        } else if (resource is Resource.Success) {
            val data = resource.data
            // Raw result amounts are wrapped as KZT balances, installmentAmount is passed as it
            // comes, and the card id is taken from the navigation arguments.
            findNavController().navigate(
                InstallmentBeforeCalculatorFragmentDirections.actionToConfirmInstallmentBeforeFragment(
                    model = ConfirmInstallmentBeforeModel(
                        cardExternalId = args.model.cardExternalId,
                        installmentAmount = data.installmentAmount,
                        monthlyPaymentAmount = Balance(
                            amount = data.monthlyPaymentAmount,
                            currency = "KZT"
                        ),
                        overpaymentAmount = Balance(
                            amount = data.overpaymentAmount,
                            currency = "KZT"
                        ),
                        totalAmount = Balance(
                            amount = data.totalAmount,
                            currency = "KZT"
                        ),
                        monthCount = data.monthCount,
                    )
                )
            )
        }
    }

    override fun setListeners() {
        // The base class listeners are set first, and then the amount watcher is added.
        super.setListeners()

        binding.clAmountEditor.etAmount.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(text: Editable?) {
                viewModel.setTypedAmount(
                    Balance(
                        amount = text.toString().toDoubleOrNull() ?: 0.0,
                        currency = "KZT"
                    )
                )
            }
        })
    }
}
