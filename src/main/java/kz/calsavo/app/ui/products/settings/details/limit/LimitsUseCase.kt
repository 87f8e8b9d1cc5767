/*
 * Fetches a card's limits from the products API as a Single. Scheduling comes from SingleUseCase,
 * which receives the thread executor and the post-execution thread. Params carries the card id and
 * the child card flag.
 */
package kz.calsavo.app.ui.products.settings.details.limit

import io.reactivex.Single
import kz.calsavo.app.api.ProductsApi
import kz.calsavo.app.core.executor.PostExecutionThread
import kz.calsavo.app.core.executor.ThreadExecutor
import kz.calsavo.app.core.interactor.SingleUseCase
import kz.calsavo.app.entity.limits.Limit

class LimitsUseCase(
    threadExecutor: ThreadExecutor,
    postExecutionThread: PostExecutionThread,
    val api: ProductsApi
) : SingleUseCase<List<Limit>, LimitsUseCase.Params>(threadExecutor, postExecutionThread) {

    data class Params(
        val cardExternalId: String,
        val isChildCard : Boolean
    )

    /**
     * Null params still make the call, with an empty card id and isChildCard false.
     */
    override fun buildUseCase(params: Params?): Single<List<Limit>> {
        return api.getCardLimits(
            cardExternalId = params?.cardExternalId.orEmpty(),
            isChildCard = params?.isChildCard ?: false
        )
    }
}
