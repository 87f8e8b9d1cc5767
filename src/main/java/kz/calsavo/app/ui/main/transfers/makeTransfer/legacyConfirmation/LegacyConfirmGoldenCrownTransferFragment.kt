/*
 * Shows the final confirmation step of a transfer and drives it to completion. The row list comes
 * from the prepared result, confirming starts OTP generation, and a successful OTP result sends
 * the actual confirmation. The fragment observes two view-model events. The confirm event opens a
 * success dialog whose buttons depend on whether the transfer came from a template. The receipt
 * event either opens the receipt screen with the returned PDF string or reports an error.
 */
package kz.calsavo.app.ui.main.transfers.makeTransfer.legacyConfirmation

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.fragment.findNavController
import kz.calsavo.app.R
import kz.calsavo.app.core.extension.showToast
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.utils.StringUtils
import kz.calsavo.app.core.view.ActionDialog
import kz.calsavo.app.data.repository.ExtractReceiptFailedException
import kz.calsavo.app.domain.transfers.entity.GoldenCrownTransferConfirmResult
import kz.calsavo.app.domain.transfers.history.TransferType
import kz.calsavo.app.entity.Balance
import kz.calsavo.app.ui.main.startSingleMainActivityClearTop
import kz.calsavo.app.ui.main.payments.makePayment.confirmation.ReceiptFragment
import kz.calsavo.app.ui.main.payments.makePayment.confirmation.adapter.ConfirmItem
import kz.calsavo.app.ui.otp.OtpActivity

