/*
 * Suspends while the repository fetches transfer templates, passing isSilent through unchanged and
 * returning whatever result it gives.
 */
package kz.calsavo.app.domain.transfers.template

import kz.calsavo.app.domain.repository.TransfersRepository

class FetchTransfersTemplatesUseCase(
    private val repository: TransfersRepository
) {

    suspend operator fun invoke(isSilent: Boolean) =
        repository.fetchTransferTemplates(isSilent)

}
