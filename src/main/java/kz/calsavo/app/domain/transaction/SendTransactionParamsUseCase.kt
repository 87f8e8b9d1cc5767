/*
 * Builds a TransactionParamsToDesk body from a transaction result, sends it to the desk API with
 * the transaction id, and turns any failure into Left.
 */
package kz.calsavo.app.domain.transaction

import kz.calsavo.app.api.ChatToDeskApi
import kz.calsavo.app.core.functional.Either
import kotlin.coroutines.cancellation.CancellationException
import kz.calsavo.app.entity.transactions.TransactionDetailsResult

class SendTransactionParamsUseCase(
    private val api: ChatToDeskApi
) {
    suspend operator fun invoke(params: TransactionDetailsResult): Either<Throwable, Unit> {
        return try {
            // Only dataSource, iban and accountType go into the body. The id is passed separately
            // as transactionId.
            val body = TransactionParamsToDesk(
                dataSource = params.dataSource,
                iban = params.iban,
                accountType = params.accountType,
            )
            api.sendTransactionParamsToDesk(
                transactionId = params.id,
                body = body
            )
            // Any value the API call returns is ignored, so success is just Unit.
            Either.Right(Unit)
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the Throwable catch below does not swallow it.
            throw e
        } catch (e: Throwable) {
            Either.Left(e)
        }
    }
}
