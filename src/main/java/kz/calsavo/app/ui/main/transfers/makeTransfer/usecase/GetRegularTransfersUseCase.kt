/*
 * Fetches the list of regular transfers from TransfersApi for a single String parameter, as an
 * RxJava Single for the SingleUseCase base.
 */
package kz.calsavo.app.ui.main.transfers.makeTransfer.usecase

import io.reactivex.Single
import kz.calsavo.app.api.TransfersApi
import kz.calsavo.app.core.executor.PostExecutionThread
import kz.calsavo.app.core.executor.ThreadExecutor
import kz.calsavo.app.core.interactor.SingleUseCase
import kz.calsavo.app.entity.transfer.RegularTransfer

class GetRegularTransfersUseCase(
    threadExecutor: ThreadExecutor,
    postExecutionThread: PostExecutionThread,
    val transfersApi: TransfersApi,
) : SingleUseCase<List<RegularTransfer>, String>(threadExecutor, postExecutionThread) {

    override fun buildUseCase(params: String?): Single<List<RegularTransfer>> {
        // The String parameter must not be null, because the !! throws NullPointerException when
        // the Single is built.
        return transfersApi.getRegularTransfers(params!!)
    }
}
