/*
 * Shows the confirmation screen after a grace-period repayment has been accepted. It reuses the
 * shared operation-confirmed dialog and relabels its two buttons. It adds rows for the paid amount
 * and the source card, both taken from the navigation arguments. Every way out of the dialog
 * returns to the loans overview, and the primary button first posts an empty result under
 * "_requestHistory".
 */
package kz.calsavo.app.ui.products.loans.repayment.grace.dialog

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import kz.calsavo.app.R
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.extension.show
import kz.calsavo.app.core.utils.TextResource
import kz.calsavo.app.ui.products.loans.confirm.AbstractConfirmLoansModel
import kz.calsavo.app.ui.products.loans.confirm.AbstractOperationConfirmedDialogFragment

class GracePeriodRepaymentConfirmedDialogFragment :
	AbstractOperationConfirmedDialogFragment() {

	private val args: GracePeriodRepaymentConfirmedDialogFragmentArgs by navArgs()

	override fun bindData() {
		// The base binding runs first, so the button labels and visibility set below replace
		// whatever it sets.
		super.bindData()

		binding.btnPrimary.text =
			getString(R.string.check_status_in_history)
		binding.btnSecondary.text =
			getString(R.string.back_to_loans)
		binding.btnSecondary.show()
	}

	/**
	 * These rows follow the base rows. The amount row rounds its top corners and the card row its
	 * bottom corners, so the two, joined by the divider, read as one block.
	 */
	override fun assembleList(): List<AbstractConfirmLoansModel> =
		super.assembleList() + listOf(
			AbstractConfirmLoansModel.Header(TextResource.create(R.string.payment_accepted)),
			AbstractConfirmLoansModel.Title(TextResource.create(R.string.accepted_for_grace_period_repayment)),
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
			),
		)

	override fun setListeners() {
		binding.btnPrimary.setSafeOnClickListener {
			// The result goes to the parent fragment manager before the back stack is popped, so a
			// listener for this key can react. Only the key carries meaning; the bundle is empty.
			parentFragmentManager.setFragmentResult(
				"_requestHistory",
				bundleOf()
			)
			openLoansOverview()
		}
		binding.btnSecondary.setSafeOnClickListener {
			openLoansOverview()
		}
	}

	/**
	 * System back skips the previous screen and also lands on the loans overview.
	 */
	override fun onBack() {
		openLoansOverview()
	}

	private fun openLoansOverview() {
		// With inclusive false, every destination above loansOverviewFragment is removed and the
		// overview itself stays. If that destination is not on the back stack, nothing is popped.
		findNavController().popBackStack(R.id.loansOverviewFragment, false)
	}
}
