/*
 * Carries a payment invoice together with service details as one event value.
 */
package kz.calsavo.app.ui.main.payments.templates

import kz.calsavo.app.entity.payment.PaymentInvoiceWithDetailsDTO
import kz.calsavo.app.entity.payment.ServiceWithDetails

data class InvoiceServiceEventData(
    val invoice: PaymentInvoiceWithDetailsDTO,
    val serviceWithDetails: ServiceWithDetails
)
