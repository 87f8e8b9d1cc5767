/*
 * Builds a Single that asks ExchangeApi for the best exchange rate of one instrument and operation
 * type. The thread executor and post-execution thread are passed straight to the SingleUseCase
 * base.
 */
package kz.calsavo.app.ui.exchange.home.usecases

import io.reactivex.Single

import kz.calsavo.app.api.ExchangeApi
import kz.calsavo.app.core.executor.PostExecutionThread
import kz.calsavo.app.core.executor.ThreadExecutor
import kz.calsavo.app.core.interactor.SingleUseCase

class BestExchangeRateUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val api: ExchangeApi
) : SingleUseCase<BestExchangeRateResult,BestExchangeRateParams>(threadExecutor, postExecutionThread){

    override fun buildUseCase(params: BestExchangeRateParams?): Single<BestExchangeRateResult> {
        val instrumentId = params?.instrumentId
        val operationType = params?.operationType
        // Params must not be null, or the !! checks throw a NullPointerException here; the
        // operation type is sent by its enum name, such as BUY.
        return api.getBestExchangeRate(instrumentId!!, operationType!!.name)
    }
}
