/*
 * Shows the result dialog after an installment is approved, adding rows built from its navigation
 * arguments to the base dialog's list. The primary button and back both leave by navigating up,
 * which pops the dialog to the previous destination.
 */
package kz.calsavo.app.ui.products.loans.installment.before.dialog

import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import kz.calsavo.app.R
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.utils.TextResource
import kz.calsavo.app.ui.products.loans.confirm.AbstractConfirmLoansModel
import kz.calsavo.app.ui.products.loans.confirm.AbstractOperationConfirmedDialogFragment

class InstallmentBeforeConfirmedDialogFragment : AbstractOperationConfirmedDialogFragment() {

    private val args: InstallmentBeforeConfirmedDialogFragmentArgs by navArgs()

    override fun bindData() {
        super.bindData()

        binding.btnPrimary.text = getString(R.string.back_to_loans)
    }

    override fun assembleList(): List<AbstractConfirmLoansModel> {
        // The base rows come first. The appended part is a mutable list so that apply can add rows
        // conditionally, and + returns a new List.
        return super.assembleList() + mutableListOf<AbstractConfirmLoansModel>(
            AbstractConfirmLoansModel.Header(TextResource.create(R.string.installment_approved)),
            AbstractConfirmLoansModel.Container(
                leftDetailValue = TextResource.create(R.string.amount),
                rightDetailValue = TextResource.create(args.totalAmount.toSpan().toString()),
                roundTopCorners = true,
            ),
        ).apply {
            // The overpayment row appears only for a positive amount. With zero, the rows run
            // header, amount, divider, deadline. With a positive value, a divider and the
            // overpayment row sit between amount and deadline. Negative amounts are skipped as
            // well.
            if (args.overpayment.amount > 0) {
                add(AbstractConfirmLoansModel.Divider)
                add(
                    AbstractConfirmLoansModel.Container(
                        leftDetailValue = TextResource.create(R.string.month_overpaid),
                        rightDetailValue = TextResource.create(args.overpayment.toSpan().toString()),
                    )
                )
            }

            add(AbstractConfirmLoansModel.Divider)
            add(
                AbstractConfirmLoansModel.Container(
                    leftDetailValue = TextResource.create(R.string.deadline),
                    rightDetailValue = TextResource.create(
                        getString(R.string.installment_period_suffix, args.monthCount)
                    ),
                    roundBottomCorners = true,
                )
            )

            // Added after the bottom-rounded row, so it falls outside the first-to-last container group.
            add(
                AbstractConfirmLoansModel.Title(
                    TextResource.create(R.string.loans_preliminary_calculation)
                )
            )
        }
    }

    override fun setListeners() {
        binding.btnPrimary.setSafeOnClickListener { openLoansOverview() }
    }

    override fun onBack() {
        openLoansOverview()
    }

    private fun openLoansOverview() {
        findNavController().navigateUp()
    }
}
