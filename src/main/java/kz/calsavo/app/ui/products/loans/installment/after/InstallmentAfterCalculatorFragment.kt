/*
 * Shows the installment calculator for a purchase that has already been made. The amount is fixed
 * by that purchase, so the editor is locked and the chosen operation's title, amount and date are
 * shown from the navigation argument. The same argument is passed into the view model when it is
 * created. The fragment then watches two streams from the view model: the amount to display, and
 * the result of the calculation check. A successful check opens the confirmation screen with a
 * model built from the argument's identifiers and the calculated amounts.
 */
package kz.calsavo.app.ui.products.loans.installment.after

import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import kz.calsavo.app.R
import kz.calsavo.app.core.delegate.viewbinding.internal.emptyVbCallback
import kz.calsavo.app.core.delegate.viewbinding.viewBindingFragmentWithCallbacks
import kz.calsavo.app.core.extension.hide
import kz.calsavo.app.core.extension.show
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.utils.DateUtils
import kz.calsavo.app.databinding.LayoutInstallmentAfterOperationBinding
import kz.calsavo.app.domain.products.loans.installment.CheckInstallmentCalculationUseCase
import kz.calsavo.app.entity.Balance
import kz.calsavo.app.ui.products.loans.installment.after.confirm.ConfirmInstallmentAfterModel
import kz.calsavo.app.ui.products.loans.installment.calculator.AbstractInstallmentCalculatorFragment
import org.koin.androidx.scope.lifecycleScope
import org.koin.androidx.viewmodel.scope.viewModel
import org.koin.core.parameter.parametersOf

class InstallmentAfterCalculatorFragment(
    override val toolbarTitle: Int = R.string.set_installment
) : AbstractInstallmentCalculatorFragment<InstallmentAfterCalculatorViewModel>() {

    private val args by navArgs<InstallmentAfterCalculatorFragmentArgs>()
    /**
     * Because `args` is read inside the parameter block, the view model can only be created once
     * the fragment's arguments are present.
     */
    override val viewModel by lifecycleScope.viewModel<InstallmentAfterCalculatorViewModel>(this) {
        parametersOf(args.model)
    }

    /**
     * Binds the operation layout to `requireView()`, so this property may only be read after the
     * view exists, as it is in `initEditor`.
     */
    private val transactionDetailBinding by viewBindingFragmentWithCallbacks(
        { LayoutInstallmentAfterOperationBinding.bind(requireView()) },
        emptyVbCallback()
    )

    /**
     * Hides the available amount and disables both the amount and currency fields, so the user
     * cannot edit the purchase amount. The field is filled only from `typedAmount`.
     */
    override fun initEditor() {
        binding.tvAvailableAmount.hide()
        binding.clAmountEditor.etAmount.isEnabled = false
        binding.clAmountEditor.tvCurrency.isEnabled = false

        binding.tvSelectPurchaseToSetInstallments.show()
        transactionDetailBinding.apply {
            tvOperationTitle.show()
            clSelectedOperation.show()

            tvTitle.setText(args.model.transactionTitle)
            tvAmount.setText(args.model.amount.toSpan())
            tvTimestamp.setText(DateUtils.formatToFullDate(args.model.transactionDate))
        }
    }

    override fun observeViewModel() {
        // Calls the base class first so its observers are registered before the ones for this
        // screen.
        super.observeViewModel()
        viewModel.typedAmount.observe(viewLifecycleOwner, ::observeTypeAmount)
        viewModel.checkCalculationEvent.observe(viewLifecycleOwner, ::observeCheckCalculation)
    }

    private fun observeTypeAmount(amount: Balance) {
        // Leaves out the currency sign because the currency is shown in the separate `tvCurrency`
        // view.
        binding.clAmountEditor.etAmount.setText(amount.toSpan(withCurrencySign = false))
    }

    private fun observeCheckCalculation(resource: Resource<CheckInstallmentCalculationUseCase.Result>) {
        // Shows the loader only while the check is loading. Every other state hides it, including
        // error and success.
        loader.showOrHide(resource is Resource.Loading)

        // There is no `Loading` branch here, because the line above already handles that state.
        when (resource) {
            is Resource.Error -> {
                showError(resource.exception)
            }
            is Resource.Success -> {
                val result = resource.data

                // Takes the card and transaction ids from the navigation argument and the figures
                // from the check result. `installmentAmount` is passed as it is, while the
                // monthly, overpayment and total amounts are wrapped in `Balance` with the fixed
                // code "KZT".
                findNavController().navigate(
                    InstallmentAfterCalculatorFragmentDirections.actionToConfirmInstallmentAfterFragment(
                        ConfirmInstallmentAfterModel(
                            cardExternalId = args.model.cardExternalId,
                            installmentAmount = result.installmentAmount,
                            monthlyPaymentAmount = Balance(result.monthlyPaymentAmount, "KZT"),
                            overpaymentAmount = Balance(result.overpaymentAmount, "KZT"),
                            totalAmount = Balance(result.totalAmount, "KZT"),
                            monthCount = result.monthCount,
                            transactionId = args.model.transactionId
                        )
                    )
                )
            }
        }
    }
}
