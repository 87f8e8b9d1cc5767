/*
 * Suspending deposit contract: create a deposit from a prebuilt RequestBody, list deposits, and
 * confirm or hide an order by its id.
 */
package kz.calsavo.app.domain.repository

import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.entity.registry.DepositResponseDTO
import kz.calsavo.app.ui.products.issue.CreateOrderResponse
import kz.calsavo.app.ui.products.issue.deposit.processing.DepositStatusResponseDTO
import okhttp3.RequestBody

interface DepositRepository {
    /**
     * The body arrives already encoded, so nothing at this level checks its fields.
     */
    suspend fun createDeposit(requestData: RequestBody): Either<Throwable, CreateOrderResponse>
    suspend fun getDeposits(): Either<Throwable, DepositResponseDTO>
    suspend fun confirmDeposit(orderId: String): Either<Throwable, DepositStatusResponseDTO>
    suspend fun hideDeposit(orderId: String): Either<Throwable, DepositStatusResponseDTO>
}
