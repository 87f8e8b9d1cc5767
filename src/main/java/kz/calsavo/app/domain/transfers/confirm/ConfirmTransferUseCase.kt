/*
 * Confirms a transfer by building one request from the id, the security method and an optional
 * foreign card cache identifier.
 */
package kz.calsavo.app.domain.transfers.confirm

import kz.calsavo.app.data.remote.model.transfers.confirm.TransferConfirmRequestDTO
import kz.calsavo.app.domain.repository.TransfersRepository

class ConfirmTransferUseCase(
    private val repository: TransfersRepository
) {

    /**
     * foreignCardCacheIdentifier defaults to null, so callers may omit it, and named arguments
     * keep this mapping correct even if the DTO's parameters are reordered.
     */
    suspend operator fun invoke(
        transferId: String,
        securityMethod: String,
        foreignCardCacheIdentifier: String? = null,
    ) =
        repository.confirmTransfer(
            TransferConfirmRequestDTO(
                transferId = transferId,
                securityMethod = securityMethod,
                foreignCardCacheIdentifier = foreignCardCacheIdentifier
            )
        )
}
