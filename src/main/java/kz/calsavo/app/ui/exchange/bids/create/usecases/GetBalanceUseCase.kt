/*
 * Fetches a balance from ExchangeApi, keyed by a single string parameter, as a single-result
 * stream of BalanceResult.
 */
package kz.calsavo.app.ui.exchange.bids.create.usecases

import io.reactivex.Single
import kz.calsavo.app.api.ExchangeApi
import kz.calsavo.app.core.executor.PostExecutionThread
import kz.calsavo.app.core.executor.ThreadExecutor
import kz.calsavo.app.core.interactor.SingleUseCase

class GetBalanceUseCase(threadExecutor: ThreadExecutor,
                        postExecutionThread: PostExecutionThread,
                        private val api: ExchangeApi)
    : SingleUseCase<BalanceResult, String>(threadExecutor, postExecutionThread) {
    override fun buildUseCase(params: String?): Single<BalanceResult> {
        // params must be non-null; a null string throws NullPointerException before the API call
        // is made.
        return api.getBalance(params!!)
    }
}
