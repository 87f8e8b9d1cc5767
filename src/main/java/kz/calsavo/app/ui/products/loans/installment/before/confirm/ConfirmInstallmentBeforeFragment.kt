/*
 * Drives confirmation of an installment from a model passed as a navigation argument. The model
 * seeds the view model through Koin, and onConfirmOperation calls confirm. The observed event then
 * drives the loader and shows errors, and on success it opens a confirmed dialog built from the
 * same model's totals.
 */
package kz.calsavo.app.ui.products.loans.installment.before.confirm

import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.ui.products.loans.confirm.AbstractConfirmLoansFragment
import org.koin.androidx.scope.lifecycleScope
import org.koin.androidx.viewmodel.scope.viewModel
import org.koin.core.parameter.parametersOf

class ConfirmInstallmentBeforeFragment : AbstractConfirmLoansFragment<ConfirmInstallmentBeforeViewModel>() {

    /**
     * The lambda reads args lazily, so the model is looked up only when the view model is first
     * created and the fragment arguments are already set.
     */
    override val viewModel by lifecycleScope.viewModel<ConfirmInstallmentBeforeViewModel>(this) {
        parametersOf(args.model)
    }

    private val args by navArgs<ConfirmInstallmentBeforeFragmentArgs>()

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.confirmInstallmentEvent.observe(viewLifecycleOwner) { resource ->
            loader.showOrHide(resource is Resource.Loading)

            if (resource is Resource.Error) {
                showError(resource.exception)
            } else if (resource is Resource.Success) {
                openConfirmedDialog()
            }
        }

    }

    private fun openConfirmedDialog() {
        findNavController().navigate(
            ConfirmInstallmentBeforeFragmentDirections.actionToInstallmentBeforeConfirmedDialog(
                args.model.totalAmount, args.model.overpaymentAmount, args.model.monthCount
            )
        )
    }

    override fun onConfirmOperation() {
        viewModel.confirm()
    }
}
