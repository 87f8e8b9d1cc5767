/*
 * Builds the confirmation list for a Golden Crown transfer from the prepared result, then carries
 * it through OTP, confirmation and the success dialog. confirmTransfer always asks for an OTP.
 * onActivityResult confirms the transfer once OtpActivity returns RESULT_OK. observeViewModel
 * sends the confirm and receipt events to their handlers, and both handlers toggle the shared
 * loader. A successful confirm opens TransferSucceedDialog, whose buttons call back into
 * onDialogButtonClick. From there the fragment navigates, saves a template, or fetches a receipt
 * PDF and opens ReceiptFragment with it.
 */
package kz.calsavo.app.ui.main.transfers.makeTransfer.confirmation

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.fragment.findNavController
import kz.calsavo.app.R
import kz.calsavo.app.core.extension.openTransfers
import kz.calsavo.app.core.extension.showToast
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.utils.Constants
import kz.calsavo.app.core.utils.StringUtils.empty
import kz.calsavo.app.core.view.ActionDialog
import kz.calsavo.app.data.repository.ExtractReceiptFailedException
import kz.calsavo.app.domain.transfers.entity.GoldenCrownTransferConfirmResult
import kz.calsavo.app.domain.transfers.history.TransferType
import kz.calsavo.app.entity.Balance
import kz.calsavo.app.ui.auth.sign_up.select_product.adapter.ValueItem
import kz.calsavo.app.ui.main.payments.makePayment.confirmation.ReceiptFragment
import kz.calsavo.app.ui.main.payments.makePayment.confirmation.adapter.ConfirmItem
import kz.calsavo.app.ui.main.payments.makePayment.service.pay.model.InputDetails
import kz.calsavo.app.ui.otp.OtpActivity

