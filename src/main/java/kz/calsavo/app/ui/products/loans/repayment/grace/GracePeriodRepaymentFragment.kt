/*
 * Shows the grace-period repayment screen, where the user enters an amount and is then sent on to
 * a confirmation screen. The view model is built from the navigation argument's model. It pushes
 * the amount back to the editor and toggles an insufficient-funds hint. The isFocused flag ties
 * the focus listener, the text watcher and the amount observer together. Text the user types flows
 * into the view model, and amounts coming from the view model are written back only while the
 * field is unfocused, so the two never echo each other. When dataToConfirm emits, the screen
 * navigates once with a combined confirmation model.
 */
package kz.calsavo.app.ui.products.loans.repayment.grace

import android.text.Editable
import android.text.TextWatcher
import androidx.annotation.StringRes
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import kz.calsavo.app.R
import kz.calsavo.app.core.extension.getColorCompat
import kz.calsavo.app.core.extension.hide
import kz.calsavo.app.core.extension.show
import kz.calsavo.app.core.extension.showOrHide
import kz.calsavo.app.entity.Balance
import kz.calsavo.app.ui.products.loans.repayment.base.AbstractRepaymentFragment
import kz.calsavo.app.ui.products.loans.repayment.grace.confirm.ConfirmGracePeriodRepaymentModel
import org.koin.androidx.scope.lifecycleScope
import org.koin.androidx.viewmodel.scope.viewModel
import org.koin.core.parameter.parametersOf

class GracePeriodRepaymentFragment(@StringRes override val toolbarTitle: Int = R.string.repayment_of_grace_period) :
    AbstractRepaymentFragment<GracePeriodRepaymentViewModel>() {


    companion object {
        private const val DEFAULT_AMOUNT = 0.0
    }

    /**
     * True only while the amount field holds input focus; the flag decides whether text changes
     * come from the user or from the view model.
     */
    private var isFocused = false

    /**
     * The view model receives args.model as its parameter, so the navigation argument must be
     * present before the view model is first touched.
     */
    override val viewModel by lifecycleScope.viewModel<GracePeriodRepaymentViewModel>(this) {
        parametersOf(args.model)
    }

    private val args by navArgs<GracePeriodRepaymentFragmentArgs>()

    override fun initView() {
        binding.tvGracePeriodHint.show()
        binding.contentEditor.clRoot.show()
        binding.contentEditor.tvHint.hide()
        // The hint text and colour are fixed once here; later only its visibility changes, driven
        // by the balance flag.
        binding.contentEditor.tvHint.text = getString(R.string.text_insufficient_funds)
        binding.contentEditor.tvHint.setTextColor(requireContext().getColorCompat(R.color.colorPinkRed))
    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.typedAmount.observe(viewLifecycleOwner, this::observeTypedAmount)
        viewModel.dataToConfirm.observe(viewLifecycleOwner, this::observeDataToConfirm)

        viewModel.isEnoughBalanceHint.observe(viewLifecycleOwner, this::observeIsEnoughBalanceHint)
    }

    private fun observeTypedAmount(balance: Balance) {
        // Do not overwrite the field while the user is typing into it
        if (isFocused.not()) {
            binding.contentEditor.clAmountEditor.etAmount.setText(
                    balance.toSpan(withCurrencySign = false))
        }
    }

    /**
     * The card id and account number come from this screen's own argument, while the source
     * account details and amount come from the view model.
     */
    private fun observeDataToConfirm(dataToConfirm: GracePeriodRepaymentViewModel.DataToConfirm) {
        findNavController().navigate(
            GracePeriodRepaymentFragmentDirections.actionToConfirmGracePeriodRepaymentFragment(
                ConfirmGracePeriodRepaymentModel(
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
        // The hint is visible exactly when the balance is not enough.
        binding.contentEditor.tvHint.showOrHide(isEnough.not())
    }

    override fun setListeners() {
        super.setListeners()
        binding.contentEditor.clAmountEditor.etAmount.setOnFocusChangeListener { _, hasFocus ->
            isFocused = hasFocus
        }
        binding.contentEditor.clAmountEditor.etAmount.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Ignoring unfocused changes keeps the setText in observeTypedAmount from being
                // sent back into the view model.
                if (isFocused) {
                    // Whitespace is stripped first, so "12 500.5" becomes 12500.5. Empty text, a
                    // comma decimal such as "1,5", or a null sequence (which turns into the string
                    // "null") all parse to null and fall back to 0.0.
                    val amount = s?.filterNot { it.isWhitespace() }.toString().toDoubleOrNull()
                        ?: DEFAULT_AMOUNT
                    viewModel.setTypedAmount(Balance(amount, "KZT"))
                }
            }

            override fun afterTextChanged(s: Editable?) {}

        })

    }

}
