/*
 * Sends a cancel request for the given request ids through ExchangeApi as a Single, using the
 * executors passed to SingleUseCase.
 */
package kz.calsavo.app.ui.exchange.bids.list.pager.usecases

import io.reactivex.Single
import kz.calsavo.app.api.ExchangeApi
import kz.calsavo.app.core.executor.PostExecutionThread
import kz.calsavo.app.core.executor.ThreadExecutor
import kz.calsavo.app.core.interactor.SingleUseCase

class CancelOrdersUseCase(
    threadExecutor: ThreadExecutor,
    postExecutionThread: PostExecutionThread,
    private val api: ExchangeApi
) : SingleUseCase<CancelOrderResult, CancelOrdersParams>(threadExecutor, postExecutionThread) {

    /**
     * A null params throws NullPointerException via !!; cancelOrders always passes one.
     */
    override fun buildUseCase(params: CancelOrdersParams?): Single<CancelOrderResult> =
        api.cancelOrders(params!!)
}
