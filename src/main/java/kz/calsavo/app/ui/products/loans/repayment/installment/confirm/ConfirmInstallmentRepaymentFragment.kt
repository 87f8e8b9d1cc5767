/*
 * Screen that confirms an installment repayment and reports its result. Its view model comes from
 * the fragment's Koin lifecycle scope and is built with the model passed as a navigation argument.
 * When the user confirms, onConfirmOperation calls confirm(), and the view model answers through
 * confirmRepaymentEvent. That event drives the loader and shows an error, or on success opens the
 * confirmed dialog.
 */
package kz.calsavo.app.ui.products.loans.repayment.installment.confirm

import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.ui.products.loans.confirm.AbstractConfirmLoansFragment
import org.koin.androidx.scope.lifecycleScope
import org.koin.androidx.viewmodel.scope.viewModel
import org.koin.core.parameter.parametersOf

class ConfirmInstallmentRepaymentFragment :
    AbstractConfirmLoansFragment<ConfirmInstallmentRepaymentViewModel>() {

    /**
     * The viewModel delegate is lazy, so args, declared below, is read only on first access to the
     * view model.
     */
    override val viewModel: ConfirmInstallmentRepaymentViewModel by lifecycleScope.viewModel(this) {
        parametersOf(args.model)
    }

    private val args: ConfirmInstallmentRepaymentFragmentArgs by navArgs()

    override fun observeViewModel() {
        super.observeViewModel()

        // Observing with viewLifecycleOwner stops updates once the fragment's view is destroyed.
        viewModel.confirmRepaymentEvent.observe(viewLifecycleOwner, ::observeConfirmEvent)
    }

    private fun observeConfirmEvent(resource: Resource<Unit>) {
        // The loader shows only while the state is Loading, and any other state hides it.
        loader.showOrHide(resource is Resource.Loading)

        // Loading needs nothing beyond the loader, so only Error and Success are handled here.
        when (resource) {
            is Resource.Error -> showError(resource.exception)
            is Resource.Success -> openConfirmDialog()
        }
    }

    private fun openConfirmDialog() {
        // The event carries Unit, so the dialog's amount and source name come from the navigation
        // argument's model.
        findNavController().navigate(
            ConfirmInstallmentRepaymentFragmentDirections
                .actionToInstallmentRepaymentConfirmedDialog(
                    amount = args.model.paymentAmount,
                    sourceName = args.model.sourceName
                )
        )
    }

    override fun onConfirmOperation() {
        viewModel.confirm()
    }
}
