/*
 * Confirms an installment for a transaction: the model from the navigation args builds the scoped
 * view model, the confirm action calls confirm(), and the resulting event drives the loader, an
 * error message or navigation to the confirmed dialog.
 */
package kz.calsavo.app.ui.products.loans.installment.after.confirm

import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import org.koin.androidx.scope.lifecycleScope
import org.koin.androidx.viewmodel.scope.viewModel
import org.koin.core.parameter.parametersOf

import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.ui.products.loans.confirm.AbstractConfirmLoansFragment

class ConfirmInstallmentAfterFragment :
    AbstractConfirmLoansFragment<ConfirmInstallmentAfterViewModel>() {

    override val viewModel: ConfirmInstallmentAfterViewModel by lifecycleScope.viewModel(this) {
        // The view model receives the navigation model as its parameter from the Koin lifecycle
        // scope.
        parametersOf(args.model)
    }
    private val args: ConfirmInstallmentAfterFragmentArgs by navArgs()

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.confirmInstallmentEvent.observe(viewLifecycleOwner, ::observeConfirmInstallment)
    }

    private fun observeConfirmInstallment(resource: Resource<Unit>) = with(resource) {
        // The loader is visible only while Loading; Error shows the exception and Success opens
        // the dialog.
        loader.showOrHide(this is Resource.Loading)
        if (this is Resource.Error) showError(exception)
        else if (this is Resource.Success) openConfirmedDialog()
    }

    private fun openConfirmedDialog() {
        findNavController().navigate(
            ConfirmInstallmentAfterFragmentDirections.actionToInstallmentAfterConfirmedDialog(
                args.model.totalAmount,
                args.model.overpaymentAmount,
                args.model.monthCount,
            ))
    }

    override fun onConfirmOperation() {
        viewModel.confirm()
    }
}
