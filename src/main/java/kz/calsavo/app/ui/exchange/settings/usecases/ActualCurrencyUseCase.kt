/*
 * Requests the list of available currencies; this use case takes no input.
 */
package kz.calsavo.app.ui.exchange.settings.usecases

import io.reactivex.Single

import kz.calsavo.app.api.ExchangeApi
import kz.calsavo.app.core.executor.PostExecutionThread
import kz.calsavo.app.core.executor.ThreadExecutor
import kz.calsavo.app.core.interactor.SingleUseCase

class ActualCurrencyUseCase(
    threadExecutor: ThreadExecutor,
    postExecutionThread: PostExecutionThread,
    private val api: ExchangeApi
) : SingleUseCase<ActualCurrencyResult, Unit>(threadExecutor, postExecutionThread) {
    /**
     * params is ignored, so callers may pass null or Unit. The Single from the API is returned as
     * it is, with no mapping or error handling here.
     */
    override fun buildUseCase(params: Unit?): Single<ActualCurrencyResult> = api.getActualCurrency()
}
