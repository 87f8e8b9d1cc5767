/*
 * Holds one payment's details ready for display: detail items, data for repeating the payment,
 * flags for receipt download, template creation and repeating, plus status and service name.
 */
package kz.calsavo.app.ui.main.payments.history.payment.model

import kz.calsavo.app.entity.payment.PaymentStatus
import kz.calsavo.app.ui.main.payments.history.payment.details.adapter.PaymentDetailItem

data class PaymentDetailsResult(
    val id: String,
    val paymentDetails: List<PaymentDetailItem>,
    val dataToRepeatPayment: DataToRepeatPayment,
    val canDownloadReceipt: Boolean,
    val canCreateTemplate: Boolean,
    val isPossibleToRepeatPayment: Boolean,
    val status: PaymentStatus,
    val serviceName: String
)
