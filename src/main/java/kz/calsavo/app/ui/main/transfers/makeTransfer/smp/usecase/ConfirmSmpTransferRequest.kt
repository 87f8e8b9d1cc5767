/*
 * Carries the id of the SMP transfer to be confirmed.
 */
package kz.calsavo.app.ui.main.transfers.makeTransfer.smp.usecase

data class ConfirmSmpTransferRequest(
    val smpTransferId: String,
)
