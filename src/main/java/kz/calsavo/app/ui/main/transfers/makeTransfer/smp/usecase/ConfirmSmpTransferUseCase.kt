/*
 * Confirms an SMP transfer by forwarding the request to the repository and returning its Either as
 * it is.
 */
package kz.calsavo.app.ui.main.transfers.makeTransfer.smp.usecase

import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.domain.repository.TransfersRepository
import kz.calsavo.app.domain.transfers.smp.ConfirmSmpTransferResult

class ConfirmSmpTransferUseCase(
    private val repository: TransfersRepository,
) {
    /**
     * No mapping or retry happens here.
     */
    suspend operator fun invoke(request: ConfirmSmpTransferRequest): Either<Throwable, ConfirmSmpTransferResult> =
        repository.confirmSmpTransfer(request)
}
