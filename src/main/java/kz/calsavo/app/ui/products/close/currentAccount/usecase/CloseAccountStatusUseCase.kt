/*
 * Polls a close-account order's status from AccountRepository every five seconds and emits each
 * result as a Status flow. Polling stops after Done or Error. A NetworkException or the
 * fifty-second deadline ends it with a single AnthillError or TimeOut emission.
 */
package kz.calsavo.app.ui.products.close.currentAccount.usecase

import android.os.SystemClock
import java.util.concurrent.TimeoutException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kz.calsavo.app.core.exception.NetworkException
import kz.calsavo.app.domain.repository.AccountRepository
import kz.calsavo.app.ui.products.close.currentAccount.data.CloseAccountOrderError
import kz.calsavo.app.ui.products.close.currentAccount.data.CloseAccountStatusEnum

class CloseAccountStatusUseCase(
    private val accountRepository: AccountRepository
) {

    sealed class Status {
        object InProgress : Status()
        data class Error(val error: CloseAccountOrderError?) : Status()
        data class AnthillError(
            val anthillMessage: String? = null,
            val anthillCode: String? = null
        ) : Status()
        object Done : Status()
        object TimeOut : Status()
    }

    /**
     * The flow is cold, so each collection starts its own polling and its own deadline clock.
     */
    suspend fun getOrderedAccountStatus(
        orderId: String
    ): Flow<Status> = flow {
        val start = SystemClock.elapsedRealtime()
        try {
            var response = accountRepository.getCloseAccountOrderStatus(orderId)

            val initialStatus = when (response.status) {
                CloseAccountStatusEnum.IN_PROGRESS, CloseAccountStatusEnum.NEW -> Status.InProgress
                CloseAccountStatusEnum.FAILED -> Status.Error(response.error)
                CloseAccountStatusEnum.DONE -> Status.Done
            }

            // For example, if the order stays in progress, states are emitted near 0, 5, …, 45
            // seconds, and then TimeOut follows; slow requests leave fewer emissions.
            var orderedStatus = initialStatus

            // Poll the order status until it is finished, failed or the timeout is reached
            while (true) {
                // The deadline is checked before emitting, so an Error first seen after fifty
                // seconds is reported as TimeOut.
                if (SystemClock.elapsedRealtime() - start >= TIMEOUT_DURATION &&
                    orderedStatus != Status.Done
                ) {
                    throw TimeoutException()
                }

                emit(orderedStatus)

                if (orderedStatus is Status.Done || orderedStatus is Status.Error) {
                    break
                }

                delay(STATUS_DELAY_TIME)

                // delay already throws on cancellation, which neither catch handles, so
                // cancellation propagates.
                if (!coroutineContext.isActive) {
                    break
                }

                response = accountRepository.getCloseAccountOrderStatus(orderId)
                orderedStatus = when (response.status) {
                    CloseAccountStatusEnum.IN_PROGRESS, CloseAccountStatusEnum.NEW -> Status.InProgress
                    CloseAccountStatusEnum.FAILED -> Status.Error(response.error)
                    CloseAccountStatusEnum.DONE -> Status.Done
                }
            }
        } catch (e: NetworkException) {
            emit(
                Status.AnthillError(
                    anthillMessage = e.anthillApiError?.message,
                    anthillCode = e.anthillApiError?.code
                )
            )
        } catch (e: TimeoutException) {
            emit(Status.TimeOut)
        }
    }

    companion object {
        /**
         * Both values are milliseconds, matching SystemClock.elapsedRealtime.
         */
        private const val STATUS_DELAY_TIME = 5000L
        private const val TIMEOUT_DURATION = 50000L
    }
}
