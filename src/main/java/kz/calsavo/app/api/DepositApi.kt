/*
 * Declares Retrofit suspend calls for deposit products: fetching the deposit registry, creating a
 * deposit order, and reading, confirming or hiding an existing order addressed by its orderId path
 * segment.
 */
package kz.calsavo.app.api

import kz.calsavo.app.entity.registry.DepositResponseDTO
import kz.calsavo.app.ui.products.issue.CreateOrderResponse
import kz.calsavo.app.ui.products.issue.deposit.processing.DepositStatusResponseDTO
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface DepositApi {
    @GET("registry/products/deposits")
    suspend fun getDepositRegistry(): DepositResponseDTO

    /**
     * Takes a prebuilt okhttp RequestBody, so the caller supplies both the content and its media
     * type.
     */
    @POST("user-orders/deposits")
    suspend fun createDeposit(@Body body: RequestBody): CreateOrderResponse

    @GET("user-orders/deposits/{orderId}")
    suspend fun getOrderStatus(@Path("orderId") orderId: String): DepositStatusResponseDTO

    @PUT("user-orders/deposits/{orderId}/confirm")
    suspend fun confirmDeposit(@Path("orderId") orderId: String): DepositStatusResponseDTO

    @PUT("user-orders/deposits/{orderId}/hide")
    suspend fun hideDeposit(@Path("orderId") orderId: String): DepositStatusResponseDTO
}
