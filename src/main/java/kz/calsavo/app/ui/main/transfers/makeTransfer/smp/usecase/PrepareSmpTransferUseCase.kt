/*
 * Prepares an SMP transfer by handing the request to the repository, returning either a Throwable
 * or the preparation result.
 */
package kz.calsavo.app.ui.main.transfers.makeTransfer.smp.usecase

import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.domain.repository.TransfersRepository
import kz.calsavo.app.domain.transfers.smp.PrepareSmpTransferResult

class PrepareSmpTransferUseCase(
    private val repository: TransfersRepository,
) {
    suspend operator fun invoke(request: PrepareSmpTransferRequest): Either<Throwable, PrepareSmpTransferResult> =
        repository.prepareSmpTransfer(request)
}
