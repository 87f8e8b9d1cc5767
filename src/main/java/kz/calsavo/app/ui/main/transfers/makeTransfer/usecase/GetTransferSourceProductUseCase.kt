/*
 * Fetches the transfer source product as a Single by passing the four parameter fields straight to
 * TransfersApi.getSourceProduct, while the SingleUseCase base gets the thread executor and the
 * post-execution thread.
 */
package kz.calsavo.app.ui.main.transfers.makeTransfer.usecase

import io.reactivex.Single
import kz.calsavo.app.api.TransfersApi
import kz.calsavo.app.core.executor.PostExecutionThread
import kz.calsavo.app.core.executor.ThreadExecutor
import kz.calsavo.app.core.interactor.SingleUseCase
import kz.calsavo.app.entity.transfer.TransferDTO

class GetTransferSourceProductUseCase(
    threadExecutor: ThreadExecutor,
    postExecutionThread: PostExecutionThread,
    private val transfersApi: TransfersApi
) : SingleUseCase<TransferDTO, GetTransferSourceProductUseCase.SourceTransferProductParams>(
    threadExecutor, postExecutionThread
) {

    /**
     * Params must be supplied, because a null value throws NullPointerException at the !! before
     * any request is made; sourceCardAccountIban may stay null and is forwarded as it is.
     */
    override fun buildUseCase(params: SourceTransferProductParams?): Single<TransferDTO> =
        transfersApi.getSourceProduct(
            profileId = params!!.profileId,
            productType = params.productType,
            productDetailedType = params.productDetailedType,
            sourceCardAccountIban = params.sourceCardAccountIban,
        )

    data class SourceTransferProductParams(
        val profileId: String,
        val productType: String,
        val productDetailedType: String,
        val sourceCardAccountIban: String? = null,
    )
}
