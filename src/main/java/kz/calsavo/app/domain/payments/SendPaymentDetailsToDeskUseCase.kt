package kz.calsavo.app.domain.payments

import kz.calsavo.app.api.ChatToDeskApi
import kz.calsavo.app.core.functional.Either
import kotlin.coroutines.cancellation.CancellationException

class SendPaymentDetailsToDeskUseCase(private val api: ChatToDeskApi) {

    suspend operator fun invoke(paymentId: String): Either<Throwable, Unit> {
        // Any throwable from the API call, except coroutine cancellation, is returned as
        // Either.Left.
        return try {
            api.sendPaymentParamsToDesk(paymentId)
            Either.Right(Unit)
        } catch (e: CancellationException) {
            throw e
        } catch (t: Throwable) {
            Either.Left(t)
        }
    }
}
