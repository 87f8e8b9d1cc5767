/*
 * Fetches a transfer's receipt as a String, or a Throwable on failure, by handing the id and
 * optional type straight to the receipt repository.
 */
package kz.calsavo.app.domain.transfers.receipt

import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.domain.repository.TransfersReceiptRepository
import kz.calsavo.app.domain.transfers.history.TransferType

class GetTransferReceiptUseCase(private val repository: TransfersReceiptRepository) {
    /**
     * The transfer type defaults to null, so callers may omit it; it is passed on unchanged.
     */
    suspend operator fun invoke(
        id: String,
        transferType: TransferType? = null
    ): Either<Throwable, String> {
        return repository.getReceiptById(id, transferType)
    }
}
