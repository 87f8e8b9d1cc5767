/*
 * Wraps ExchangeApi.getAccess as a SingleUseCase with no input, yielding an AccessResult with a
 * result code and an optional message.
 */
package kz.calsavo.app.ui.exchange.home.usecases

import io.reactivex.Single

import kz.calsavo.app.api.ExchangeApi
import kz.calsavo.app.core.executor.PostExecutionThread
import kz.calsavo.app.core.executor.ThreadExecutor
import kz.calsavo.app.core.interactor.SingleUseCase

class GetAccessUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val api: ExchangeApi
) : SingleUseCase<AccessResult, Unit>(threadExecutor, postExecutionThread) {

    override fun buildUseCase(params: Unit?): Single<AccessResult> {
        // Params is never read, so a null argument is accepted.
        return api.getAccess()
    }
}
