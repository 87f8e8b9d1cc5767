/*
 * Turns order-history params into an exchange API call, passing the thread executor and
 * post-execution thread to the SingleUseCase base.
 */
package kz.calsavo.app.ui.exchange.bids.my.filter

import io.reactivex.Single
import kz.calsavo.app.api.ExchangeApi
import kz.calsavo.app.core.executor.PostExecutionThread
import kz.calsavo.app.core.executor.ThreadExecutor
import kz.calsavo.app.core.interactor.SingleUseCase

 class MyOrdersHistoryUseCase(threadExecutor: ThreadExecutor,
                              postExecutionThread: PostExecutionThread,
                              private val exchangeApi: ExchangeApi) : SingleUseCase<MyOrdersHistory, MyOrdersHistoryParams>(threadExecutor, postExecutionThread) {
    /**
     * Params must not be null, or the !! throws. Status is sent as its lowercased enum name, bid
     * type as its unchanged enum name, and either is null when absent.
     */
    override fun buildUseCase(params: MyOrdersHistoryParams?): Single<MyOrdersHistory> =
            exchangeApi.getMyOrdersHistory(params!!.dateTo, params.dateFrom, params.instrumentId, params.status?.name?.toLowerCase(), params.bidType?.name)
}
