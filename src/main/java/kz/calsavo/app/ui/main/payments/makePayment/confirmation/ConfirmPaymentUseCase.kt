/*
 * Forwards a confirmation request for a payment id and method to the repository and returns its
 * Either unchanged, holding an error or a ConfirmPaymentResult.
 */
package kz.calsavo.app.ui.main.payments.makePayment.confirmation

import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.data.repository.PaymentsRepository
import kz.calsavo.app.ui.main.payments.makePayment.confirmation.model.ConfirmPaymentResult

class ConfirmPaymentUseCase(private val paymentsRepository: PaymentsRepository) {
    suspend operator fun invoke(
            paymentId: String, method: String
    ): Either<Throwable, ConfirmPaymentResult> =
            paymentsRepository.confirmPayment(paymentId, method)
}
