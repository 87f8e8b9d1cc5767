/*
 * Clears the repository's data store in one call that takes no arguments and returns nothing.
 */
package kz.calsavo.app.domain.transfers.template

import kz.calsavo.app.domain.repository.TransfersRepository

class ClearTransfersTemplatesUseCase(
    private val repository: TransfersRepository
) {

    operator fun invoke() {
        repository.clearDataStore()
    }

}
