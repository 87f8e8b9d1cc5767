/*
 * Shows the confirmation screen after an installment repayment is accepted, on top of a shared
 * confirmed-operation dialog base whose bindData, assembleList, setListeners and onBack hooks it
 * overrides. The list adds a header, a message and a two-row card built from the navigation
 * arguments. Both buttons and the back action navigate up; the primary button first posts an empty
 * fragment result under "_requestHistory".
 */
package kz.calsavo.app.ui.products.loans.repayment.installment.dialog

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import kz.calsavo.app.R
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.extension.show
import kz.calsavo.app.core.utils.TextResource
import kz.calsavo.app.ui.products.loans.confirm.AbstractConfirmLoansModel
import kz.calsavo.app.ui.products.loans.confirm.AbstractOperationConfirmedDialogFragment

class InstallmentRepaymentConfirmedDialogFragment :
    AbstractOperationConfirmedDialogFragment() {

    /**
     * Read lazily from the fragment arguments, so a missing or null amount or sourceName throws
     * from fromBundle on first access, not when the fragment is created.
     */
    private val args: InstallmentRepaymentConfirmedDialogFragmentArgs by navArgs()

    override fun bindData() {
        super.bindData()
        binding.btnPrimary.text = getString(R.string.check_status_in_history)
        binding.btnSecondary.text = getString(R.string.back_to_loans)
        binding.btnSecondary.show()
    }

    /**
     * The two Container rows with a Divider between them form one card: the first rounds only its
     * top corners and the second only its bottom corners. The amount row shows the string form of
     * the Balance's span.
     */
    override fun assembleList(): List<AbstractConfirmLoansModel> = super.assembleList() + listOf(
        AbstractConfirmLoansModel.Header(
            title = TextResource.create(R.string.payment_accepted)
        ),
        AbstractConfirmLoansModel.Title(
            title = TextResource.create(R.string.installment_repayment_confirm_message)
        ),
        AbstractConfirmLoansModel.Container(
            leftDetailValue = TextResource.create(R.string.amount),
            rightDetailValue = TextResource.create(args.amount.toSpan().toString()),
            roundTopCorners = true
        ),
        AbstractConfirmLoansModel.Divider,
        AbstractConfirmLoansModel.Container(
            leftDetailValue = TextResource.create(R.string.from_card),
            rightDetailValue = TextResource.create(args.sourceName),
            roundBottomCorners = true
        )
    )

    override fun setListeners() {
        binding.btnPrimary.setSafeOnClickListener {
            // The result is posted before navigating up. Only a listener registered in the same
            // fragment manager under this exact key receives it.
            parentFragmentManager.setFragmentResult("_requestHistory", bundleOf())
            openLoansOverview()
        }
        binding.btnSecondary.setSafeOnClickListener {
            openLoansOverview()
        }
    }

    override fun onBack() {
        openLoansOverview()
    }

    /**
     * Shared by both buttons and by back, so every exit from this dialog pops one step instead of
     * opening a new screen.
     */
    private fun openLoansOverview() {
        findNavController().navigateUp()
    }

}