class ConfirmGoldenCrownTransferFragment : ConfirmBaseTransferFragment<PrepareResult.GoldenCrownTransfer>(),
    TransferSucceedDialogListener {

    /**
     * Hands the fragment itself to the base class as the ViewModelStoreOwner it requires.
     */
    override val owner: ViewModelStoreOwner get() = this


    /**
     * Rebuilt on every read from prepareResult.result, so it reflects whatever result the base
     * class currently holds.
     */
    override val views: List<ConfirmItem> get() {
        val result = prepareResult.result
        // These rows carry an empty name. A null exchange rate is shown as an empty value instead
        // of failing the non-null field.
        val amount = listOf(
            InputDetails(
                name = "",
                title = requireContext().getString(R.string.amount),
                value = result.amount,
            ),
            InputDetails(
                name = "",
                title = requireContext().getString(R.string.commission),
                value = result.fee,
            ),
            InputDetails(
                name = "",
                title = requireContext().getString(R.string.exchange_rate),
                value = result.exchangeRate ?: "",
            ),
            InputDetails(
                name = "",
                title = requireContext().getString(R.string.total_write_off),
                value = result.total,
            ),
        )
        // Nothing here is null, so listOfNotNull keeps all eight items in order: three
        // title/details blocks with a divider between each pair.
        val details = listOfNotNull(
            ConfirmItem.TitleItem(R.string.from_where),
            ConfirmItem.DetailsItem(
                details = result.sourceDetails.map { details ->
                    InputDetails(
                        name = details.name,
                        title = details.title,
                        value = details.value,
                    )
                },
            ),
            ConfirmItem.DividerItem,
            ConfirmItem.TitleItem(R.string.where),
            ConfirmItem.DetailsItem(
                details = result.receiverDetails.map { details ->
                    InputDetails(
                        name = details.name,
                        title = details.title,
                        value = details.value,
                    )
                },
            ),
            ConfirmItem.DividerItem,
            ConfirmItem.TitleItem(R.string.amount),
            ConfirmItem.DetailsItem(
                details = amount,
            )
        )
        return details
    }

    /**
     * Always goes through OTP with the operation id, amount and currency from prepareResult.
     * Confirmation resumes in onActivityResult.
     */
    override fun confirmTransfer() {
        viewModel.generateOtp(
            operationId = prepareResult.transferId,
            balance = Balance(
                amount = getAmountFromResult(prepareResult.amount),
                currency = prepareResult.currency,
            ),
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val previousResult = prepareResult.result
        when (requestCode) {
            OtpActivity.OTP_REQUEST_CODE -> {
                // Only RESULT_OK for the OTP request code triggers confirmation; any other result
                // leaves the screen unchanged.
                if (resultCode == AppCompatActivity.RESULT_OK) {
                    viewModel.confirmTransferForGoldenCrown(previousResult.transferId)
                }
            }
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.confirmTransferForGoldenCrownEvent.observe(viewLifecycleOwner, ::handleConfirmTransferEvent)
        viewModel.showReceiptEvent.observe(viewLifecycleOwner, ::handleShowReceiptEvent)
    }

    private fun handleConfirmTransferEvent(resource: Resource<GoldenCrownTransferConfirmResult>) {
        // The loader is shown only while Loading and is hidden for every other state, including
        // Error and Success.
        showLoader(resource is Resource.Loading)
        when (resource) {
            is Resource.Error -> onConfirmError(resource.exception)
            is Resource.Success -> onConfirmSuccessTransfer(resource.data)
            else -> Unit
        }
    }

    private fun onConfirmSuccessTransfer(result: GoldenCrownTransferConfirmResult) {
        pushConfirmSuccessAnalytics()

        // The success dialog lists a single row: the transfer number returned by confirmation.
        val details = listOf(
            ValueItem(getString(R.string.transfer_number), result.transferNumber),
        )
        // The buttons argument is 6 when the flow started from a template and 7 otherwise.
        TransferSucceedDialog.newInstance(
            description = getString(R.string.transfers_create_by_golden_crown),
            buttons = if (isFromTemplate) 6 else 7,
            valueList = details,
        ).also {
            it.show(childFragmentManager, it.tag)
        }
    }

    /**
     * Called by TransferSucceedDialog with the pressed action. TO_MAIN returns to the favorites
     * tab for template flows and to the create tab otherwise.
     */
    override fun onDialogButtonClick(action: Int) {
        when (action) {
            // Any other action does nothing here.
            TransferSucceedDialog.TO_MAIN -> requireContext().openTransfers(if (isFromTemplate) Constants.SUB_NAVIGATION_TRANSFERS_FAVORITES else Constants.SUB_NAVIGATION_TRANSFERS_CREATE)
            // The template is saved under the transferId of the prepared result.
            TransferSucceedDialog.MASK_TEMPLATE -> saveTemplate(prepareResult.result.transferId)
            TransferSucceedDialog.MASK_RECEIPT -> showReceipt()
            TransferSucceedDialog.MASK_HISTORY -> requireContext().openTransfers(Constants.SUB_NAVIGATION_TRANSFERS_HISTORY)
        }
    }

    /**
     * The receipt is requested only when checkStoragePermissions runs its block. The PDF then
     * arrives through showReceiptEvent.
     */
    private fun showReceipt() =
        checkStoragePermissions {
            viewModel.onShowReceiptClicked(
                transferId = prepareResult.result.transferId,
                transferType = TransferType.GOLDEN_CROWN_TRANSFER,
            )
        }

    private fun handleShowReceiptEvent(resource: Resource<String>) {
        showLoader(resource is Resource.Loading)
        when (resource) {
            is Resource.Error -> onReceiptError(resource.exception)
            is Resource.Success -> onReceiptSuccess(resource.data)
            else -> Unit
        }
    }

    private fun onReceiptError(throwable: Throwable) {
        // A failed PDF extraction gets only a toast and returns before any dialog is built.
        if (throwable is ExtractReceiptFailedException) {
            requireContext().showToast(message = getString(R.string.error_pdf_forming))
            return
        }
        val title = getString(R.string.something_went_wrong)
        val btnText = getString(R.string.continue_cap)

        val buttons: MutableList<ActionDialog.ActionButton> = mutableListOf()
        // The single button dismisses the dialog and then finishes the host activity, if there is
        // one, leaving the whole flow.
        buttons.add(ActionDialog.ActionButton(btnText, ActionDialog.ButtonStyle.PURPLE, object : ActionDialog.OnActionButtonClickListener {
            override fun onClick(dialog: ActionDialog) {
                dialog.dismiss()
                activity?.finish()
            }
        }))
        showDialog(
            title = title,
            message = String.empty(),
            icon = R.drawable.ic_check,
            buttons = buttons,
        )
    }

    private fun onReceiptSuccess(pdf: String) {
        // Passes the PDF string with the flag true to ReceiptFragment.bundle for the receipt
        // destination.
        findNavController().navigate(R.id.action_confirm_to_receipt_dest, ReceiptFragment.bundle(pdf, true))
    }
}
