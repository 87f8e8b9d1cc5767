/*
 * Polls the card status of one order as a cold Flow, emitting a Status after each poll until the
 * card is issued, an error comes back, the time limit passes or the collector is cancelled. Each
 * poll maps the server's order status to a Status, then waits ten seconds before the next one. A
 * NetworkException becomes a final Error emission, while TimeoutException and checkNotNull
 * failures reach the collector.
 */
package kz.calsavo.app.ui.products.issue.card.usecase

import android.os.SystemClock

import java.util.concurrent.TimeoutException

import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.isActive

import kz.calsavo.app.api.ProductsApi
import kz.calsavo.app.core.exception.NetworkException
import kz.calsavo.app.data.remote.model.product.card.StatusEnum

/**
 * Milliseconds between polls, so about 18 polls fit in the time limit.
 */
private const val STATUS_DELAY_TIME = 10_000L

/**
 * Milliseconds, compared against the time elapsed since the first poll.
 */
private const val TIMEOUT_DURATION = 180_000

internal class ObserveIssueCardStatusUseCase(private val productsApi: ProductsApi) {
    sealed class Status {
        object InProgress : Status()
        /**
         * Both fields are null when the server reports ERROR and are filled only from a
         * NetworkException.
         */
        data class Error(val message: String?, val anthillCode: String?) : Status()
        data class Issued(val cardExternalId: String, val cardIban: String) : Status()
    }

    suspend operator fun invoke(
        orderId: String
    ): Flow<Status> = flow {

        try {
            val startTime = SystemClock.elapsedRealtime()

            do {
                val response = productsApi.getCardStatus(orderId)

                val newStatus = when (response.orderStatus) {
                    StatusEnum.SUBMITTED -> Status.InProgress
                    StatusEnum.ERROR -> Status.Error(null, null)
                    // DONE must carry both the card id and the IBAN, or checkNotNull throws
                    // IllegalStateException, which is not caught here.
                    StatusEnum.DONE -> Status.Issued(
                        checkNotNull(response.cardExternalId),
                        checkNotNull(response.iban)
                    )
                }

                // The limit is checked after each poll and an Issued result is still emitted when
                // late: at 185 s a DONE response emits Issued, while SUBMITTED or ERROR throws
                // TimeoutException.
                if (SystemClock.elapsedRealtime() - startTime >= TIMEOUT_DURATION && newStatus !is Status.Issued) {
                    throw TimeoutException()
                }

                emit(newStatus)

                if (newStatus is Status.Issued || newStatus is Status.Error) {
                    return@flow
                }

                delay(STATUS_DELAY_TIME)

                if (!currentCoroutineContext().isActive) {
                    return@flow
                }
            } while (true)
        } catch (exception: NetworkException) {
            // Only network failures become an Error status; other exceptions end the flow with
            // that exception.
            emit(Status.Error(exception.anthillApiError?.message, exception.anthillApiError?.code))
        }
    }
}
