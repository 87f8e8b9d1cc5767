/*
 * Hands back the repository's Flow of State-wrapped template lists as it is; since it does not
 * suspend, it can be called outside a coroutine.
 */
package kz.calsavo.app.domain.transfers.template

import kotlinx.coroutines.flow.Flow
import kz.calsavo.app.core.functional.State
import kz.calsavo.app.domain.repository.TransfersRepository
import kz.calsavo.app.entity.transfer.TransferTemplate

class GetTransfersTemplatesStateUseCase(
    private val repository: TransfersRepository
) {

    operator fun invoke(): Flow<State<List<TransferTemplate>>> =
        repository.getTemplatesState()

}
