/*
 * Saves a transfer together with its regular transfers by packing the id, the name and the
 * converted storage entries into a SaveTransferRequestDTOV2 for the repository.
 */
package kz.calsavo.app.domain.transfers.template

import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.data.remote.model.transfers.template.SaveTransferRequestDTOV2
import kz.calsavo.app.domain.repository.TransfersRepository
import kz.calsavo.app.ui.main.transfers.makeTransfer.template.regularTransfer.RegularTransfersStorage
import kz.calsavo.app.ui.main.transfers.makeTransfer.template.view.CreateRegularTransfer
import kz.calsavo.app.ui.main.transfers.makeTransfer.template.view.toPostV2

class SaveTransferUseCaseV2(
    private val repository: TransfersRepository
) {

    suspend operator fun invoke(transferId: String, transferName: String): Either<Throwable, Any?> {
        // The list is taken from RegularTransfersStorage at call time; only CreateRegularTransfer
        // entries pass the filter and are mapped with toPostV2, so an empty storage yields an
        // empty list.
        val dto = SaveTransferRequestDTOV2(
            transferId,
            transferName,
            RegularTransfersStorage.transfers
                .filterIsInstance<CreateRegularTransfer>()
                .map { it.toPostV2() })
        return repository.saveTransferV2(dto)
    }
}
