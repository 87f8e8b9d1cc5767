/*
 * Saves a transfer as a template by passing a transfer id and template name straight to the
 * repository, returning a Throwable or an untyped result.
 */
package kz.calsavo.app.domain.transfers.template

import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.domain.repository.TransfersRepository

class SaveGoldenCrownTransferUseCase(
    private val repository: TransfersRepository
) {

    suspend operator fun invoke(params: Params): Either<Throwable, Any?> =
        repository.saveGoldenCrownTransfer(params)

    data class Params(
        val transferId: String,
        val templateName: String
    )

}
