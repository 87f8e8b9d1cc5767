/*
 * Builds a Single that asks ExchangeApi for the last closed order of one instrument, passing the
 * all flag through unchanged.
 */
package kz.calsavo.app.ui.exchange.home.usecases

import io.reactivex.Single

import kz.calsavo.app.api.ExchangeApi
import kz.calsavo.app.core.executor.PostExecutionThread
import kz.calsavo.app.core.executor.ThreadExecutor
import kz.calsavo.app.core.interactor.SingleUseCase

class LastClosedOrderUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val api: ExchangeApi
) : SingleUseCase<LastClosedOrderResult, LastClosedOrderParams>(threadExecutor, postExecutionThread) {

    override fun buildUseCase(params: LastClosedOrderParams?): Single<LastClosedOrderResult> {
        val instrumentId = params?.instrumentId
        val all = params?.all
        // Null params fail at the !! checks with a NullPointerException before any request is
        // built.
        return api.getLastClosedOrder(instrumentId!!, all!!)
    }
}
