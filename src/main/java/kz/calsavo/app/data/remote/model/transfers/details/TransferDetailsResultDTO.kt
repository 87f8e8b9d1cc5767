package kz.calsavo.app.data.remote.model.transfers.details

import kz.calsavo.app.domain.transfers.entity.TransferStatus
import kz.calsavo.app.domain.transfers.history.TransferType

/**
 * A null dataToRepeatTransfer maps to RepeatTransfer.None.
 */
data class TransferDetailsResultDTO(
    val id: String,
    val title: String?,
    val transferType: TransferType,
    val transactionProperties: List<TransferDetailsProperties>,
    val status: TransferStatus,
    val canGetCheck: Boolean,
    val canCreateTemplate: Boolean,
    val isPossibleToRepeatTransfer: Boolean,
    val dataToRepeatTransfer: DataToRepeatTransferDTO?,
    val templateName: String?
)
