/*
 * Shows the details of a cash loan on top of the shared loan details screen, adding repayment
 * progress, a proceed button and payment banners. The view model is built for the card external id
 * read from the navigation arguments. That same id goes into every repayment model this screen
 * navigates with. observeViewModel binds the view model's progress, not-found event and schedule
 * download state to the progress views, a warning dialog and PDF opening. The dialog's listener is
 * registered in onViewCreated, and its callback calls handleBackPress.
 */
package kz.calsavo.app.ui.products.loans.details.credit_by_cash

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import org.koin.androidx.scope.lifecycleScope
import org.koin.androidx.viewmodel.scope.viewModel
import org.koin.core.parameter.parametersOf
import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.CompositeAdapter
import kz.calsavo.app.core.extension.openPDF
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.extension.show
import kz.calsavo.app.core.extension.showToast
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.view.ForteAlertDialog
import kz.calsavo.app.ui.products.loans.adapter.banner.LoanNotUsedItemAdapterDelegate
import kz.calsavo.app.ui.products.loans.adapter.banner.MonthlyBannerItemAdapterDelegate
import kz.calsavo.app.ui.products.loans.adapter.banner.MonthlyPaidForItemAdapterDelegate
import kz.calsavo.app.ui.products.loans.adapter.banner.OverdueBannerItemAdapterDelegate
import kz.calsavo.app.ui.products.loans.adapter.banner.PendingInstallmentBannerItemAdapterDelegate
import kz.calsavo.app.ui.products.loans.details.AbstractLoanDetailsFragment
import kz.calsavo.app.ui.products.loans.details.LoanDetailInfoModel
import kz.calsavo.app.ui.products.loans.details.LoanDetailProgressModel
import kz.calsavo.app.ui.products.loans.main.LoansOverviewFragmentDirections
import kz.calsavo.app.ui.products.loans.main.PaymentBanner
import kz.calsavo.app.ui.products.loans.repayment.by_cash.CreditByCashRepaymentModel
import kz.calsavo.app.ui.products.loans.repayment.monthly.MonthlyRepaymentModel

