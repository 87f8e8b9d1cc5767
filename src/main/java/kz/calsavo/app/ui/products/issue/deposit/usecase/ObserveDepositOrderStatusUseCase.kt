/*
 * Polls a deposit order's status through DepositApi and exposes the results as a cold Flow of
 * Status values. Each pass maps the API status to a Status, emits it, and stops on Issued or
 * Error; otherwise it waits and asks again. A NetworkException or an elapsed-time overrun ends the
 * flow with one final Error or TimeOut emission.
 */
package kz.calsavo.app.ui.products.issue.deposit.usecase

import android.os.SystemClock
import java.util.concurrent.TimeoutException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.isActive
import kz.calsavo.app.api.DepositApi
import kz.calsavo.app.core.exception.NetworkException
import kz.calsavo.app.ui.products.issue.deposit.processing.StatusEnum

/**
 * Pause between polls in milliseconds, applied only after a non-final status has been emitted.
 */
private const val STATUS_DELAY_TIME = 6000L

/**
 * Elapsed-time limit in milliseconds, measured from the first request on the monotonic
 * elapsedRealtime clock.
 */
private const val TIMEOUT_DURATION = 60_000

class ObserveDepositOrderStatusUseCase(private val depositApi: DepositApi) {

    /**
     * Use case, which delays requesting order status.
     * Requests status every 6 seconds
     *
     * Emits error in case request failed
     * Emits timeout error in case api could not return status within 60 seconds
     * */
    suspend operator fun invoke(orderId: String): Flow<Status> = flow {
        try {
            val startTime = SystemClock.elapsedRealtime()
            while (true) {
                val response = depositApi.getOrderStatus(orderId)
                val status = when (response.status) {
                    StatusEnum.IN_PROGRESS, StatusEnum.CREATED -> Status.InProgress
                    StatusEnum.FAILED_TO_OPEN, StatusEnum.FAILED_TO_REPLENISH -> {
                        Status.Error(response.errorMessageOpt, null)
                    }
                    StatusEnum.COMPLETED -> Status.Issued
                }
                // The check runs after each response arrives, so an InProgress or Error response
                // received at 61 s is replaced by TimeOut rather than emitted, while Issued is
                // still emitted.
                if (SystemClock.elapsedRealtime() - startTime >= TIMEOUT_DURATION && status !is Status.Issued) throw TimeoutException()
                emit(status)
                if (status is Status.Issued || status is Status.Error) break
                delay(STATUS_DELAY_TIME)
                if (!coroutineContext.isActive) break
            }
        } catch (e: NetworkException) {
            // Error fields come from anthillApiError and are both null when it is absent.
            emit(Status.Error(e.anthillApiError?.message, e.anthillApiError?.code))
        } catch (e: TimeoutException) {
            emit(Status.TimeOut)
        }
    }

    sealed class Status {
        object InProgress : Status()
        data class Error(val message: String?, val anthillCode: String?) : Status()
        object Issued : Status()
        object TimeOut : Status()
    }
}
