/*
 * Groups the four values the fragment passes through parametersOf to build its view model: source
 * product, prepare result, service and service type.
 */
package kz.calsavo.app.ui.main.payments.makePayment.confirmation

import kz.calsavo.app.entity.Service
import kz.calsavo.app.entity.ServiceType
import kz.calsavo.app.entity.payment.PaymentProduct
import kz.calsavo.app.ui.main.payments.makePayment.service.pay.model.PreparePaymentResult

data class ConfirmPaymentViewModelData(
    val product: PaymentProduct,
    val prepareResult: PreparePaymentResult,
    val service: Service,
    val serviceType: ServiceType
)
