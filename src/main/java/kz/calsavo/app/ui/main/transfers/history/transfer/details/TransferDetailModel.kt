/*
 * Exposes a TransferDetails to the details screen. It holds the property lists as adapter items,
 * the status, the canGetCheck, canCreateTemplate and isPossibleToRepeatTransfer flags, and the
 * template name, each read once when the model is built.
 */
package kz.calsavo.app.ui.main.transfers.history.transfer.details

import kz.calsavo.app.domain.transfers.entity.TransferDetails
import kz.calsavo.app.domain.transfers.entity.TransferStatus
import kz.calsavo.app.ui.auth.sign_up.select_product.adapter.ValueItem
import kz.calsavo.app.ui.main.transfers.history.transfer.details.adapter.TransferDetailsItem

class TransferDetailModel(
    private val transferDetails: TransferDetails
) {
    val detailsOfTransfer: List<TransferDetailsItem> = transferDetails.transactionProperties
    val detailsValueItem: List<ValueItem> =
        transferDetails.transactionPropertiesValuesItem

    val transferStatus: TransferStatus = transferDetails.status
    val canGetCheck = transferDetails.canGetCheck
    val canCreateTemplate = transferDetails.canCreateTemplate
    val isPossibleToRepeatTransfer = transferDetails.isPossibleToRepeatTransfer
    val templateName = transferDetails.templateName
}
