/*
 * Describes what a repeat action starts from: either a service with its type, or a saved template.
 * Both can also carry service details and an account balance.
 */
package kz.calsavo.app.ui.main.payments.history.payment.details

import kz.calsavo.app.entity.Service
import kz.calsavo.app.entity.ServiceAccountBalance
import kz.calsavo.app.entity.ServiceType
import kz.calsavo.app.entity.payment.PaymentTemplateWithDetailsV2DTO
import kz.calsavo.app.entity.payment.ServiceWithDetails

sealed class RepeatData {
    /**
     * Only service and serviceType are required; the others default to null.
     */
    data class Payment(
        val service: Service,
        val serviceType: ServiceType,
        val serviceWithDetails: ServiceWithDetails? = null,
        val serviceAccountBalance: ServiceAccountBalance? = null,
        val productId: String? = null,
    ) : RepeatData()

    /**
     * Only the template is required.
     */
    data class Template(
        val template: PaymentTemplateWithDetailsV2DTO,
        val serviceWithDetails: ServiceWithDetails? = null,
        val serviceAccountBalance: ServiceAccountBalance? = null,
    ) : RepeatData()
}
