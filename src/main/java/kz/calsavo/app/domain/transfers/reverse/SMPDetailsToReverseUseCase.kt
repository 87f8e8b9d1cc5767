/*
 * Works like the general reverse-details lookup but for SMP transfers, calling a separate
 * repository method that returns an SMPTransferReverse.
 */
package kz.calsavo.app.domain.transfers.reverse

import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.domain.repository.TransfersRepository
import kz.calsavo.app.domain.transfers.entity.SMPTransferReverse

class SMPDetailsToReverseUseCase(private val repository: TransfersRepository) {
    /**
     * No check on the transfer type happens here; the id is passed on as given.
     */
    suspend operator fun invoke(transferId: String): Either<Throwable, SMPTransferReverse> {
        return repository.getSMPDetailsToReverse(transferId)
    }
}
