/*
 * Loads the details needed to reverse a transfer by passing its id to the transfers repository,
 * which returns either an error or a TransferReverse.
 */
package kz.calsavo.app.domain.transfers.reverse

import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.domain.repository.TransfersRepository
import kz.calsavo.app.domain.transfers.entity.TransferReverse

class DetailsToReverseUseCase(private val repository: TransfersRepository) {
    /**
     * As an operator invoke, the use case can be called like a function.
     */
    suspend operator fun invoke(transferId: String): Either<Throwable, TransferReverse> {
        return repository.getDetailsToReverse(transferId)
    }
}
