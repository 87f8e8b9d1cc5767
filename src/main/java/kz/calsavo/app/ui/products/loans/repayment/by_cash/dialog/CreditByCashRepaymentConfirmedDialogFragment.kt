/*
 * Defines the confirmation dialog whose rows come after the base class's rows: a header, a
 * message, and a two-row card with the amount and source name taken from navigation arguments. The
 * primary button and the back action both pop one destination off the navigation stack.
 */
package kz.calsavo.app.ui.products.loans.repayment.by_cash.dialog

import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import kz.calsavo.app.R
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.utils.TextResource
import kz.calsavo.app.ui.products.loans.confirm.AbstractConfirmLoansModel
import kz.calsavo.app.ui.products.loans.confirm.AbstractOperationConfirmedDialogFragment

class CreditByCashRepaymentConfirmedDialogFragment : AbstractOperationConfirmedDialogFragment() {

    private val args by navArgs<CreditByCashRepaymentConfirmedDialogFragmentArgs>()

    override fun bindData() {
        super.bindData()
        // This runs after super.bindData, so this label replaces whatever the base class set.
        binding.btnPrimary.text = getString(R.string.back_to_loans)
    }

    /**
     * Only the first container rounds its top corners and only the last rounds its bottom ones, so
     * together with the divider they draw as a single card.
     */
    override fun assembleList() = super.assembleList() + listOf(
        AbstractConfirmLoansModel.Header(TextResource.create(R.string.payment_accepted)),
        AbstractConfirmLoansModel.Title(TextResource.create(R.string.credit_by_card_repayment_confirm_message)),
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
        binding.btnPrimary.setSafeOnClickListener { openLoansOverview() }
    }

    override fun onBack() {
        openLoansOverview()
    }

    private fun openLoansOverview() {
        findNavController().navigateUp()
    }

}
