/*
 * Asks the payments API whether the daily payment count limit allows another payment for a service
 * category. The category id arrives as the use case parameter, is wrapped in a one-field JSON body
 * and is sent as application/json.
 */
package kz.calsavo.app.ui.main.payments.makePayment.service.category.usecase

import io.reactivex.Single

import kz.calsavo.app.api.PaymentsApi
import kz.calsavo.app.core.executor.PostExecutionThread
import kz.calsavo.app.core.executor.ThreadExecutor
import kz.calsavo.app.core.extension.toMediaTypeOrNull
import kz.calsavo.app.core.extension.toRequestBody
import kz.calsavo.app.core.interactor.SingleUseCase

import org.json.JSONObject

class CheckDailyPaymentCountLimitUseCase(
    threadExecutor: ThreadExecutor,
    postExecutionThread: PostExecutionThread,
    private val api: PaymentsApi,
) : SingleUseCase<CheckResult, String>(threadExecutor, postExecutionThread) {

    override fun buildUseCase(params: String?): Single<CheckResult> {
        val requestObject = JSONObject()
        // With org.json, putting a null value drops the key, so a null params sends an empty
        // object.
        requestObject.put("serviceCategoryId", params)
        val requestBody = requestObject.toString().toRequestBody("application/json".toMediaTypeOrNull())
        return api.checkDailyPaymentCountLimit(requestBody)
    }
}
