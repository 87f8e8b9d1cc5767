/*
 * Sends a string map of transaction details through the chat-to-desk API and wraps the outcome in
 * Either.
 */
package kz.calsavo.app.domain.transaction

import kz.calsavo.app.api.ChatToDeskApi
import kz.calsavo.app.core.functional.Either
import kotlin.coroutines.cancellation.CancellationException

class SendTransactionDetailsToDeskUseCase(
    private val api: ChatToDeskApi
) {
    suspend operator fun invoke(map: Map<String, String>): Either<Throwable, Boolean> {
        // Catching Throwable turns any API failure into Left; only coroutine cancellation escapes.
        return try {
            // The API's Boolean is returned as Right, so Right(false) still means the call
            // completed.
            val result = api.sendTransactionDetailsToDesc(map)
            Either.Right(result)
        } catch (e: CancellationException) {
            // Rethrowing keeps coroutine cancellation working.
            throw e
        } catch (e: Throwable) {
            Either.Left(e)
        }
    }
}
