/*
 * Fetches one payment template with its details by id and returns the repository's Either result
 * unchanged, with a Throwable on the left.
 */
package kz.calsavo.app.ui.main.payments.templates.usecase

import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.data.repository.PaymentsRepository
import kz.calsavo.app.entity.payment.PaymentTemplateWithDetailsV2DTO

/**
 * Get Payment Template with details
 */
class GetPaymentTemplateUseCase constructor(
    private val paymentsRepository: PaymentsRepository
) {
    suspend operator fun invoke(paymentId: String): Either<Throwable, PaymentTemplateWithDetailsV2DTO> {
        return paymentsRepository.getPaymentTemplate(paymentId)
    }
}
