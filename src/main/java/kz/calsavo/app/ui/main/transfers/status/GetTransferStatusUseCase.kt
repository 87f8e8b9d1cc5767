/*
 * Asks TransfersRepository for the status of one transfer, passing the transfer type as its enum
 * constant name, and returns either the failure or a TransferStatus.
 */
package kz.calsavo.app.ui.main.transfers.status

import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.domain.repository.TransfersRepository
import kz.calsavo.app.domain.transfers.history.TransferType

class GetTransferStatusUseCase(
    val repository: TransfersRepository
) {

    suspend fun invoke(params: Params): Either<Throwable, TransferStatus> =
        repository.getTransferStatus(params.transferId, params.transferType.name)

    data class Params(
        val transferId: String,
        val transferType: TransferType
    )
}
