/*
 * Shows the details screen for one installment plan, adding a repayment progress block to the
 * shared loan-details layout. The view model is built from the navigation arguments, and the
 * progress views are filled each time it publishes a progress model.
 */
package kz.calsavo.app.ui.products.loans.details.installments

import androidx.navigation.fragment.navArgs
import kz.calsavo.app.R
import kz.calsavo.app.core.extension.show
import kz.calsavo.app.ui.products.loans.details.AbstractLoanDetailsFragment
import kz.calsavo.app.ui.products.loans.details.LoanDetailProgressModel
import org.koin.androidx.scope.lifecycleScope
import org.koin.androidx.viewmodel.scope.viewModel
import org.koin.core.parameter.parametersOf

/**
 * The toolbar title defaults to the installment string resource and is passed to the parent
 * through the overridden property.
 */
class InstallmentDetailsFragment(
    override val toolbarTitle: Int = R.string.installment
) : AbstractLoanDetailsFragment<InstallmentDetailsViewModel>() {

    private val args: InstallmentDetailsFragmentArgs by navArgs()

    /**
     * The parameters go in the same order as the view model's constructor: installment id first,
     * then the payment-active flag.
     */
    override val viewModel: InstallmentDetailsViewModel by lifecycleScope.viewModel(this) {
        parametersOf(args.installmentId, args.isInstallmentPaymentActive)
    }

    /**
     * Makes the progress views visible in addition to what the parent's initView sets up.
     */
    override fun initView() {
        super.initView()
        progressBinding.llRepaymentOffs.show()
        progressBinding.tvRepaidAmount.show()
        progressBinding.tvTotalAmount.show()
        progressBinding.tvRepaymentPeriodProgress.show()
        progressBinding.tvRepaymentPeriodProgressHint.show()
        progressBinding.progressBar.show()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // The observer is bound to the view lifecycle, so updates stop when the view is destroyed.
        viewModel.progressModel.observe(viewLifecycleOwner, ::observeProgress)
    }

    /**
     * Fills the counts, the amounts and the bar from one progress model, so all of them come from
     * the same load.
     */
    private fun observeProgress(progressModel: LoanDetailProgressModel) {
        progressBinding.apply {
            tvRepaymentPeriodProgress.text = getString(
                R.string.payments_pay_offed,
                progressModel.paidCount
            )
            tvRepaymentPeriodProgressHint.text = getString(
                R.string.payments_pay_offed_from,
                progressModel.totalCount
            )

            tvRepaidAmount.text = progressModel.paidAmount.toSpan()
            tvTotalAmount.text = progressModel.totalAmount.toSpan()

            // The max is set before the progress so that the paid count falls within range; with
            // totalCount 12 and paidCount 5, the bar shows 5 of 12.
            progressBar.max = progressModel.totalCount
            progressBar.setProgress(progressModel.paidCount, true)
        }
    }
}
