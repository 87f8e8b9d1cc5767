/*
 * Turns the order inputs into a JSON body and passes it to AccountRepository, which returns an
 * Either with a Throwable on failure. Confirming and hiding an order go straight to the repository
 * by order id.
 */
package kz.calsavo.app.ui.products.issue.currentAccount.usecase

import kz.calsavo.app.core.extension.getCardAccountIban
import kz.calsavo.app.core.extension.getDetailedType
import kz.calsavo.app.core.extension.toMediaTypeOrNull
import kz.calsavo.app.core.extension.toRequestBody
import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.domain.repository.AccountRepository
import kz.calsavo.app.ui.products.issue.currentAccount.OrderAccountResponse
import org.json.JSONObject

class CreateCurrentAccountUseCase constructor(
    private val accountRepository: AccountRepository
) {
    /**
     * A null params, or any null field, leaves that key out, because JSONObject.put drops a key
     * whose value is null.
     */
    suspend fun orderCurrentAccount(params: CreateCurrentAccountParams?): Either<Throwable, OrderAccountResponse> {
        val jsonObj = JSONObject()
            .put("withReplenishment", params?.withReplenishment)
            .put("productId", params?.productId)
            .put("cityId", params?.cityId)
        // Source product details are only sent when the account is replenished on creation
        if (params?.withReplenishment == true) {
            // The source fields are added to the same object, so they appear alongside the three
            // base fields.
            jsonObj
                .put("sourceProductId", params.source?.productId)
                .put("sourceCardAccountIban", params.source?.getCardAccountIban())
                .put("sourceProductType", params.source?.productType)
                .put("sourceProductDetailedType", params.source?.getDetailedType())
        }
        // The JSON text is sent as an application/json request body, and the repository's Either
        // is returned unchanged.
        return accountRepository.orderCurrentAccount(
            jsonObj.toString().toRequestBody("application/json".toMediaTypeOrNull())
        )
    }

    /**
     * Passes orderId to the repository unchanged.
     */
    suspend fun confirmOrderedAccount(orderId: String): Either<Throwable, OrderAccountResponse> {
        return accountRepository.confirmAccount(orderId)
    }

    suspend fun hideAccount(orderId: String): Either<Throwable, OrderAccountResponse> {
        return accountRepository.hideAccount(orderId)
    }
}
