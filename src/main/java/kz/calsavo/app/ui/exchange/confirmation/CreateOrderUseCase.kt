/*
 * Turns order parameters into a JSON request body and posts it through the exchange API's
 * createOrder call. The resulting Single is handed to the SingleUseCase base along with the two
 * executors.
 */
package kz.calsavo.app.ui.exchange.confirmation

import io.reactivex.Single

import kz.calsavo.app.api.ExchangeApi
import kz.calsavo.app.core.executor.PostExecutionThread
import kz.calsavo.app.core.executor.ThreadExecutor
import kz.calsavo.app.core.extension.toMediaTypeOrNull
import kz.calsavo.app.core.extension.toRequestBody
import kz.calsavo.app.core.interactor.SingleUseCase

import org.json.JSONObject

class CreateOrderUseCase(
    threadExecutor: ThreadExecutor,
    postExecutionThread: PostExecutionThread,
    private val api: ExchangeApi
) : SingleUseCase<CreateOrderResult, CreateExchangeOrderParams>(threadExecutor, postExecutionThread) {

    override fun buildUseCase(params: CreateExchangeOrderParams?): Single<CreateOrderResult> {
        val jsonParams = JSONObject().apply {
            // With null params every value is null, and org.json's put drops a key whose value is
            // null, so an empty object is sent.
            put("instrId", params?.instrumentId)
            // The operation type is sent as its enum constant name.
            put("orderType", params?.orderType?.name)
            put("rate", params?.rate)
            put("amount", params?.amount)
        }
        val body = jsonParams.toString()
        return api.createOrder(body.toRequestBody("application/json".toMediaTypeOrNull()))
    }
}
