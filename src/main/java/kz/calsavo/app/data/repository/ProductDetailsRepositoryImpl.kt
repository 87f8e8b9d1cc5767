/*
 * Forwards each product-details request to ProductsApi inside the inherited apiCall wrapper,
 * returning only the needed response field, or the whole Google provisioning response.
 */
package kz.calsavo.app.data.repository

import kz.calsavo.app.api.ProductsApi
import kz.calsavo.app.data.remote.BaseRepository
import kz.calsavo.app.data.remote.model.samsungpay.TokenizationSamsungRequest
import kz.calsavo.app.domain.repository.ProductDetailsRepository
import okhttp3.RequestBody

class ProductDetailsRepositoryImpl(
    private val productsApi: ProductsApi
) : BaseRepository(), ProductDetailsRepository {

    /**
     * Unwraps the pan field, so callers get only that value rather than the response object.
     */
    override suspend fun getCardPan(cardId: String) = apiCall {
        productsApi.getCardPan(cardId).pan
    }

    override suspend fun getCardCVV(cardId: String) = apiCall {
        productsApi.getCardCvv(cardId).cvv
    }

    /**
     * Passes the request body through unchanged and returns the API response whole.
     */
    override suspend fun getGoogleProvisionOPC(body: RequestBody, id: String) = apiCall {
        productsApi.getGoogleProvisionOPC(body, id)
    }

    override suspend fun getPayloadForSamsungPay(
        cardExternalId: String,
        clientDeviceId: String,
        clientWalletAccountId: String
    ) = apiCall {
        // Packs the three identifiers positionally into one request object.
        productsApi.getPayloadForSamsungPay(
            TokenizationSamsungRequest(
                cardExternalId,
                clientDeviceId,
                clientWalletAccountId
            )
        ).payload
    }

}
