/*
 * Accepts an agreement by its id. The id is wrapped in a JSON object, turned into a request body
 * and posted through the API, and the reply comes back as SetAgreement.
 */
package kz.calsavo.app.ui.exchange.agreement.usecases

import io.reactivex.Single
import kz.calsavo.app.api.ExchangeApi
import kz.calsavo.app.core.executor.PostExecutionThread
import kz.calsavo.app.core.executor.ThreadExecutor
import kz.calsavo.app.core.extension.toMediaTypeOrNull
import kz.calsavo.app.core.extension.toRequestBody
import kz.calsavo.app.core.interactor.SingleUseCase
import org.json.JSONObject

/**
 * Принять соглашение
 */
class SetAgreementUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val api: ExchangeApi
) : SingleUseCase<SetAgreement, Int>(threadExecutor, postExecutionThread) {

    override fun buildUseCase(params: Int?): Single<SetAgreement> {

        val jsonObject = JSONObject().apply {
            // params must not be null, or !! throws NullPointerException before any request is
            // built. The key is the same agrId name that AgreementResult reads, so an agreementId
            // can be passed straight back.
            put("agrId", params!!)
        }

        // For example, id 7 is sent as {"agrId":7} with the application/json media type.
        val requestBody = jsonObject.toString()
                .toRequestBody("application/json".toMediaTypeOrNull())

        return api.setAgreement(requestBody)
    }
}
