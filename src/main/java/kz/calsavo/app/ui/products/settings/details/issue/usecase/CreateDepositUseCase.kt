/*
 * Turns CreateDepositParams into a JSON deposit request and sends it through
 * ProductsApi.createAccount with the type "DEPO". The raw response body comes back as a Single.
 * Threading comes from the SingleUseCase base through the executor and post-execution thread
 * passed in.
 */
package kz.calsavo.app.ui.products.settings.details.issue.usecase

import io.reactivex.Single
import kz.calsavo.app.api.ProductsApi
import kz.calsavo.app.core.executor.PostExecutionThread
import kz.calsavo.app.core.executor.ThreadExecutor
import kz.calsavo.app.core.extension.getCardAccountIban
import kz.calsavo.app.core.extension.getDetailedType
import kz.calsavo.app.core.extension.getIban
import kz.calsavo.app.core.extension.isCard
import kz.calsavo.app.core.extension.toMediaTypeOrNull
import kz.calsavo.app.core.extension.toRequestBody
import kz.calsavo.app.core.interactor.SingleUseCase
import okhttp3.ResponseBody
import org.json.JSONObject

class CreateDepositUseCase(
    threadExecutor: ThreadExecutor,
    postExecutionThread: PostExecutionThread,
    private val api: ProductsApi
) : SingleUseCase<ResponseBody, CreateDepositParams>(threadExecutor, postExecutionThread) {

    override fun buildUseCase(params: CreateDepositParams?): Single<ResponseBody> {
        // params must not be null, because the !! throws a NullPointerException before any request
        // is built. A null cityId makes JSONObject.put drop the key instead of sending a null
        // value.
        val depositJson = JSONObject().put("durationInMonths", params!!.durationInMonths)
            .put("productCode", params.productCode)
            .put("productId", params.productId)
            .put("isInterestCapitalized", params.isInterestCapitalized)
            .put("amount", JSONObject()
                .put("amount", params.amount.amount)
                .put("currency", params.amount.currency))
            .put("orderId", params.orderId)
            .put("sourceAccountIban", params.sourceAccount.getIban())
            .put("sourceProductId", params.sourceAccount.productId)
            .put("sourceProductType", params.sourceAccount.productType.name)
            .put("sourceProductDetailedType", params.sourceAccount.getDetailedType())
            .put("cityId", params.cityId  )

        // Card sources also send the card's account IBAN under a separate key.
        if (params.sourceAccount.isCard()) {
            depositJson.put("sourceCardAccountIban", params.sourceAccount.getCardAccountIban())
        }

        // The payout field carries that product's IBAN and is left out entirely when no payout
        // product was chosen.
        if (params.interestPaymentAccountIban != null) {
            depositJson.put("interestPaymentAccountIban", params.interestPaymentAccountIban.getIban())
        }

        val body = depositJson.toString().toRequestBody("application/json".toMediaTypeOrNull())

        return api.createAccount(body, "DEPO")
    }
}
