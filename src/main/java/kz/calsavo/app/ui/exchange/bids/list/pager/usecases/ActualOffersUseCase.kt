/*
 * Fetches the current offers for one instrument id through ExchangeApi as a Single, using the
 * executors passed to SingleUseCase.
 */
package kz.calsavo.app.ui.exchange.bids.list.pager.usecases

import io.reactivex.Single
import kz.calsavo.app.api.ExchangeApi
import kz.calsavo.app.core.executor.PostExecutionThread
import kz.calsavo.app.core.executor.ThreadExecutor
import kz.calsavo.app.core.interactor.SingleUseCase

class ActualOffersUseCase(
    threadExecutor: ThreadExecutor,
    postExecutionThread: PostExecutionThread,
    private val api: ExchangeApi
) : SingleUseCase<List<ActualOffersResult>, Int>(threadExecutor, postExecutionThread) {

    /**
     * params must be non-null, because !! throws NullPointerException otherwise.
     */
    override fun buildUseCase(params: Int?): Single<List<ActualOffersResult>> = api.getActualOffers(params!!)
}
