/*
 * Payload carrying the transfer type that SendTransferDetailsToDeskUseCase sends.
 */
package kz.calsavo.app.domain.transfers

import kz.calsavo.app.domain.transfers.history.TransferType

data class TransferParamsToDesk(
    val transferType: TransferType
)
