/*
 * Builds a save-transfer request from the given transfer id and name plus the regular transfers
 * held in the shared RegularTransfersStorage, then sends it through the repository.
 */
package kz.calsavo.app.domain.transfers.template

import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.data.remote.model.transfers.template.SaveTransferRequestDTO
import kz.calsavo.app.domain.repository.TransfersRepository
import kz.calsavo.app.ui.main.transfers.makeTransfer.template.regularTransfer.RegularTransfersStorage
import kz.calsavo.app.ui.main.transfers.makeTransfer.template.view.CreateRegularTransfer
import kz.calsavo.app.ui.main.transfers.makeTransfer.template.view.toPost

class SaveTransferUseCase(
    private val repository: TransfersRepository
) {

    /**
     * Storage is read when this runs, and only CreateRegularTransfer entries are converted with
     * toPost; other entries are dropped, and an empty storage sends an empty list.
     */
    suspend operator fun invoke(transferId: String, transferName: String) : Either<Throwable, Any?> =
        repository.saveTransfer(
            SaveTransferRequestDTO(
                transferId,
                transferName,
                RegularTransfersStorage.transfers.filterIsInstance<CreateRegularTransfer>().map { it.toPost() }
            )
        )

}
