package kz.calsavo.app.domain.transaction

import kz.calsavo.app.api.ChatToDeskApi
import kz.calsavo.app.core.functional.Either

class SendTransactionDetailsToDeskUseCase(
    private val api: ChatToDeskApi
) {
    suspend operator fun invoke(map: Map<String, String>): Either<Throwable, Boolean> {
        // Catching Throwable turns any API failure into Left, so no exception escapes to callers.
        return try {
            val result = api.sendTransactionDetailsToDesc(map)
            Either.Right(result)
        } catch (e: Throwable) {
            Either.Left(e)
        }
    }
}
