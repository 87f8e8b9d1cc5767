/*
 * Builds a JSON request body from CreateOrderParams and returns the API's Single that creates the
 * order. The executors are passed to the SingleUseCase base.
 */
package kz.calsavo.app.ui.products.issue

import io.reactivex.Single

import kz.calsavo.app.api.UserApi
import kz.calsavo.app.core.executor.PostExecutionThread
import kz.calsavo.app.core.executor.ThreadExecutor
import kz.calsavo.app.core.extension.toMediaTypeOrNull
import kz.calsavo.app.core.extension.toRequestBody
import kz.calsavo.app.core.interactor.SingleUseCase

import org.json.JSONObject

class CreateOrderUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val api: UserApi) : SingleUseCase<CreateOrderResponse, CreateOrderParams>(threadExecutor, postExecutionThread) {

    public override fun buildUseCase(params: CreateOrderParams?): Single<CreateOrderResponse> {
        val jsonBody = JSONObject()
        // balance, terms and address are added only when set, so they are absent from the body
        // rather than sent as null.
        if (params?.balance != null) jsonBody.put("balance", params.balance)
        if (params?.terms != null) jsonBody.put("terms", params.terms)
        if (params?.address != null) jsonBody.put("address", params.address)
        // These keys are put without a check, but JSONObject.put with a null value removes the
        // key, so unset fields are still left out. A null params object gives "{}".
        jsonBody.put("currency", params?.currency)
        jsonBody.put("productName", params?.productName)
        jsonBody.put("accountType", params?.accountType)
        jsonBody.put("productId", params?.productId)
        jsonBody.put("status", params?.status)
        jsonBody.put("cardFlag", params?.cardFlag)

        val body = jsonBody.toString()
        return api.createOrderSingle(body.toRequestBody("application/json".toMediaTypeOrNull()))
    }
}
