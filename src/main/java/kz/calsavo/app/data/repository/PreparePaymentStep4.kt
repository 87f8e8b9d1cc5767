/*
 * Step four of payment preparation forwards its request model to the same prepare-payment API call
 * as step two.
 */
package kz.calsavo.app.data.repository

import kz.calsavo.app.ui.main.payments.makePayment.service.pay.model.PreparePaymentRequestDTO
import kz.calsavo.app.ui.main.payments.makePayment.service.pay.model.PreparePaymentResultDTO

internal suspend fun PaymentsRepository.preparePaymentStep4(
    model: PreparePaymentRequestDTO
): PreparePaymentResultDTO {
    return paymentsApi.preparePayment(model)
}
