/*
 * Converts the two confirmation response DTOs into their domain results, copying most fields one
 * to one.
 */
package kz.calsavo.app.data.remote.model.transfers.confirm

import kz.calsavo.app.domain.transfers.entity.GoldenCrownTransferConfirmResult
import kz.calsavo.app.domain.transfers.entity.TransferConfirmResult

fun TransferConfirmResponseDTO.toDomain() = TransferConfirmResult(
    transferId = transferId,
    amount =  amount,
    canCreateTemplate =  canCreateTemplate,
    needForteKeyBanner = false,
    transferStatus = status,
    acsURL = acsURL,
    cReq = cReq
)

fun GoldenCrownTransferConfirmResponseDTO.toDomain() = GoldenCrownTransferConfirmResult(
    transferId = goldenCrownTransferId,
    transferNumber = oid
)
