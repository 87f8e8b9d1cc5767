/*
 * Confirms a transfer through the repository's 3ds call by packing three identifiers into one
 * request object.
 */
package kz.calsavo.app.domain.transfers.confirm

import kz.calsavo.app.data.remote.model.transfers.confirm.TransferConfirm3dsRequestDTO
import kz.calsavo.app.domain.repository.TransfersRepository

class Confirm3dsTransferUseCase (
    private val repository : TransfersRepository
) {

    /**
     * Arguments go to the request constructor by position, so their order here must match the
     * DTO's parameter order.
     */
    suspend operator fun invoke(
        transferId :  String,
        foreignCardCacheIdentifier : String,
        temporaryCresIdentifier : String,
    ) = repository.confirm3dsTransfer(
        TransferConfirm3dsRequestDTO(
            transferId,
            foreignCardCacheIdentifier,
            temporaryCresIdentifier
        )
    )

}
