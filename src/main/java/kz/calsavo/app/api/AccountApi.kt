/*
 * Declares the suspend Retrofit endpoints for opening and closing current accounts. An open order
 * is posted, then confirmed, polled or hidden by its orderId. A close order is posted, polled and
 * confirmed the same way, and a close statement is posted on its own path. Each call suspends
 * until the response body is parsed and throws on a non-2xx status.
 */
package kz.calsavo.app.api

import kz.calsavo.app.ui.products.close.currentAccount.data.CloseAccountOrderRequest
import kz.calsavo.app.ui.products.close.currentAccount.data.CloseAccountOrderResponse
import kz.calsavo.app.ui.products.close.currentAccount.data.CloseAccountOrderStatusResponse
import kz.calsavo.app.ui.products.close.currentAccount.data.CloseAccountStatementRequest
import kz.calsavo.app.ui.products.close.currentAccount.data.CloseAccountStatementResponse
import kz.calsavo.app.ui.products.issue.currentAccount.OrderAccountResponse

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface AccountApi {

    /**
     * The body is a prebuilt RequestBody, so the caller sets its encoding and content type rather
     * than a converter.
     */
    @POST("user-orders/current-accounts")
    suspend fun orderAccount(
        @Body body: RequestBody
    ): OrderAccountResponse

    @PUT("user-orders/current-accounts/{orderId}/confirm")
    suspend fun confirmAccount(
        @Path("orderId") orderId: String
    ): OrderAccountResponse

    /**
     * Uses the accounts/close-orders path, not current-accounts, and returns a close-order
     * response.
     */
    @PUT("user-orders/accounts/close-orders/{orderId}/confirm")
    suspend fun confirmCloseAccount(
        @Path("orderId") orderId: String
    ): CloseAccountOrderResponse

    @PUT("user-orders/current-accounts/{orderId}/hide")
    suspend fun hideAccount(
        @Path("orderId") orderId: String
    ): OrderAccountResponse

    @GET("user-orders/current-accounts/{orderId}")
    suspend fun getOrderedAccountStatus(
        @Path("orderId") orderId: String
    ): OrderAccountResponse

    @POST("user-orders/accounts/close-orders")
    suspend fun closeAccountOrder(
        @Body closeAccountOrderRequest: CloseAccountOrderRequest
    ): CloseAccountOrderResponse

    @GET("user-orders/accounts/close-orders/{orderId}")
    suspend fun getCloseAccountOrderStatus(
        @Path("orderId") orderId: String
    ): CloseAccountOrderStatusResponse

    @POST("accounts/close-application")
    suspend fun closeAccountStatement(
        @Body closeAccountStatementRequest: CloseAccountStatementRequest
    ): CloseAccountStatementResponse

}
