/*
 * Runs the final confirmation step of a cash loan repayment, in which the user must pass a
 * one-time code before the repayment is confirmed. Pressing confirm asks the view model for a
 * code. When that request succeeds, the OTP screen opens. A confirmed OTP result tells the view
 * model to confirm the repayment, and success there opens the confirmed dialog. Both request
 * streams show the loader while loading and show an error on failure.
 */
package kz.calsavo.app.ui.products.loans.repayment.by_cash.confirm

import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.ui.otp.OtpActivity
import kz.calsavo.app.ui.otp.helper.OtpEntryPoint
import kz.calsavo.app.ui.products.loans.confirm.AbstractConfirmLoansFragment
import org.koin.androidx.scope.lifecycleScope
import org.koin.androidx.viewmodel.scope.viewModel
import org.koin.core.parameter.parametersOf

class ConfirmCreditByCashRepaymentFragment : AbstractConfirmLoansFragment<ConfirmCreditByCashRepaymentViewModel>() {

    /**
     * The repayment model from the navigation arguments is passed as the view model's parameter;
     * args is read lazily, so it is only resolved when the view model is first built.
     */
    override val viewModel: ConfirmCreditByCashRepaymentViewModel by lifecycleScope.viewModel(this) {
        parametersOf(args.model)
    }

    private val args by navArgs<ConfirmCreditByCashRepaymentFragmentArgs>()

    /**
     * Registered as a property so the launcher exists before the fragment starts; a result whose
     * isOtpConfirmed is false is ignored and the user stays on this screen.
     */
    private val otpActivityContract = registerForActivityResult(OtpActivity.Contract()) { result ->
        if (result.isOtpConfirmed) {
            viewModel.onOtpSuccess()
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Observers are tied to the view lifecycle so they detach when the view is destroyed.
        viewModel.generateOtpEvent.observe(viewLifecycleOwner, ::observeGenerateOtp)
        viewModel.confirmRepaymentEvent.observe(viewLifecycleOwner, ::observeConfirmEvent)
    }

    private fun observeGenerateOtp(resource: Resource<OtpDTO>) {
        // The loader stays visible only for Loading; Error and Success both hide it.
        loader.showOrHide(resource is Resource.Loading)
        if (resource is Resource.Error) {
            showError(resource.exception)
        } else if (resource is Resource.Success) {
            // The scope and phone from the code request are handed to the OTP screen, tagged with
            // the loan repayment entry point.
            otpActivityContract.launch(
                OtpActivity.Params(
                    scope = resource.data.scope,
                    phone = resource.data.phone,
                    entryPoint = OtpEntryPoint.MAKE_LOAN_REPAYMENT
                )
            )
        }
    }

    private fun observeConfirmEvent(resource: Resource<Unit>) {
        loader.showOrHide(resource is Resource.Loading)
        if (resource is Resource.Error) {
            showError(resource.exception)
        } else if (resource is Resource.Success) {
            openConfirmDialogFragment()
        }
    }

    private fun openConfirmDialogFragment() {
        // The dialog shows the amount and source name from this screen's own arguments, not from
        // the confirmation response.
        findNavController().navigate(
            ConfirmCreditByCashRepaymentFragmentDirections.actionToCreditByCashRepaymentConfirmedDialog(
                amount = args.model.repaymentBalance,
                sourceName = args.model.sourceName
            )
        )
    }

    /**
     * Confirming does not repay directly; it starts the OTP step first.
     */
    override fun onConfirmOperation() {
        viewModel.generateOtp()
    }
}
