/*
 * Loads the user's exchange accounts as a list of UserAccountsExchange from ExchangeApi. It needs
 * no input, so params is ignored, and the API Single is returned without mapping or error handling
 * here.
 */
package kz.calsavo.app.ui.exchange.settings.usecases

import io.reactivex.Single

import kz.calsavo.app.api.ExchangeApi
import kz.calsavo.app.core.executor.PostExecutionThread
import kz.calsavo.app.core.executor.ThreadExecutor
import kz.calsavo.app.core.interactor.SingleUseCase

class UserAccountsExchangeUseCase(
    threadExecutor: ThreadExecutor,
    postExecutionThread: PostExecutionThread,
    private val api: ExchangeApi
) : SingleUseCase<List<UserAccountsExchange>, Unit>(threadExecutor, postExecutionThread) {
    override fun buildUseCase(params: Unit?): Single<List<UserAccountsExchange>> = api.getUserAccountsExchange()
}
