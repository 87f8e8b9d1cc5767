/*
 * Deletes a saved transfer template through the transfers API as a Completable, identified by its
 * id and its transfer type. Scheduling is left to the CompletableUseCase base, using the given
 * executors.
 */
package kz.calsavo.app.ui.main.transfers

import io.reactivex.Completable
import kz.calsavo.app.api.TransfersApi
import kz.calsavo.app.core.executor.PostExecutionThread
import kz.calsavo.app.core.executor.ThreadExecutor
import kz.calsavo.app.core.interactor.CompletableUseCase
import kz.calsavo.app.domain.transfers.history.TransferType

class DeleteTransferTemplateUseCase(
    threadExecutor: ThreadExecutor,
    postExecutionThread: PostExecutionThread,
    val transfersApi: TransfersApi
) : CompletableUseCase<DeleteTransferTemplateUseCase.Params>(
    threadExecutor,
    postExecutionThread
) {

    override fun buildUseCase(params: Params?): Completable {
        // Params are required; a null value throws at build time instead of yielding an error
        // Completable.
        if (params == null) {
            throw IllegalArgumentException("Required argument ${Params::class.simpleName} is missing")
        }
        // The type is sent as its enum constant name.
        return transfersApi.deleteTemplate(params.transferId, params.transferType.name)
    }

    data class Params(
        val transferId: String,
        val transferType: TransferType
    )
}
