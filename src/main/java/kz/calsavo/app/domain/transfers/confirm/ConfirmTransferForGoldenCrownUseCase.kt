/*
 * Confirms a GoldenCrown transfer by wrapping its id in a request object for the repository.
 */
package kz.calsavo.app.domain.transfers.confirm

import kz.calsavo.app.data.remote.model.transfers.confirm.GoldenCrownTransferConfirmRequestDTO
import kz.calsavo.app.domain.repository.TransfersRepository

class ConfirmTransferForGoldenCrownUseCase(
    private val repository: TransfersRepository
) {

    /**
     * Only the transfer id is sent, and the repository's result is returned unchanged.
     */
    suspend operator fun invoke(transferId: String) =
        repository.confirmTransferForGoldenCrown(GoldenCrownTransferConfirmRequestDTO(transferId))
}
