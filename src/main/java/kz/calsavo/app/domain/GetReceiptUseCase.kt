/*
 * Fetches a receipt by id as an Either. A null id returns Left(MissingReceiptIdException) without
 * calling the repository.
 */
package kz.calsavo.app.domain

import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.data.repository.ReceiptRepository

class GetReceiptUseCase(private val repository: ReceiptRepository) {
    suspend operator fun invoke(params: String?) : Either<Throwable, String> =
        params?.let { repository.getReceiptById(params) }
        ?: Either.Left(MissingReceiptIdException("Missing Receipt Id. Provide it to GetReceiptUseCase"))
}
