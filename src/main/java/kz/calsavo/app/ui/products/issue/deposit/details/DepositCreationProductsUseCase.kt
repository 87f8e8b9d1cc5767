/*
 * Loads, in parallel, the products a new deposit can be funded from and the available account
 * destinations, then zips them into one response. Each request subscribes on its own new thread.
 * An error in either request is replaced by an empty list, so the combined Single still succeeds
 * when both calls fail, and callers cannot tell a failure from a truly empty result.
 */
package kz.calsavo.app.ui.products.issue.deposit.details

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import kz.calsavo.app.api.TransfersApi
import kz.calsavo.app.core.executor.PostExecutionThread
import kz.calsavo.app.core.executor.ThreadExecutor
import kz.calsavo.app.core.interactor.SingleUseCase
import kz.calsavo.app.entity.transfer.SourceProductTransferType
import kz.calsavo.app.entity.transfer.TransferDestinationsResponse

/**
 * The Unit parameter is ignored, so the use case takes no inputs.
 */
class DepositCreationProductsUseCase(
    threadExecutor: ThreadExecutor,
    postExecutionThread: PostExecutionThread,
    val transfersApi: TransfersApi
) : SingleUseCase<DepositCreationProductsResponse, Unit>(threadExecutor, postExecutionThread) {

    // Each request falls back to an empty result so that one failure does not fail the whole zip.
    override fun buildUseCase(params: Unit?): Single<DepositCreationProductsResponse> =
        Single.zip(
            transfersApi.getSourceProductsSingle(
                sourceType = SourceProductTransferType.DEPOSIT_CREATION
            ).subscribeOn(Schedulers.newThread()).onErrorReturn { ArrayList() },
            transfersApi.getDestinationProductsSingle(
                destinationProductType = "ACCOUNT"
            ).subscribeOn(Schedulers.newThread()).onErrorReturn {
                TransferDestinationsResponse(
                    realDestinationsList = ArrayList()
                )
            }
        ) { sources, destinationResponse ->
            DepositCreationProductsResponse(
                sources,
                destinationResponse
            )
        }
}
