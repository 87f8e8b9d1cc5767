/*
 * Saves an edited payment template through the repository and reduces the reply to success or
 * failure.
 */
package kz.calsavo.app.ui.main.payments.makePayment.confirmation

import kotlinx.coroutines.withContext
import kz.calsavo.app.core.executor.CoroutineContextProvider
import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.data.repository.PaymentsRepository
import kz.calsavo.app.entity.payment.PaymentTemplateWithDetailsV2DTO

class EditPaymentTemplateUseCase(
    private val paymentsRepository: PaymentsRepository,
    private val coroutineContextProvider: CoroutineContextProvider
) {
    suspend operator fun invoke(template: PaymentTemplateWithDetailsV2DTO): Either<Throwable, Unit> {
        // withContext moves the repository call to the io context of CoroutineContextProvider; the
        // caller suspends until it ends, a Left keeps its error and a Right is swapped for Unit.
        return withContext(coroutineContextProvider.io) {
            // The response body is not needed, only success or failure
            when (val result = paymentsRepository.editPaymentTemplate(template)) {
                is Either.Left -> Either.Left(result.a)
                is Either.Right -> result.right(Unit)
            }
        }
    }
}
