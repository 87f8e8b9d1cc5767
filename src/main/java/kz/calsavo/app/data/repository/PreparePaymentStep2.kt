/*
 * Forwards the step-two prepare-payment request model to the payments API and returns the API's
 * result unchanged.
 */
package kz.calsavo.app.data.repository

import kz.calsavo.app.ui.main.payments.makePayment.service.pay.model.PreparePaymentRequestDTO
import kz.calsavo.app.ui.main.payments.makePayment.service.pay.model.PreparePaymentResultDTO

internal suspend fun PaymentsRepository.preparePaymentStep2(
    model: PreparePaymentRequestDTO
): PreparePaymentResultDTO {
    return paymentsApi.preparePayment(model)
}
