/*
 * Shows credit-limit loan details on the shared loan details screen and leads from there to
 * repayment by card. The card external id from the navigation arguments is passed to the view
 * model. The proceed button asks the view model to open repayment. The view model answers through
 * openRepaymentEvent with a balance. That balance is packed with both navigation arguments into
 * the repayment model used for navigation.
 */
package kz.calsavo.app.ui.products.loans.details.credit

import androidx.annotation.StringRes
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import org.koin.androidx.scope.lifecycleScope
import org.koin.androidx.viewmodel.scope.viewModel
import org.koin.core.parameter.parametersOf

import kz.calsavo.app.R
import kz.calsavo.app.core.extension.hide
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.extension.show
import kz.calsavo.app.entity.Balance
import kz.calsavo.app.ui.products.loans.details.AbstractLoanDetailsFragment
import kz.calsavo.app.ui.products.loans.details.AbstractLoanDetailsViewModel
import kz.calsavo.app.ui.products.loans.repayment.by_card.CreditByCardRepaymentModel

class CreditDetailsFragment(
    @StringRes override val toolbarTitle: Int = R.string.credit_lending_limit
) : AbstractLoanDetailsFragment<AbstractLoanDetailsViewModel>() {

    private val args: CreditDetailsFragmentArgs by navArgs()
    /**
     * The lazy delegate resolves the view model on first access, within this fragment's lifecycle
     * scope, so the navigation arguments must already be set by then.
     */
    override val viewModel: CreditDetailsViewModel by lifecycleScope.viewModel(this) {
        parametersOf(args.cardExternalId)
    }

    override fun initView() {
        super.initView()
        // Unlike the base screen, the hint is hidden and the proceed button shown, since the
        // listener set in setListeners is the only route to repayment here.
        binding.tvDetailsHint.hide()
        binding.btnProceed.show()
    }

    override fun observeViewModel() {
        super.observeViewModel()

        viewModel.openRepaymentEvent.observe(viewLifecycleOwner, ::openRepayment)
    }

    /**
     * The balance comes from the view model, while the card id and account number come straight
     * from the navigation arguments.
     */
    private fun openRepayment(balance: Balance) {
        findNavController().navigate(
            CreditDetailsFragmentDirections.actionToCreditByCardRepaymentFragment(
                CreditByCardRepaymentModel(
                    args.cardExternalId,
                    balance,
                    args.accountNumber
                )
            )
        )
    }

    override fun setListeners() {
        super.setListeners()

        binding.btnProceed.setSafeOnClickListener {
            viewModel.openRepayment()
        }
    }
}
