/*
 * Fetches the details of one transfer from the repository.
 */
package kz.calsavo.app.domain.transfers.details

import kz.calsavo.app.domain.repository.TransfersRepository
import kz.calsavo.app.domain.transfers.history.TransferType

class GetTransferDetailsUseCase(private val repository: TransfersRepository) {

    /**
     * The repository receives the constant's name as a string, so renaming a TransferType constant
     * changes what is sent.
     */
    suspend operator fun invoke(transferId: String, transferType: TransferType) =
        repository.getTransferDetails(transferId, transferType.name)

}
