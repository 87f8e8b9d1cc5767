/*
 * Builds an RxJava Single that sends a card activation operation through the products API; the
 * base use case receives the thread executor and post-execution thread.
 */
package kz.calsavo.app.domain.products

import io.reactivex.Single
import kz.calsavo.app.api.ProductsApi
import kz.calsavo.app.core.executor.PostExecutionThread
import kz.calsavo.app.core.executor.ThreadExecutor
import kz.calsavo.app.core.interactor.SingleUseCase
import kz.calsavo.app.entity.CardOperationType
import okhttp3.ResponseBody

class ActivateCardUseCase(
    threadExecutor: ThreadExecutor,
    postExecutionThread: PostExecutionThread,
    private val api: ProductsApi
) : SingleUseCase<ResponseBody, String>(threadExecutor, postExecutionThread) {

    override fun buildUseCase(params: String?): Single<ResponseBody> {
        // The enum constant name is lowercased for the request, so ACTIVATE becomes "activate".
        val operation = CardOperationType.ACTIVATE.name.toLowerCase()
        // params is the card id and must not be null, since !! throws before any request is built.
        return api.cardOperationSingle(cardId = params!!, operationType = operation)
    }
}
