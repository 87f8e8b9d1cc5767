/*
 * Carries the inputs for preparing a transfer from a saved template; the use case sends each
 * nullable field only when it is set.
 */
package kz.calsavo.app.ui.main.transfers.makeTransfer.usecase

data class PrepareTransferFromTemplateParams(
    val templateId: String,
    val sourceProductId: String,
    val sourceProductType: String,
    val sourceProductDetailedType: String?,
    val sourceCardAccountIban: String?,
    val amount: Double,
    val currency: String,
    val comment: String,
    val destinationLegalAccountAdditionalInfo: String?,
    val cardHolderName: String?
)
