/*
 * Creates, confirms, hides and lists deposits by forwarding each request to one DepositApi. Every
 * call runs inside the inherited apiCall, so each result comes back as an Either of Throwable or
 * the response DTO. The class keeps no state of its own.
 */
package kz.calsavo.app.data.repository

import kz.calsavo.app.api.DepositApi
import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.data.remote.BaseRepository
import kz.calsavo.app.domain.repository.DepositRepository
import kz.calsavo.app.entity.registry.DepositResponseDTO
import kz.calsavo.app.ui.products.issue.CreateOrderResponse
import kz.calsavo.app.ui.products.issue.deposit.processing.DepositStatusResponseDTO
import okhttp3.RequestBody

class DepositRepositoryImpl constructor(
    private val api: DepositApi,
) : BaseRepository(), DepositRepository {

    override suspend fun createDeposit(requestData: RequestBody): Either<Throwable, CreateOrderResponse> {
        return super.apiCall {
            // The request body is sent as the caller built it, and this layer adds no fields or
            // encoding.
            api.createDeposit(requestData)
        }
    }

    override suspend fun confirmDeposit(orderId: String): Either<Throwable, DepositStatusResponseDTO> {
        return super.apiCall {
            api.confirmDeposit(orderId)
        }
    }

    /**
     * Confirm and hide both take an order id and return DepositStatusResponseDTO. They differ only
     * in the endpoint called.
     */
    override suspend fun hideDeposit(orderId: String): Either<Throwable, DepositStatusResponseDTO> {
        return super.apiCall {
            api.hideDeposit(orderId)
        }
    }

    override suspend fun getDeposits(): Either<Throwable, DepositResponseDTO> {
        return super.apiCall {
            api.getDepositRegistry()
        }
    }
}