@Deprecated("Rolled back at 14.10.2021")
class LegacyConfirmGoldenCrownTransferFragment :
    LegacyConfirmBaseTransferFragment<LegacyPrepareResult.GoldenCrownTransfer>() {

    override val owner: ViewModelStoreOwner
        get() = this

    /**
     * Rows are the "from" title and source details, a divider, the "where" title and receiver
     * details, a divider, then amount, fee, an optional exchange rate and the total. listOfNotNull
     * drops the exchange-rate row when it is null, so two source details, one receiver detail and
     * no rate give ten rows.
     */
    override val views: List<ConfirmItem> get() {
        val result = prepareResult.result
        return listOfNotNull(
            ConfirmItem.TitleItem(R.string.from_where),
            *result.sourceDetails.map(ConfirmItem::GoldenCrownDetailItem).toTypedArray(),
            ConfirmItem.DividerItem,
            ConfirmItem.TitleItem(R.string.where),
            *result.receiverDetails.map(ConfirmItem::GoldenCrownDetailItem).toTypedArray(),
            ConfirmItem.DividerItem,
            ConfirmItem.AmountItem(R.string.amount, result.amount),
            ConfirmItem.AmountItem(R.string.commission, result.fee),
            result.exchangeRate?.let { ConfirmItem.AmountItem(R.string.exchange_rate, it) },
            ConfirmItem.TotalAmountItem(R.string.total_write_off, result.total)
        )
    }

    /**
     * This only requests an OTP for the transfer amount; the transfer itself is confirmed later in
     * onActivityResult.
     */
    override fun confirmTransfer() {
        val result = prepareResult.result
        viewModel.generateOtp(
            operationId = result.transferId,
            balance = Balance(getAmountFromResult(result.amount), result.currency)
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val result = prepareResult.result
        // Only a successful return from the OTP screen confirms the transfer; a cancelled OTP or
        // any other request code leaves it unconfirmed.
        if (requestCode == OtpActivity.OTP_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            viewModel.confirmTransferForGoldenCrown(result.transferId)
        }
    }

    /**
     * The super call keeps the base class's observers. Binding to viewLifecycleOwner stops events
     * once the view is destroyed.
     */
    override fun observeViewModel() {
        super.observeViewModel()
        with(viewModel) {
            confirmTransferForGoldenCrownEvent.observe(viewLifecycleOwner, ::handleConfirmTransferEvent)
            showReceiptEvent.observe(viewLifecycleOwner, ::handleShowReceiptEvent)
        }
    }

    /**
     * The loader shows only while Loading; a null or Loading resource just updates the loader and
     * triggers nothing else.
     */
    private fun handleConfirmTransferEvent(resource: Resource<GoldenCrownTransferConfirmResult>?) {
        showLoader(resource is Resource.Loading)
        when (resource) {
            is Resource.Error -> onConfirmError(resource.exception)
            is Resource.Success -> onConfirmSuccessTransfer(resource.data)
            else -> Unit
        }
    }

    private fun onConfirmSuccessTransfer(result: GoldenCrownTransferConfirmResult) {
        pushConfirmSuccessAnalytics()
        val title = getString(R.string.transfers_confirm_succeed)
        val message = getString(R.string.transfer_number, result.transferNumber)
        val startingExpression = getString(R.string.history_of_transfers)
        val highlightedExpression = createHistoryTransfersButton(startingExpression)
        showDialog(
            title = title,
            message = message,
            icon = null,
            buttons = createButtonsForTransfer(result),
            accentButton = highlightedExpression,
            tag = tag
        )
    }

    /**
     * A template transfer gets two buttons, a purple back-to-main button and the receipt button.
     * Any other transfer gets three: save as template, receipt, and a transparent back-to-main
     * button.
     */
    private fun createButtonsForTransfer(confirmResult: GoldenCrownTransferConfirmResult): MutableList<ActionDialog.ActionButton> = mutableListOf<ActionDialog.ActionButton>().apply {
        if (isFromTemplate) {
            add(createBackToMainDialogBtn(ActionDialog.ButtonStyle.PURPLE))
            add(createShowReceiptDialogBtn())
        } else {
            add(createSaveTransferDialogBtn(confirmResult.transferId))
            add(createShowReceiptDialogBtn())
            add(createBackToMainDialogBtn(ActionDialog.ButtonStyle.TRANSPARENT))
        }
    }

    private fun createBackToMainDialogBtn(buttonStyle: ActionDialog.ButtonStyle) =
        ActionDialog.ActionButton(
            title = getString(R.string.back_to_main),
            style = buttonStyle,
            listener = object : ActionDialog.OnActionButtonClickListener {
                // The dialog is dismissed before the main activity is launched with its task
                // cleared above it.
                override fun onClick(dialog: ActionDialog) {
                    dialog.dismiss()
                    requireContext().startSingleMainActivityClearTop()
                }
            }
        )

    private fun createShowReceiptDialogBtn(): ActionDialog.ActionButton {
        return ActionDialog.ActionButton(
            title = getString(R.string.show_check),
            style = ActionDialog.ButtonStyle.WITH_CORNERS,
            listener = object : ActionDialog.OnActionButtonClickListener {
                override fun onClick(dialog: ActionDialog) {
                    // The receipt is requested only inside the storage-permission callback, but
                    // the dialog is dismissed whether or not permission is granted.
                    checkStoragePermissions {
                        viewModel.onShowReceiptClicked(
                            transferId = prepareResult.result.transferId,
                            transferType = TransferType.GOLDEN_CROWN_TRANSFER
                        )
                    }
                    dialog.dismiss()
                }
            }
        )
    }

    /**
     * Same loader pattern as the confirm handler, applied to the receipt request, whose success
     * data is a PDF string.
     */
    private fun handleShowReceiptEvent(resource: Resource<String>) {
        showLoader(resource is Resource.Loading)
        when (resource) {
            is Resource.Error -> onReceiptError(resource.exception)
            is Resource.Success -> onReceiptSuccess(resource.data)
            else -> Unit
        }
    }

    private fun onReceiptError(throwable: Throwable) {
        // A failure to extract the receipt only shows a toast and keeps the user on this screen.
        // Any other error shows a dialog whose continue button finishes the host activity.
        if (throwable is ExtractReceiptFailedException) {
            requireContext().showToast(getString(R.string.error_pdf_forming))
        } else {
            showDialog(
                title = getString(R.string.something_went_wrong),
                message = with(StringUtils) { String.empty() },
                icon = R.drawable.ic_check,
                buttons = mutableListOf(
                    ActionDialog.ActionButton(
                        title = getString(R.string.continue_cap),
                        style = ActionDialog.ButtonStyle.PURPLE,
                        listener = object : ActionDialog.OnActionButtonClickListener {
                            override fun onClick(dialog: ActionDialog) {
                                dialog.dismiss()
                                activity?.finish()
                            }
                        }
                    )
                ),
                tag = null
            )
        }
    }

    /**
     * The PDF string is passed in a bundle to the receipt destination through the same action id
     * that the directions class exposes.
     */
    private fun onReceiptSuccess(pdf: String) {
        findNavController().navigate(
            R.id.action_confirm_to_receipt_dest,
            ReceiptFragment.bundle(pdf, true)
        )
    }
}
