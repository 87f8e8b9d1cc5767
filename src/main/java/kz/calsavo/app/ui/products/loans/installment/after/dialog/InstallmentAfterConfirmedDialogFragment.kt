/*
 * Shows the confirmation dialog after a transaction has been turned into an installment. It reuses
 * the base confirmed-dialog screen and relabels its primary button. It also appends an installment
 * summary built from the navigation arguments after the rows the base class supplies. The primary
 * button and the back action lead to the same step, which returns to the previous destination.
 */
package kz.calsavo.app.ui.products.loans.installment.after.dialog

import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import kz.calsavo.app.R
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.utils.TextResource
import kz.calsavo.app.ui.products.loans.confirm.AbstractConfirmLoansModel
import kz.calsavo.app.ui.products.loans.confirm.AbstractOperationConfirmedDialogFragment

class InstallmentAfterConfirmedDialogFragment : AbstractOperationConfirmedDialogFragment() {
    private val args by navArgs<InstallmentAfterConfirmedDialogFragmentArgs>()

    /**
     * Runs after super.bindData(), so this label is the last value assigned to the button.
     */
    override fun bindData() {
        super.bindData()
        binding.btnPrimary.text = getString(R.string.back_to_loans)
    }

    /**
     * The amount row rounds the top corners and the deadline row rounds the bottom ones, so every
     * row between them forms one rounded group separated by Divider items. With an overpayment of
     * 0.0 the appended items are Header, Title, amount Container, Divider, deadline Container and
     * Title.
     */
    override fun assembleList(): List<AbstractConfirmLoansModel> {
        val currentList = super.assembleList()
        val list = mutableListOf<AbstractConfirmLoansModel>(
            AbstractConfirmLoansModel.Header(TextResource.create(R.string.installment_approved)),
            AbstractConfirmLoansModel.Title(
                TextResource.create(R.string.transaction_transferred_into_installment)
            ),
            AbstractConfirmLoansModel.Container(
                leftDetailValue = TextResource.create(R.string.amount),
                rightDetailValue = TextResource.create(args.totalAmount.toSpan().toString()),
                roundTopCorners = true
            ),
        )

        // Overpayment row is shown only when there is something overpaid
        if (args.overpayment.amount > .0) {
            list.add(AbstractConfirmLoansModel.Divider)
            list.add(
                AbstractConfirmLoansModel.Container(
                    leftDetailValue = TextResource.create(R.string.month_overpaid),
                    rightDetailValue = TextResource.create(args.overpayment.toSpan().toString())
                )
            )
        }

        list.add(AbstractConfirmLoansModel.Divider)
        list.add(
            AbstractConfirmLoansModel.Container(
                leftDetailValue = TextResource.create(R.string.deadline),
                rightDetailValue = TextResource.create(getString(R.string.installment_period_suffix, args.monthCount)),
                roundBottomCorners = true
            )
        )
        list.add(
            AbstractConfirmLoansModel.Title(
                TextResource.create(R.string.loans_preliminary_calculation)
            )
        )

        // The base class's items come first and the installment rows follow them.
        return currentList + list
    }

    /**
     * Does not call super.setListeners(), so the click handler below is the only listener attached
     * here.
     */
    override fun setListeners() {
        binding.btnPrimary.setSafeOnClickListener {
            openLoansOverview()
        }
    }

    override fun onBack() {
        openLoansOverview()
    }

    private fun openLoansOverview() {
        // Pops back to whatever destination opened this dialog rather than navigating to a fixed
        // route.
        findNavController().navigateUp()
    }
}
