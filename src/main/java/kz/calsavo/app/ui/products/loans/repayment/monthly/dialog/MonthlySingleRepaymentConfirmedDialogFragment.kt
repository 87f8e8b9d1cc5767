/*
 * Shows the confirmation dialog after a single monthly loan repayment, reading its data from
 * navigation arguments. It fills the base dialog's list with a header, a title chosen by loan
 * kind, and amount and source rows. Both the primary button and back navigate up.
 */
package kz.calsavo.app.ui.products.loans.repayment.monthly.dialog

import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import kz.calsavo.app.R
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.utils.TextResource
import kz.calsavo.app.ui.products.loans.confirm.AbstractConfirmLoansModel
import kz.calsavo.app.ui.products.loans.confirm.AbstractOperationConfirmedDialogFragment

class MonthlySingleRepaymentConfirmedDialogFragment : AbstractOperationConfirmedDialogFragment() {

    /**
     * Read lazily from the fragment's arguments on first access, so it is only usable once the
     * fragment has them.
     */
    private val args by navArgs<MonthlySingleRepaymentConfirmedDialogFragmentArgs>()

    override fun bindData() {
        super.bindData()

        binding.btnPrimary.text = getString(R.string.back_to_loans)
    }

    override fun assembleList(): List<AbstractConfirmLoansModel> {
        // The base rows come first and these are appended after them. The first container rounds
        // its top corners and the last rounds its bottom corners, so with the divider between them
        // the two rows draw as one card.
        return super.assembleList() + mutableListOf<AbstractConfirmLoansModel>().apply {
            add(AbstractConfirmLoansModel.Header(TextResource.create(R.string.payment_accepted)))
            // Cash loans get their own title, and every other case shares the card-and-installment
            // text.
            add(AbstractConfirmLoansModel.Title(
                if (args.isCreditByCash) TextResource.create(R.string.credit_by_cash_repaid)
                else TextResource.create(R.string.credit_by_card_and_installment_repaid)
            ))
            add(AbstractConfirmLoansModel.Container(
                leftDetailValue = TextResource.create(R.string.amount),
                rightDetailValue = TextResource.create(args.amount.toSpan().toString()),
                roundTopCorners = true
            ))
            add(AbstractConfirmLoansModel.Divider)
            add(AbstractConfirmLoansModel.Container(
                leftDetailValue = TextResource.create(R.string.from_card),
                rightDetailValue = TextResource.create(args.sourceName),
                roundBottomCorners = true
            ))
        }
    }

    override fun setListeners() {
        with(binding) {
            btnPrimary.setSafeOnClickListener {
                openLoansOverview()
            }
        }
    }

    /**
     * Back takes the same path as the primary button, so the two exits always behave alike.
     */
    override fun onBack() {
        openLoansOverview()
    }

    private fun openLoansOverview() {
        // Pops this dialog and returns to whatever destination opened it.
        findNavController().navigateUp()
    }
}
