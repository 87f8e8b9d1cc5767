/*
 * Fetches the accept and unaccept limit ranges for an instrument and operation type from
 * ExchangeApi as a single-result stream of RateResult.
 */
package kz.calsavo.app.ui.exchange.bids.create.usecases

import io.reactivex.Single
import kz.calsavo.app.api.ExchangeApi
import kz.calsavo.app.core.executor.PostExecutionThread
import kz.calsavo.app.core.executor.ThreadExecutor
import kz.calsavo.app.core.interactor.SingleUseCase

class GetRateUseCase(threadExecutor: ThreadExecutor,
                     postExecutionThread: PostExecutionThread,
                     private val api: ExchangeApi)
    : SingleUseCase<RateResult, GetRateParams>(threadExecutor, postExecutionThread) {
    override fun buildUseCase(params: GetRateParams?): Single<RateResult> {
        // A null params throws NullPointerException; the operation type is sent as its enum name.
        return api.getRate(params?.instrumentId!!, params.operationType!!.name)
    }
}
