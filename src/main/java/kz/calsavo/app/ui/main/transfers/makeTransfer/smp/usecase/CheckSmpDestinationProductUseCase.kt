/*
 * Exposes the repository's destination-product check as a suspend function that callers invoke
 * like a function call, passing the request through unchanged.
 */
package kz.calsavo.app.ui.main.transfers.makeTransfer.smp.usecase

import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.domain.repository.TransfersRepository
import kz.calsavo.app.domain.transfers.smp.SmpDestinationProduct

class CheckSmpDestinationProductUseCase(
    private val repository: TransfersRepository,
) {
    /**
     * Must be called from a coroutine; the Either holds a Throwable on its left side.
     */
    suspend operator fun invoke(request: SmpDestinationProductRequest): Either<Throwable, SmpDestinationProduct> =
        repository.checkSmpDestinationProduct(request)
}
