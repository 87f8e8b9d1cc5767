/*
 * Shows the monthly loan repayment confirmation screen and turns view-model results into
 * navigation. Its view model is built from the model passed in the navigation arguments.
 * Confirming calls onConfirmClicked, and the screen reacts to whatever events the view model then
 * posts. An OTP request result opens the OTP activity, and a confirmed code is passed back through
 * onOtpSuccess. Each repayment outcome opens a success dialog: a single-loan dialog for the
 * installment or cash repayment, or a combined dialog when both outcomes are reported together.
 */
package kz.calsavo.app.ui.products.loans.repayment.monthly.confirm

import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import org.koin.androidx.scope.lifecycleScope
import org.koin.androidx.viewmodel.scope.viewModel
import org.koin.core.parameter.parametersOf

import kz.calsavo.app.R
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.domain.auth.GenerateOtpUseCase
import kz.calsavo.app.ui.otp.OtpActivity
import kz.calsavo.app.ui.products.loans.confirm.AbstractConfirmLoansFragment
import kz.calsavo.app.ui.products.loans.repayment.monthly.dialog.MonthlyMultiRepaymentConfirmedModel

class ConfirmMonthlyRepaymentFragment :
    AbstractConfirmLoansFragment<ConfirmMonthlyRepaymentViewModel>() {

    /**
     * The view model lives in this fragment's lifecycle scope and receives args.model as its
     * parameter; args is read lazily, so the navigation arguments must be present on first access.
     */
    override val viewModel: ConfirmMonthlyRepaymentViewModel by lifecycleScope.viewModel(this) {
        parametersOf(
            args.model
        )
    }

    private val args by navArgs<ConfirmMonthlyRepaymentFragmentArgs>()

    /**
     * Registered as a property so the launcher exists before the fragment starts; an unconfirmed
     * result is ignored and the user stays on this screen.
     */
    private val otpActivityContract =
        registerForActivityResult(OtpActivity.Contract()) { result: OtpActivity.Result ->
            if (result.isOtpConfirmed) {
                viewModel.onOtpSuccess()
            }
        }

    override fun observeViewModel() {
        // Keeps the base class observers in place before adding the repayment-specific ones.
        super.observeViewModel()
        viewModel.confirmCreditWithInstallmentsEvent.observe(viewLifecycleOwner) {
            observeConfirmCreditWithInstallmentsEvent(it)
        }
        viewModel.confirmCreditByCashEvent.observe(viewLifecycleOwner) {
            observeConfirmCreditByCashEvent(it)
        }
        viewModel.confirmBothEvent.observe(viewLifecycleOwner) {
            observeConfirmBothEvent(it)
        }
        // Both the OTP request and isLoading drive the same loader, since observeGenerateOtp also
        // shows or hides it.
        viewModel.generateOtpEvent.observe(viewLifecycleOwner, ::observeGenerateOtp)
        viewModel.isLoading.observe(viewLifecycleOwner, loader::showOrHide)
    }

    /**
     * Only Error and Success are handled; any other state, such as loading, leaves the screen
     * unchanged.
     */
    private fun observeConfirmCreditWithInstallmentsEvent(resource: Resource<Unit>) {
        when (resource) {
            is Resource.Error -> showError(resource.exception)
            is Resource.Success -> openConfirmDialog()
        }
    }

    private fun openConfirmDialog() {
        findNavController().navigate(
            ConfirmMonthlyRepaymentFragmentDirections.actionToMonthlyRepaymentConfirmedDialog(
                R.string.credit_by_card_and_installment_repaid,
                args.model.creditWithInstallmentsConfirmDTO!!.paymentAmount,
                args.model.sourceName,
                false
            )
        )
    }

    private fun observeConfirmCreditByCashEvent(resource: Resource<Unit>) {
        when (resource) {
            is Resource.Error -> showError(resource.exception)
            is Resource.Success -> {
                // Opens the same dialog as the installment case, with the cash text and amount and
                // the last flag set to true; requires creditByCashConfirmDTO to be non-null.
                findNavController().navigate(
                    ConfirmMonthlyRepaymentFragmentDirections.actionToMonthlyRepaymentConfirmedDialog(
                        R.string.credit_by_cash_repaid,
                        args.model.creditByCashConfirmDTO!!.paymentAmount,
                        args.model.sourceName,
                        true
                    )
                )
            }
        }
    }

    /**
     * Takes a plain DTO rather than a Resource, so there is no error branch: each loan's success
     * flag and amount go to the combined dialog, which shows both outcomes.
     */
    private fun observeConfirmBothEvent(loanConfirmedDTO: LoanConfirmedDTO) {
        findNavController().navigate(
            ConfirmMonthlyRepaymentFragmentDirections.actionToMonthlyMultiRepaymentConfirmedDialogFragment(
                MonthlyMultiRepaymentConfirmedModel(
                    loanConfirmedDTO.isCreditWithInstallmentsSucceed,
                    loanConfirmedDTO.creditWithInstallmentsPaymentAmount,
                    loanConfirmedDTO.isCreditByCashSucceed,
                    loanConfirmedDTO.creditByCashPaymentAmount
                )
            )
        )
    }

    private fun observeGenerateOtp(resource: Resource<GenerateOtpUseCase.Result>) {
        // The loader follows this resource: it is shown while Loading and hidden on any other
        // state.
        loader.showOrHide(resource is Resource.Loading)
        when (resource) {
            is Resource.Error -> showError(resource.exception)
            is Resource.Success -> otpActivityContract.launch(
                OtpActivity.Params(
                    resource.data.scope,
                    resource.data.phone
                )
            )
        }
    }

    /**
     * Called by the base class when the user confirms; the view model decides what follows.
     */
    override fun onConfirmOperation() {
        viewModel.onConfirmClicked()
    }
}
