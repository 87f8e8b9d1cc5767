/*
 * Fetches the accounts for one currency and tags each account with that currency, so every item
 * still knows which currency it was requested under.
 */
package kz.calsavo.app.ui.exchange.settings.usecases

import io.reactivex.Single

import kz.calsavo.app.api.ExchangeApi
import kz.calsavo.app.core.executor.PostExecutionThread
import kz.calsavo.app.core.executor.ThreadExecutor
import kz.calsavo.app.core.interactor.SingleUseCase

class ActualAccountUseCase(
    threadExecutor: ThreadExecutor,
    postExecutionThread: PostExecutionThread,
    private val api: ExchangeApi
) : SingleUseCase<List<ActualCurrencyAccount>, String>(threadExecutor, postExecutionThread) {
    /**
     * params is the currency string and must not be null: the !! throws a NullPointerException
     * before getActualAccounts is called.
     */
    override fun buildUseCase(params: String?): Single<List<ActualCurrencyAccount>> =
        api.getActualAccounts(params!!).map { result ->
            result.actualAccounts.map {
                // Each ActualAccount is paired with the same params string, so all items in the
                // list share one currency.
                ActualCurrencyAccount(it, params)
            }
        }
}
