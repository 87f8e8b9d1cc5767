/*
 * Saves the chosen exchange accounts. It serialises the given code and currency pairs into a JSON
 * body and sends that body through ExchangeApi, returning the API's Single unchanged.
 */
package kz.calsavo.app.ui.exchange.settings.usecases

import io.reactivex.Single

import kz.calsavo.app.api.ExchangeApi
import kz.calsavo.app.core.executor.PostExecutionThread
import kz.calsavo.app.core.executor.ThreadExecutor
import kz.calsavo.app.core.extension.toMediaTypeOrNull
import kz.calsavo.app.core.extension.toRequestBody
import kz.calsavo.app.core.interactor.SingleUseCase

import org.json.JSONArray
import org.json.JSONObject

class SetUserAccountsExchangeUseCase(
    threadExecutor: ThreadExecutor,
    postExecutionThread: PostExecutionThread,
    private val api: ExchangeApi
) : SingleUseCase<SetAccountsResult, List<AccountsParams>>(threadExecutor, postExecutionThread) {

    override fun buildUseCase(params: List<AccountsParams>?): Single<SetAccountsResult> {
        val root = JSONObject()
        val accountsJsonArray = JSONArray()
        // A null list skips the loop, so the request still goes out with an empty acc array. List
        // order is kept in the array.
        params?.forEach {
            val account = JSONObject()
            // The JSON keys are code and curr, not the property names. For example, code "A1" with
            // currency "USD" gives {"code":"A1","curr":"USD"}, and the whole body becomes
            // {"acc":[...]}.
            account.put("code", it.code)
            account.put("curr", it.currency)
            accountsJsonArray.put(account)
        }
        root.put("acc", accountsJsonArray)
        val data = root.toString()
        val requestBody = data.toRequestBody("application/json".toMediaTypeOrNull())
        return api.setUserAccountsExchange(requestBody)
    }
}
