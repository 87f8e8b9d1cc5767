/*
 * RxJava form of the source products lookup. It builds a Single from the transfers API using the
 * same filter rules as the coroutine use case. The thread executor and post-execution thread are
 * only passed on to the SingleUseCase base.
 */
package kz.calsavo.app.ui.main.transfers.makeTransfer.usecase

import io.reactivex.Single
import kz.calsavo.app.api.TransfersApi
import kz.calsavo.app.core.executor.PostExecutionThread
import kz.calsavo.app.core.executor.ThreadExecutor
import kz.calsavo.app.core.extension.getDetailedType
import kz.calsavo.app.core.interactor.SingleUseCase
import kz.calsavo.app.entity.transfer.SourceProductTransferType
import kz.calsavo.app.entity.transfer.SourceTransferProductsParams
import kz.calsavo.app.entity.transfer.TransferDTO

@Deprecated("Use SourceTransferProductsUseCaseSingle")
class SourceTransferProductsUseCaseSingle constructor(
    threadExecutor: ThreadExecutor,
    postExecutionThread: PostExecutionThread,
    private val transfersApi: TransfersApi
) : SingleUseCase<List<TransferDTO>, SourceTransferProductsParams>(
    threadExecutor, postExecutionThread
) {
    /**
     * Errors are not caught here; they reach subscribers through the returned Single. Null params
     * give COMMON with null product and detailed types.
     */
    override fun buildUseCase(params: SourceTransferProductsParams?): Single<List<TransferDTO>> {
        val requestType = params?.sourceProductTransferType ?: SourceProductTransferType.COMMON
        val productType = params?.destination?.productType?.name
        val detailedType = params?.destination?.getDetailedType()
        return transfersApi.getSourceProductsSingle(requestType, productType, detailedType)
    }
}
