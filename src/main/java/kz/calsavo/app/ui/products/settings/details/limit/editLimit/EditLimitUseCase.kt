/*
 * Sends a new card limit to the products API as a Completable that runs on the given thread
 * executors. The card external id and limit id go into the request path. The amount, owner type
 * and child flag are written as the JSON keys amount, limitOwnerType and isChild, sent with an
 * application/json media type.
 */
package kz.calsavo.app.ui.products.settings.details.limit.editLimit

import io.reactivex.Completable
import kz.calsavo.app.api.ProductsApi
import kz.calsavo.app.core.executor.PostExecutionThread
import kz.calsavo.app.core.executor.ThreadExecutor
import kz.calsavo.app.core.extension.toMediaTypeOrNull
import kz.calsavo.app.core.extension.toRequestBody
import kz.calsavo.app.core.interactor.CompletableUseCase
import org.json.JSONObject

class EditLimitUseCase(
    threadExecutor: ThreadExecutor,
    postExecutionThread: PostExecutionThread,
    val api: ProductsApi
) : CompletableUseCase<EditLimitParams>(
    threadExecutor,
    postExecutionThread
) {
    /**
     * params must not be null; the use case has no default request to fall back to.
     */
    override fun buildUseCase(params: EditLimitParams?): Completable {
        val json = JSONObject()
            .put("amount", params!!.amount)
            .put("limitOwnerType", params.limitOwnerType)
            .put("isChild", params.isChildCard)
            .toString()
        val jsonBody = json.toRequestBody("application/json".toMediaTypeOrNull())
        return api.setCardLimit(params.cardExternalId, params.limitId, jsonBody)
    }
}
