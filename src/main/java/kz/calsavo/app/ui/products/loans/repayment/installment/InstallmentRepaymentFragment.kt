/*
 * Shows the early repayment screen for an installment, where the amount is fixed and only
 * displayed. The view model is built from the navigation argument model and drives the view
 * through three LiveData streams. The amount fills the button and the read-only editor, the
 * balance flag switches the hint text and colour, and confirmation data triggers navigation to the
 * confirm screen. The hint set in initView matches the enough-balance branch, so the hint looks
 * unchanged until the flag turns false.
 */
package kz.calsavo.app.ui.products.loans.repayment.installment

import androidx.annotation.StringRes
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import kz.calsavo.app.R
import kz.calsavo.app.core.extension.getColorCompat
import kz.calsavo.app.core.extension.show
import kz.calsavo.app.entity.Balance
import kz.calsavo.app.ui.products.loans.repayment.base.AbstractRepaymentFragment
import kz.calsavo.app.ui.products.loans.repayment.installment.confirm.ConfirmInstallmentRepaymentModel
import org.koin.androidx.scope.lifecycleScope
import org.koin.androidx.viewmodel.scope.viewModel
import org.koin.core.parameter.parametersOf

class InstallmentRepaymentFragment(
    @StringRes override val toolbarTitle: Int = R.string.early_repayment
) : AbstractRepaymentFragment<InstallmentRepaymentViewModel>() {

    /**
     * The parameter lambda reads args, so the navigation arguments must already be on the fragment
     * when the view model is first accessed.
     */
    override val viewModel: InstallmentRepaymentViewModel by lifecycleScope.viewModel(this) {
        parametersOf(args.model)
    }

    private val args by navArgs<InstallmentRepaymentFragmentArgs>()

    override fun initView() {
        binding.contentEditor.clRoot.show()
        binding.contentEditor.tvHint.text =
            getString(R.string.loans_edit_amount_is_disabled)
        // Disabling both the amount field and the currency label keeps the amount read-only; the
        // field's value is only ever set from typedAmount.
        binding.contentEditor.clAmountEditor.etAmount.isEnabled = false
        binding.contentEditor.clAmountEditor.tvCurrency.isEnabled = false
    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.typedAmount.observe(viewLifecycleOwner, ::observeAmount)
        viewModel.dataToConfirm.observe(viewLifecycleOwner, ::observeDataToConfirm)
        viewModel.isEnoughBalanceHint.observe(viewLifecycleOwner, ::observeIsEnoughBalanceHint)
    }

    private fun observeAmount(balance: Balance) {
        // The button shows the amount with its currency sign, while the field shows the bare
        // number and the currency sits in its own label.
        binding.btnProceed.text = getString(R.string.pay_x_money, balance.toSpan())
        binding.contentEditor.clAmountEditor.etAmount.setText(balance.toSpan(withCurrencySign = false))
        binding.contentEditor.clAmountEditor.tvCurrency.text = balance.getCurrencySign()
    }

    private fun observeIsEnoughBalanceHint(isEnoughBalance: Boolean) {
        if (isEnoughBalance) {
            binding.contentEditor.tvHint.text =
                getString(R.string.loans_edit_amount_is_disabled)
            binding.contentEditor.tvHint.setTextColor(requireContext().getColorCompat(R.color.grey_600))
        } else {
            binding.contentEditor.tvHint.text =
                getString(R.string.text_insufficient_funds)
            binding.contentEditor.tvHint.setTextColor(requireContext().getColorCompat(R.color.colorPinkRed))
        }
    }

    private fun observeDataToConfirm(data: InstallmentRepaymentViewModel.DataToConfirm) {
        // Each emission navigates once. The card id and destination account come from the incoming
        // arguments, while the source details and amount come from the view model's data.
        findNavController().navigate(
            InstallmentRepaymentFragmentDirections.actionToConfirmInstallmentRepaymentFragment(
                model = ConfirmInstallmentRepaymentModel(
                    cardExternalId = args.model.cardExternalId,
                    sourceName = data.sourceName,
                    sourceBalance = data.sourceBalance,
                    sourceAccountNumber = data.sourceAccountNumber,
                    paymentAmount = data.amountForRepayment,
                    destinationAccountNumber = args.model.accountNumber
                )
            )
        )
    }
}
