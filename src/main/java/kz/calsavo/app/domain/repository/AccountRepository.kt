/*
 * Declares the suspending contract for opening, confirming, hiding and closing current accounts,
 * and for fetching closing statements. Most calls return Either with a Throwable on the left. The
 * two status lookups return bare response objects, so any failure there can only be thrown or
 * carried inside the response.
 */
package kz.calsavo.app.domain.repository

import android.content.Context
import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.domain.model.CloseAccountType
import kz.calsavo.app.ui.products.close.currentAccount.data.CloseAccountOrderResponse
import kz.calsavo.app.ui.products.close.currentAccount.data.CloseAccountOrderStatusResponse
import kz.calsavo.app.ui.products.issue.currentAccount.OrderAccountResponse
import okhttp3.RequestBody

interface AccountRepository {
    suspend fun orderCurrentAccount(requestBody: RequestBody): Either<Throwable, OrderAccountResponse>
    suspend fun getOrderedAccountStatus(orderId: String): OrderAccountResponse
    suspend fun confirmAccount(orderId: String): Either<Throwable, OrderAccountResponse>
    suspend fun hideAccount(orderId: String): Either<Throwable, OrderAccountResponse>
    /**
     * Closing is keyed by type and IBAN. The later status and confirmation calls take an order id
     * instead.
     */
    suspend fun closeAccountOrder(
        closeAccountType: CloseAccountType,
        iban: String
    ): Either<Throwable, CloseAccountOrderResponse>
    suspend fun getCloseAccountOrderStatus(
        orderId: String
    ): CloseAccountOrderStatusResponse
    suspend fun confirmCloseAccount(
        orderId: String
    ): Either<Throwable, CloseAccountOrderResponse>
    suspend fun closeAccountStatement(
        context: Context,
        closeAccountType: CloseAccountType,
        accountNumber: String,
        currency: String
    ): Either<Throwable, String>
}
