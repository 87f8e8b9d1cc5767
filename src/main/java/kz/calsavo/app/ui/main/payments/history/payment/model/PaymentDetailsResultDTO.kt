/*
 * Carries one payment's details as received, with a nullable dataToRepeatPayment and an extra
 * canMakePaymentFromTemplate flag next to the other permissions, status and service name.
 */
package kz.calsavo.app.ui.main.payments.history.payment.model

import kz.calsavo.app.entity.payment.PaymentStatusDTO

data class PaymentDetailsResultDTO(
    val id: String,
    val transactionProperties: List<PaymentDetailsProperties>,
    val dataToRepeatPayment: DataToRepeatPaymentDTO?,
    val canGetCheck: Boolean,
    val canCreateTemplate: Boolean,
    val canMakePaymentFromTemplate: Boolean,
    val isPossibleToRepeatPayment: Boolean,
    val status: PaymentStatusDTO,
    val serviceName: String
)
