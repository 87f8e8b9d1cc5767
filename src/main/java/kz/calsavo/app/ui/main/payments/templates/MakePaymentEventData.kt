/*
 * Bundles a payment template with optional service details and service account balance. Both
 * default to null, so only the template is required.
 */
package kz.calsavo.app.ui.main.payments.templates

import kz.calsavo.app.entity.ServiceAccountBalance
import kz.calsavo.app.entity.payment.PaymentTemplateWithDetailsV2DTO
import kz.calsavo.app.entity.payment.ServiceWithDetails

data class MakePaymentEventData(
    val template: PaymentTemplateWithDetailsV2DTO,
    val serviceWithDetails: ServiceWithDetails? = null,
    val serviceAccountBalance: ServiceAccountBalance? = null
)
