/*
 * Bundles the values for one transfer into a single immutable value, with optional extras
 * defaulting to null.
 */
package kz.calsavo.app.ui.main.transfers.makeTransfer.usecase

/**
 * Both detailed types and both IBANs are nullable but have no default, so callers must pass them
 * even when null; nothing here checks the amount's sign or zero.
 */
data class PrepareTransferParams(
    val sourceProductId: String,
    val destinationProductId: String,
    val sourceProductType: String,
    val sourceProductDetailedType: String?,
    val destinationProductType: String,
    val destinationProductDetailedType: String?,
    val amount: Double,
    val currency: String,
    val comment: String? = null,
    val sourceCardAccountIban: String?,
    val destinationCardAccountIban: String?,
    val destinationLegalAccountAdditionalInfo: String? = null,
    val smartPushId: String? = null,
    val isReverseTransfer: Boolean? = null,
    val parentTransferId: String? = null,
    val isMadeByParent: Boolean? = null,
    val foreignCardCacheIdentifier: String? = null,
    val dateAndContractNumber: String? = null
)
