/*
 * Polls an ordered account's status and streams it as a Flow until the order is issued, fails, or
 * a minute runs out. Each backend status maps onto the sealed Status below, and every poll is
 * emitted six seconds apart. A final state or the time limit triggers a product-list refresh
 * before the flow ends. A NetworkException ends the flow with an Error, and the time limit ends it
 * with TimeOut.
 */
package kz.calsavo.app.ui.products.issue.currentAccount.usecase

import android.os.SystemClock
import java.util.concurrent.TimeoutException
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.isActive
import kz.calsavo.app.core.exception.NetworkException
import kz.calsavo.app.domain.repository.AccountRepository
import kz.calsavo.app.domain.repository.ProductsRepository
import kz.calsavo.app.ui.products.issue.currentAccount.StatusEnum

private const val STATUS_DELAY_TIME = 6000L
/**
 * Measured from the first request. After ten 6 s delays at least 60000 ms have passed, so at most
 * ten non-issued statuses are emitted.
 */
private const val TIMEOUT_DURATION = 60000

class OrderedAccountStatusUseCase(
    private val accountRepository: AccountRepository,
    private val productsRepository: ProductsRepository
) {
    suspend fun getOrderedAccountStatus(orderId: String): Flow<Status> {
        return flow {
            // The flow is cold, so timing and the first request begin only when a collector
            // subscribes.
            val startTime = SystemClock.elapsedRealtime()
            try {
                var status: Status = accountRepository.getOrderedAccountStatus(orderId)
                    .let {
                        when (it.status) {
                            StatusEnum.IN_PROGRESS, StatusEnum.CREATED -> Status.InProgress
                            StatusEnum.FAILED_TO_OPEN, StatusEnum.FAILED_TO_REPLENISH -> Status.Error(it.errorMessageOpt, null)
                            StatusEnum.COMPLETED -> Status.Issued(it.createdProductId)
                        }
                    }
                while (true) {
                    // The check runs before emit, so a late Issued is still delivered while a late
                    // Error is replaced by TimeOut.
                    if ((SystemClock.elapsedRealtime() - startTime >= TIMEOUT_DURATION) &&
                        status !is Status.Issued
                    ) {
                        productsRepository.fetchProducts(false, false, true, false)
                        throw TimeoutException()
                    }
                    emit(status)
                    if (status is Status.Issued || status is Status.Error) {
                        // Refresh products once the order reaches a final state
                        productsRepository.fetchProducts(false, false, true, false)
                        break
                    }
                    delay(STATUS_DELAY_TIME)
                    if (!currentCoroutineContext().isActive) break
                    status = accountRepository.getOrderedAccountStatus(orderId)
                        .let {
                            when (it.status) {
                                StatusEnum.IN_PROGRESS, StatusEnum.CREATED -> Status.InProgress
                                StatusEnum.FAILED_TO_OPEN, StatusEnum.FAILED_TO_REPLENISH -> Status.Error(it.errorMessageOpt, null)
                                StatusEnum.COMPLETED -> Status.Issued(it.createdProductId)
                            }
                        }
                }
            } catch (networkException: NetworkException) {
                // A missing API error gives an Error with both fields null.
                emit(
                    Status.Error(
                        message = networkException.anthillApiError?.message,
                        anthillCode = networkException.anthillApiError?.code
                    )
                )
            } catch (timeoutException: TimeoutException) {
                emit(Status.TimeOut)
            }
        }
    }

    sealed class Status {
        object InProgress : Status()
        /**
         * anthillCode is only filled from a NetworkException; backend failure statuses carry null.
         */
        data class Error(val message: String?, val anthillCode: String?) : Status()
        data class Issued(val createdProductId: String?) : Status()
        object TimeOut : Status()
    }
}
