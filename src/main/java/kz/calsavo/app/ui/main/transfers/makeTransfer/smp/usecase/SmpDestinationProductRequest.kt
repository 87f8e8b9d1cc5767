/*
 * Pairs a recipient id with a phone number for the destination-product check.
 */
package kz.calsavo.app.ui.main.transfers.makeTransfer.smp.usecase

data class SmpDestinationProductRequest(
    val recipientId: String,
    val phoneNumber: String,
)
