/*
 * Requests the fee for an instrument, amount and operation type from ExchangeApi as a
 * single-result stream of FeeResult.
 */
package kz.calsavo.app.ui.exchange.bids.create.usecases

import io.reactivex.Single
import kz.calsavo.app.api.ExchangeApi
import kz.calsavo.app.core.executor.PostExecutionThread
import kz.calsavo.app.core.executor.ThreadExecutor
import kz.calsavo.app.core.interactor.SingleUseCase

class CalculateFeeUseCase(threadExecutor: ThreadExecutor,
                          postExecutionThread: PostExecutionThread,
                          private val api: ExchangeApi)
    : SingleUseCase<FeeResult, CalculateFeeParams>(threadExecutor, postExecutionThread) {
    override fun buildUseCase(params: CalculateFeeParams?): Single<FeeResult> {
        // A null params throws NullPointerException here when the Single is built, before any API
        // call; the operation type is sent as its enum name string.
        return api.calculateFee(params?.instrumentId!!,
                params.amount!!, params.operationType!!.name)
    }
}
