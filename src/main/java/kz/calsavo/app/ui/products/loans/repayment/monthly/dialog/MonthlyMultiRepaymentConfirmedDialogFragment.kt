/*
 * Shows the result of a monthly repayment made on two loan kinds at once, card-and-installments
 * and cash, using the model passed in the navigation args. The parent dialog asks assembleList for
 * its rows. This override picks the icon and header from whether at least one part succeeded, adds
 * a status row for each loan with a Space between them, and ends with a title that names what is
 * unavailable. The primary button and back both just pop the back stack.
 */
package kz.calsavo.app.ui.products.loans.repayment.monthly.dialog

import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import kz.calsavo.app.R
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.utils.TextResource.Companion.create
import kz.calsavo.app.ui.products.loans.confirm.AbstractConfirmLoansModel
import kz.calsavo.app.ui.products.loans.confirm.AbstractOperationConfirmedDialogFragment
import kz.calsavo.app.ui.products.loans.confirm.LoanRepaymentStatus

class MonthlyMultiRepaymentConfirmedDialogFragment : AbstractOperationConfirmedDialogFragment() {

    private val args by navArgs<MonthlyMultiRepaymentConfirmedDialogFragmentArgs>()

    override fun bindData() {
        // super.bindData runs first, so this label replaces any text the parent sets on
        // btnPrimary.
        super.bindData()
        binding.btnPrimary.text = getString(R.string.back_to_loans)
    }

    override fun assembleList(): List<AbstractConfirmLoansModel> {
        val isCreditWithInstallmentsSucceed = args.model.isCreditWithInstallmentsSucceed
        val isCreditByCashSucceed = args.model.isCreditByCashSucceed

        val result = mutableListOf<AbstractConfirmLoansModel>()

        // The error icon and the not-accepted header appear only when both parts failed; one
        // success is enough for the star and the accepted header.
        if (!isCreditWithInstallmentsSucceed && !isCreditByCashSucceed) {
            result += AbstractConfirmLoansModel.Icon(R.drawable.ic_error_3d)
        } else {
            result += AbstractConfirmLoansModel.Icon(R.drawable.ic_star_3d)
        }

        if (!isCreditWithInstallmentsSucceed && !isCreditByCashSucceed) {
            result += AbstractConfirmLoansModel.Header(create(R.string.payment_not_accepted))
        } else {
            result += AbstractConfirmLoansModel.Header(create(R.string.payment_accepted))
        }

        // Both rows are always added in the same order, card-and-installments first. Each row
        // shows its own amount and success flag, whatever the other loan's outcome.
        result += LoanRepaymentStatus(
            R.drawable.ic_loan_credit_by_card,
            R.string.credit_by_card_and_installments,
            args.model.creditWithInstallmentsPaymentAmount,
            isCreditWithInstallmentsSucceed
        )

        result += AbstractConfirmLoansModel.Space

        result += LoanRepaymentStatus(
            R.drawable.ic_credit_by_cash,
            R.string.credit_by_cash,
            args.model.creditByCashPaymentAmount,
            isCreditByCashSucceed
        )

        // Worked case: installments succeeded and cash failed, which gives the star,
        // payment_accepted and the cash-unavailable title. When both succeed, no title is added at
        // all.
        if (!isCreditWithInstallmentsSucceed && !isCreditByCashSucceed) {
            result += AbstractConfirmLoansModel.Title(create(R.string.monthly_repayment_is_unavailable))
        } else if (isCreditByCashSucceed && !isCreditWithInstallmentsSucceed) {
            result += AbstractConfirmLoansModel.Title(create(R.string.monthly_repayment_of_credit_by_card_and_installment_unavailable))
        } else if (isCreditWithInstallmentsSucceed && !isCreditByCashSucceed) {
            result += AbstractConfirmLoansModel.Title(create(R.string.monthly_repayment_of_credit_by_cash_unavailable))
        }

        return result
    }

    override fun setListeners() {
        binding.btnPrimary.setSafeOnClickListener {
            openLoansOverview()
        }
    }

    override fun onBack() {
        openLoansOverview()
    }

    private fun openLoansOverview() {
        // navigateUp pops this dialog back to the previous destination rather than going to a
        // fixed loans screen.
        findNavController().navigateUp()
    }
}
