/*
 * Shows the confirmation step for repaying a credit by card. The model from the navigation
 * arguments is passed into the view model. When the operation is confirmed, the fragment calls
 * confirm() on the view model and watches confirmRepaymentEvent. A loading state shows the loader,
 * an error is shown to the user, and success navigates to the confirmed screen with the payment
 * amount and source name.
 */
package kz.calsavo.app.ui.products.loans.repayment.by_card.confirm

import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.ui.products.loans.confirm.AbstractConfirmLoansFragment
import org.koin.androidx.scope.lifecycleScope
import org.koin.androidx.viewmodel.scope.viewModel
import org.koin.core.parameter.parametersOf

class ConfirmCreditByCardRepaymentFragment : AbstractConfirmLoansFragment<ConfirmCreditByCardRepaymentViewModel>() {
    /**
     * The view model is created lazily in the Koin lifecycle scope, with args.model as its
     * injection parameter, so the fragment arguments must be set before the first access.
     */
    override val viewModel: ConfirmCreditByCardRepaymentViewModel by lifecycleScope.viewModel(this) {
        parametersOf(args.model)
    }

    private val args: ConfirmCreditByCardRepaymentFragmentArgs by navArgs()

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.confirmRepaymentEvent.observe(viewLifecycleOwner, ::observeConfirmEvent)
    }

    private fun observeConfirmEvent(resource: Resource<Unit>) {
        // Any state other than Loading hides the loader before the branch below runs, so the when
        // needs no Loading case.
        loader.showOrHide(resource is Resource.Loading)
        when (resource) {
            is Resource.Error -> {
                showError(resource.exception)
            }
            is Resource.Success -> {
                openConfirmDialog()
            }
        }
    }

    private fun openConfirmDialog() {
        findNavController().navigate(
            ConfirmCreditByCardRepaymentFragmentDirections
                .actionToCreditByCardRepaymentConfirmedFragment(
                    args.model.paymentAmount,
                    args.model.sourceName,
                )
        )
    }

    /**
     * This override only starts the request; the result comes back through observeConfirmEvent.
     */
    override fun onConfirmOperation() {
        viewModel.confirm()
    }
}
