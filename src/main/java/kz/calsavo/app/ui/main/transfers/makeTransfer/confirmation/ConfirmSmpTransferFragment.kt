/*
 * Shows the confirmation list for an SMP transfer: source, recipient and amount details, with the
 * recipient's phone row reformatted. When the prepared result requires OTP, confirmTransfer asks
 * for one, and OtpActivity's RESULT_OK in onActivityResult then confirms with smpTransferId.
 * Without OTP, confirmTransfer confirms directly with prepareResult.transferId. The confirm event
 * toggles the loader and on success opens TransferSucceedDialog, whose button presses come back
 * through onDialogButtonClick.
 */
package kz.calsavo.app.ui.main.transfers.makeTransfer.confirmation

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelStoreOwner
import kz.calsavo.app.R
import kz.calsavo.app.core.extension.formatPhoneNumber
import kz.calsavo.app.core.extension.openTransfers
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.utils.Constants
import kz.calsavo.app.domain.transfers.smp.ConfirmSmpTransferResult
import kz.calsavo.app.entity.Balance
import kz.calsavo.app.ui.main.payments.makePayment.confirmation.adapter.ConfirmItem
import kz.calsavo.app.ui.main.payments.makePayment.service.pay.model.InputDetails
import kz.calsavo.app.ui.otp.OtpActivity

class ConfirmSmpTransferFragment : ConfirmBaseTransferFragment<PrepareResult.SmpTransfer>(),
    TransferSucceedDialogListener {

    /**
     * Hands the fragment itself to the base class as the ViewModelStoreOwner it requires.
     */
    override val owner: ViewModelStoreOwner get() = this

    /**
     * Source and amount details are passed as they are; only recipient rows go through
     * formatPhone.
     */
    override val views: List<ConfirmItem> get() {
        val result = prepareResult.result
        val views = listOf(
            ConfirmItem.TitleItem(R.string.from_cards_and_accounts),
            ConfirmItem.DetailsItem(result.sourceDetails),
            ConfirmItem.TitleItem(R.string.recipient),
            ConfirmItem.DetailsItem(result.destinationDetails.map { it.formatPhone() }),
            ConfirmItem.TitleItem(R.string.amount),
            ConfirmItem.DetailsItem(result.amountDetails),
        )
        return views
    }

    /**
     * Only the row named SID_DESTINATION_DETAILED_TYPE gets a copy with a formatted value; every
     * other row is returned unchanged.
     */
    private fun InputDetails.formatPhone() =
        when (this.name) {
            SID_DESTINATION_DETAILED_TYPE -> {
                val formattedPhoneValue = this.value.formatPhoneNumber()
                this.copy(value = formattedPhoneValue)
            }
            else -> {
                this
            }
        }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val result = prepareResult.result
        when (requestCode) {
            OtpActivity.OTP_REQUEST_CODE -> {
                // Only RESULT_OK for the OTP request code confirms; the id used is smpTransferId
                // from the prepared result.
                if (resultCode == AppCompatActivity.RESULT_OK) {
                    viewModel.confirmSmpTransfer(result.smpTransferId)
                }
            }
        }
    }

    override fun confirmTransfer() {
        // The OTP branch sends prepareResult.transferId to generateOtp. The direct branch confirms
        // with that same transferId instead of smpTransferId.
        if (prepareResult.result.isOtpVerificationRequired) {
            viewModel.generateOtp(
                operationId = prepareResult.transferId,
                balance = Balance(
                    amount = getAmountFromResult(prepareResult.amount),
                    currency = prepareResult.currency,
                ),
            )
        } else {
            viewModel.confirmSmpTransfer(prepareResult.transferId)
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.confirmSmpTransferEvent.observe(viewLifecycleOwner, ::handleSmpConfirmTransferEvent)
    }

    private fun handleSmpConfirmTransferEvent(resource: Resource<ConfirmSmpTransferResult>) {
        showLoader(resource is Resource.Loading)
        when (resource) {
            is Resource.Error -> onConfirmError(resource.exception)
            is Resource.Success -> onConfirmSmpSuccessTransfer(resource.data)
            else -> Unit
        }
    }

    private fun onConfirmSmpSuccessTransfer(result: ConfirmSmpTransferResult) {
        pushConfirmSuccessAnalytics()
        // This local name shadows the inherited prepareResult and holds its inner result.
        val prepareResult = prepareResult.result
        // The value is 4 when templates can't be created or the flow came from a template, and 5
        // otherwise. For example, canCreateTemplate true and not from a template gives 5.
        val closeButtonVisible = if (!result.canCreateTemplate || isFromTemplate) {
            4
        } else {
            5
        }
        // The description takes the first recipient row whose name contains "destination" and
        // joins its title and value with two spaces.
        TransferSucceedDialog.newInstance(
            description = prepareResult.destinationDetails
                .filter { it.name.contains("destination") }
                .firstOrNull()
                .let { "${it?.title}  ${it?.value}" },
            buttons = closeButtonVisible,
            isReverseTransfer = isReverseTransfer,
        ).also {
            it.show(childFragmentManager, it.tag)
        }
    }

    /**
     * TO_MAIN picks the favorites or create tab the same way as on the Golden Crown screen.
     */
    override fun onDialogButtonClick(action: Int) {
        when (action) {
            // MASK_RECEIPT is not handled on this screen.
            TransferSucceedDialog.TO_MAIN -> requireContext().openTransfers(if (isFromTemplate) Constants.SUB_NAVIGATION_TRANSFERS_FAVORITES else Constants.SUB_NAVIGATION_TRANSFERS_CREATE)
            // The template is saved under smpTransferId, not the top-level transferId.
            TransferSucceedDialog.MASK_TEMPLATE -> saveTemplate(prepareResult.result.smpTransferId)
            TransferSucceedDialog.MASK_HISTORY -> requireContext().openTransfers(Constants.SUB_NAVIGATION_TRANSFERS_HISTORY)
        }
    }
}
