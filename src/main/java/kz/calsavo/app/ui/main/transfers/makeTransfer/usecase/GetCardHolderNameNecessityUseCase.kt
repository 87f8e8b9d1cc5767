/*
 * Asks UserApi whether a card holder name is needed for a given bin, amount and currency,
 * returning an RxJava Single built for the SingleUseCase base.
 */
package kz.calsavo.app.ui.main.transfers.makeTransfer.usecase

import io.reactivex.Single
import kz.calsavo.app.api.UserApi
import kz.calsavo.app.core.executor.PostExecutionThread
import kz.calsavo.app.core.executor.ThreadExecutor
import kz.calsavo.app.core.interactor.SingleUseCase

class GetCardHolderNameNecessityUseCase(
    threadExecutor: ThreadExecutor,
    postExecutionThread: PostExecutionThread,
    private val userApi: UserApi
) : SingleUseCase<CardHolderName, CardHolderNameParams>(
    threadExecutor, postExecutionThread) {

    override fun buildUseCase(params: CardHolderNameParams?): Single<CardHolderName> {
        // Params are required, because a null value throws NullPointerException at the !! before
        // any request is built.
        return userApi.getCardHolderNameNecessity(
            params!!.bin,
            params.amount,
            params.currency
        )
    }
}
