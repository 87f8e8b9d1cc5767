/*
 * Implements AccountRepository by forwarding each operation to AccountApi: ordering, hiding and
 * confirming accounts, fetching closing statements and placing and confirming closing orders. Most
 * methods run inside the inherited apiCall and return an Either of Throwable or the response. The
 * two status lookups call the API directly, so any exception they raise reaches the caller. Both
 * closing requests translate CloseAccountType into AccountType through a private mapper before
 * building the request object.
 */
package kz.calsavo.app.data.repository

import android.content.Context
import kz.calsavo.app.api.AccountApi
import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.core.utils.FileUtils
import kz.calsavo.app.data.remote.BaseRepository
import kz.calsavo.app.domain.model.CloseAccountType
import kz.calsavo.app.domain.repository.AccountRepository
import kz.calsavo.app.entity.AccountType
import kz.calsavo.app.ui.products.close.currentAccount.data.CloseAccountOrderRequest
import kz.calsavo.app.ui.products.close.currentAccount.data.CloseAccountOrderResponse
import kz.calsavo.app.ui.products.close.currentAccount.data.CloseAccountOrderStatusResponse
import kz.calsavo.app.ui.products.close.currentAccount.data.CloseAccountStatementRequest
import kz.calsavo.app.ui.products.issue.currentAccount.OrderAccountResponse
import okhttp3.RequestBody

class AccountRepositoryImpl(
    private val api: AccountApi,
) : BaseRepository(), AccountRepository {

    /**
     * The prepared request body is passed through as is; the caller must build it.
     */
    override suspend fun orderCurrentAccount(requestBody: RequestBody): Either<Throwable, OrderAccountResponse> {
        return apiCall { api.orderAccount(requestBody) }
    }

    override suspend fun getOrderedAccountStatus(orderId: String): OrderAccountResponse {
        return api.getOrderedAccountStatus(orderId)
    }

    override suspend fun hideAccount(orderId: String): Either<Throwable, OrderAccountResponse> {
        return apiCall { api.hideAccount(orderId) }
    }

    override suspend fun confirmAccount(orderId: String): Either<Throwable, OrderAccountResponse> {
        return apiCall { api.confirmAccount(orderId) }
    }

    override suspend fun closeAccountStatement(
        context: Context,
        closeAccountType: CloseAccountType,
        accountNumber: String,
        currency: String,
    ): Either<Throwable, String> {
        return apiCall {
            val request = CloseAccountStatementRequest(
                closeAccountType.toAccountType(),
                accountNumber,
                currency
            )
            // The labeled return makes the extracted statement the apiCall block's result. When
            // extractStatement yields null, an empty string comes back as a success rather than as
            // a failure, so callers must check for it.
            api.closeAccountStatement(request).run {
                return@apiCall FileUtils.extractStatement(context, pdf) ?: ""
            }
        }
    }

    override suspend fun closeAccountOrder(
        closeAccountType: CloseAccountType,
        iban: String,
    ): Either<Throwable, CloseAccountOrderResponse> {
        return apiCall {
            // The IBAN goes into the request unchanged; no format check happens here.
            val request = CloseAccountOrderRequest(
                closeAccountType.toAccountType(),
                iban
            )

            api.closeAccountOrder(request)
        }
    }

    override suspend fun confirmCloseAccount(orderId: String): Either<Throwable, CloseAccountOrderResponse> {
        return apiCall { api.confirmCloseAccount(orderId) }
    }

    override suspend fun getCloseAccountOrderStatus(orderId: String): CloseAccountOrderStatusResponse {
        return api.getCloseAccountOrderStatus(orderId)
    }

    /**
     * The when has no else branch, so it compiles only while it covers every CloseAccountType
     * value; adding a new value breaks the build here until it is mapped.
     */
    private fun CloseAccountType.toAccountType(): AccountType {
        return when (this) {
            CloseAccountType.CURRENT -> AccountType.CURRENT
            CloseAccountType.DEPO -> AccountType.DEPO
        }
    }
}
