/*
 * Shows the dialog for an accepted card repayment, extending the base dialog by appending rows
 * built from navigation arguments and relabelling both buttons. Both buttons leave through
 * navigateUp. The primary button first sets a fragment result under the key "_requestHistory" with
 * an empty bundle on parentFragmentManager, so a screen that listens for that key can open the
 * history.
 */
package kz.calsavo.app.ui.products.loans.repayment.by_card.dialog

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import kz.calsavo.app.R
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.extension.show
import kz.calsavo.app.core.utils.TextResource
import kz.calsavo.app.ui.products.loans.confirm.AbstractConfirmLoansModel
import kz.calsavo.app.ui.products.loans.confirm.AbstractOperationConfirmedDialogFragment

class CreditByCardRepaymentConfirmedFragment : AbstractOperationConfirmedDialogFragment() {

    /**
     * This is resolved lazily on first access, here from assembleList, and fromBundle throws if
     * amount or sourceName is missing.
     */
    private val args: CreditByCardRepaymentConfirmedFragmentArgs by navArgs()

    override fun bindData() {
        // super.bindData() runs first, so the labels and visibility set below come after, and
        // replace, anything the base class set on these buttons.
        super.bindData()
        with(binding) {
            btnPrimary.text = getString(R.string.check_status_in_history)
            btnSecondary.text = getString(R.string.back_to_loans)
            btnSecondary.show()
        }
    }

    override fun assembleList(): List<AbstractConfirmLoansModel> {
        // The base rows come first; amount and source card are then framed as one rounded block,
        // the same as on the confirmation screen.
        return super.assembleList() + listOf(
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
    }

    override fun setListeners() {
        super.setListeners()
        with(binding) {
            btnPrimary.setSafeOnClickListener {
                // Tells the parent screen to open the operation history
                parentFragmentManager.setFragmentResult("_requestHistory", bundleOf())
                // The result is set before navigating up, while this fragment is still attached to
                // parentFragmentManager.
                openLoansOverview()
            }

            btnSecondary.setSafeOnClickListener {
                openLoansOverview()
            }
        }
    }

    private fun openLoansOverview() {
        // This pops one destination off the back stack rather than going to a named loans screen,
        // so where the user lands depends on the stack.
        findNavController().navigateUp()
    }
}
