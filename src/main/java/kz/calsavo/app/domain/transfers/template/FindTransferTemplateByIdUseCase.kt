/*
 * Looks up one transfer template by its id through the repository, giving a Throwable on the Left
 * or the found template on the Right.
 */
package kz.calsavo.app.domain.transfers.template

import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.domain.repository.TransfersRepository
import kz.calsavo.app.entity.transfer.TransferTemplate

class FindTransferTemplateByIdUseCase(
    private val repository: TransfersRepository
) {

    suspend operator fun invoke(templateId: String) : Either<Throwable, TransferTemplate> =
        repository.findTemplateBy(templateId)

}
