/*
 * Holds the inputs for preparing an SMP transfer; comment, isReverseTransfer and parentTransferId
 * have defaults, so callers may leave them out.
 */
package kz.calsavo.app.ui.main.transfers.makeTransfer.smp.usecase

data class PrepareSmpTransferRequest(
    val sourceProductId: String,
    val sourceCardAccountIban: String?,
    val sourceProductType: String,
    val sourceProductDetailedType: String?,
    val amount: Double,
    val currency: String,
    val smpRecipientId: String,
    val destinationProductId: String,
    val comment: String? = null,
    val isReverseTransfer: Boolean? = false,
    val parentTransferId: String? = null,
)
