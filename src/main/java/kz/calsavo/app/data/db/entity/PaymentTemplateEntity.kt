/*
 * Holds a payment template's fields for storage, including its inputs and service details; account
 * is the only field with a default, which is null.
 */
package kz.calsavo.app.data.db.entity

import kz.calsavo.app.entity.Currency
import kz.calsavo.app.entity.payment.PaymentInputValueDTO
import kz.calsavo.app.entity.payment.PaymentTemplateSource
import kz.calsavo.app.entity.payment.ServiceWithDetailsDTO

class PaymentTemplateEntity(
    val id: String,
    val name: String,
    val source: PaymentTemplateSource,
    val amount: Double,
    val currency: Currency,
    val account: String? = null,
    val inputs: List<PaymentInputValueDTO>,
    val serviceWithDetails: ServiceWithDetailsDTO,
)
