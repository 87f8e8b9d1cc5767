/*
 * Wraps ExchangeApi.getFinancialInstruments as a SingleUseCase that takes no input, passing both
 * executors to the base class.
 */
package kz.calsavo.app.ui.exchange.home.usecases

import io.reactivex.Single

import kz.calsavo.app.api.ExchangeApi
import kz.calsavo.app.core.executor.PostExecutionThread
import kz.calsavo.app.core.executor.ThreadExecutor
import kz.calsavo.app.core.interactor.SingleUseCase
import kz.calsavo.app.entity.exchange.FinancialInstrument

class FinancialInstrumentsUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val api: ExchangeApi
) : SingleUseCase<List<FinancialInstrument>, Unit>(
        threadExecutor,
        postExecutionThread
) {
    override fun buildUseCase(params: Unit?): Single<List<FinancialInstrument>> {
        // Params is Unit and never read, so a null argument is accepted here.
        return api.getFinancialInstruments()
    }
}
