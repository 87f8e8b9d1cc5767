/*
 * Shows the confirmation step for a grace-period repayment. The view model comes from the
 * fragment's Koin lifecycle scope and is built with the navigation argument model. The base
 * fragment's confirm action calls viewModel.confirm(), and each Resource from
 * confirmRepaymentEvent drives the loader, an error message or navigation to the success dialog.
 */
package kz.calsavo.app.ui.products.loans.repayment.grace.confirm

import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.ui.products.loans.confirm.AbstractConfirmLoansFragment
import org.koin.androidx.scope.lifecycleScope
import org.koin.androidx.viewmodel.scope.viewModel
import org.koin.core.parameter.parametersOf

class ConfirmGracePeriodRepaymentFragment :
    AbstractConfirmLoansFragment<ConfirmGracePeriodRepaymentViewModel>() {

    private val args by navArgs<ConfirmGracePeriodRepaymentFragmentArgs>()
    override val viewModel: ConfirmGracePeriodRepaymentViewModel by lifecycleScope.viewModel(this) {
        parametersOf(args.model)
    }

    override fun observeViewModel() {
        // The super call keeps the base class observers registered alongside this one.
        super.observeViewModel()
        viewModel.confirmRepaymentEvent.observe(viewLifecycleOwner, ::observeConfirmEvent)
    }

    private fun observeConfirmEvent(resource: Resource<Unit>) {
        // The loader is hidden for every state except Loading. Loading itself matches no branch of
        // the when, so it does nothing further.
        loader.showOrHide(resource is Resource.Loading)
        when (resource) {
            is Resource.Error -> showError(resource.exception)
            is Resource.Success -> openConfirmDialog()
        }
    }

    override fun onConfirmOperation() {
        viewModel.confirm()
    }

    private fun openConfirmDialog() {
        // The dialog takes amount and source name from the same args model that built the view
        // model, not from the confirm response.
        val action =
            ConfirmGracePeriodRepaymentFragmentDirections
                .actionToGracePeriodRepaymentConfirmedDialog(
                    amount = args.model.paymentAmount,
                    sourceName = args.model.sourceName
                )
        findNavController().navigate(action)
    }

}