class CreditByCashDetailsFragment(
    override val toolbarTitle: Int = R.string.credit_by_cash
) : AbstractLoanDetailsFragment<CreditByCashDetailsViewModel>() {

    companion object {
        /**
         * Request key that ties the dialog built in showLoanAccountNotFoundDialog to the listener
         * registered in handleAlertListeners, so both must use this same string.
         */
        private const val REQUEST_CODE_LOAD_ACCOUNT_NOT_FOUND_DIALOG =
            "REQUEST_CODE_LOAD_ACCOUNT_NOT_FOUND_DIALOG"
    }

    /**
     * args is read when the view model is first resolved, so the fragment must have been opened
     * with a bundle holding cardExternalId, otherwise CreditByCashDetailsFragmentArgs.fromBundle
     * throws.
     */
    override val viewModel: CreditByCashDetailsViewModel by lifecycleScope.viewModel(this) {
        parametersOf(args.cardExternalId)
    }
    /**
     * Each delegate renders one banner kind. Only the monthly and overdue banners get click
     * callbacks, which lead to the two repayment screens opened further down.
     */
    override val statusBannerAdapter: CompositeAdapter<PaymentBanner> = CompositeAdapter<PaymentBanner>(
        MonthlyBannerItemAdapterDelegate(::openRegularMonthlyRepayment),
        OverdueBannerItemAdapterDelegate(::openOverdueMonthlyRepayment),
        LoanNotUsedItemAdapterDelegate(),
        MonthlyPaidForItemAdapterDelegate(),
        PendingInstallmentBannerItemAdapterDelegate()
    )

    private val args: CreditByCashDetailsFragmentArgs by navArgs()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without this registration, answering the not-found dialog would not trigger
        // handleBackPress for this fragment.
        handleAlertListeners()
    }

    /**
     * The base screen is shared with other loan types, and this override reveals the progress
     * block and the proceed button for the cash loan.
     */
    override fun initView() {
        super.initView()
        progressBinding.run {
            llRepaymentOffs.show()
            tvRepaidAmount.show()
            tvTotalAmount.show()
            tvRepaymentPeriodProgress.show()
            tvRepaymentPeriodProgressHint.show()
            progressBar.show()
        }
        binding.btnProceed.show()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.progressModel.observe(viewLifecycleOwner, ::observeProgress)
        viewModel.loanAccountNotFoundEvent.observe(viewLifecycleOwner) {
            showLoanAccountNotFoundDialog()
        }
        viewModel.openPaymentScheduleEvent.observe(viewLifecycleOwner, ::handleOpenScheduleEvent)
    }

    /**
     * The bar's max is the total payment count and its progress is the paid count, so 3 paid of 12
     * fills a quarter of the bar. Passing true to setProgress animates the change.
     */
    private fun observeProgress(data: LoanDetailProgressModel) {
        progressBinding.tvRepaymentPeriodProgress.text = getString(
            R.string.payments_pay_offed,
            data.paidCount
        )
        progressBinding.tvRepaymentPeriodProgressHint.text = getString(
            R.string.payments_pay_offed_from,
            data.totalCount
        )
        progressBinding.tvRepaidAmount.text = data.paidAmount.toSpan()
        progressBinding.tvTotalAmount.text = data.totalAmount.toSpan()
        progressBinding.progressBar.max = data.totalCount
        progressBinding.progressBar.setProgress(data.paidCount, true)
    }

    /**
     * If the event arrives while the fragment has no context, no dialog is shown and the event is
     * dropped.
     */
    private fun showLoanAccountNotFoundDialog() {
        context?.let { safeContext ->
            ForteAlertDialog.Companion.Builder(
                safeContext,
                parentFragmentManager,
                REQUEST_CODE_LOAD_ACCOUNT_NOT_FOUND_DIALOG
            )
                .setTitle(R.string.warning)
                .setDescription(R.string.common_error)
                .setPositiveButton(R.string.ok)
                .show()
        }
    }

    override fun setListeners() {
        super.setListeners()
        // Opens the cash repayment screen with only the card id; no amount is passed from here.
        binding.btnProceed.setSafeOnClickListener {
            findNavController().navigate(
                CreditByCashDetailsFragmentDirections.actionToCreditByCashRepaymentFragment(
                    model = CreditByCashRepaymentModel(
                        cardExternalId = args.cardExternalId
                    )
                )
            )
        }
    }

    private fun handleOpenScheduleEvent(resource: Resource<String>) {
        // The loader stays visible only while the state is Loading, and any later state hides it
        // before the branch below runs.
        loader.showOrHide(resource is Resource.Loading)
        // On success the returned string is handed to openPDF, and on error a toast is shown. Any
        // other state, such as Loading, does nothing beyond the loader.
        when (resource) {
            is Resource.Success -> requireContext().openPDF(resource.data)
            is Resource.Error -> requireContext().showToast(R.string.error_pdf_forming)
            else -> {}
        }
    }

    /**
     * The button's iban is sent as productId, and the result comes back through
     * openPaymentScheduleEvent into handleOpenScheduleEvent.
     */
    override fun onOpenPaymentSchedule(btnPaymentSchedule: LoanDetailInfoModel.ButtonToOpenPaymentSchedule) {
        viewModel.downloadPaymentSchedule(
            productId = btnPaymentSchedule.iban,
            branchId = btnPaymentSchedule.branchId,
            contractId = btnPaymentSchedule.contractId
        )
    }

    /**
     * Copies the banner's amount and both extras into a RegularByCash model, together with this
     * screen's card id.
     */
    private fun openRegularMonthlyRepayment(payment: PaymentBanner.MonthlyPayment) {
        findNavController().navigate(
            CreditByCashDetailsFragmentDirections.actionToMonthlyRepaymentFragment(
                model = MonthlyRepaymentModel.RegularByCash(
                    cardExternalId = args.cardExternalId,
                    totalAmount = payment.amount,
                    creditByCardAndInstallmentExtras = payment.creditByCardAndInstallmentExtras,
                    creditByCashExtras = payment.creditByCashExtras
                )
            )
        )
    }

    private fun handleAlertListeners() {
        ForteAlertDialog.subscribeListeners(
            parentFragmentManager, this, REQUEST_CODE_LOAD_ACCOUNT_NOT_FOUND_DIALOG,
            { handleBackPress() }
        )
    }

    /**
     * Builds an OverdueByCash model from the overdue banner's amount and overdue extras. It
     * navigates through the loans overview's directions, while the regular path uses this
     * fragment's own.
     */
    private fun openOverdueMonthlyRepayment(overdue: PaymentBanner.OverduePayment) {
        val model = MonthlyRepaymentModel.OverdueByCash(
            cardExternalId = args.cardExternalId,
            totalAmount = overdue.amount,
            creditByCardAndInstallmentOverdueExtras = overdue.creditByCardAndInstallmentOverdueExtras,
            creditByCashOverdueExtras = overdue.creditByCashOverdueExtras
        )
        findNavController().navigate(
            LoansOverviewFragmentDirections.actionToMonthlyRepaymentFragment(model)
        )
    }
}
