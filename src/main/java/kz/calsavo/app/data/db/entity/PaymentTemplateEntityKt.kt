/*
 * Maps a stored payment template to the domain PaymentTemplateWithDetailsV2DTO and back, passing
 * all eight fields across by name. Because of this, both types must keep matching fields.
 */
@file:JvmName("PaymentTemplateEntityKt")

package kz.calsavo.app.data.db.entity

import kz.calsavo.app.entity.payment.PaymentTemplateWithDetailsV2DTO

fun PaymentTemplateEntity.toDomain() = PaymentTemplateWithDetailsV2DTO(
    id = id,
    name = name,
    source = source,
    amount = amount,
    currency = currency,
    account = account,
    inputs = inputs,
    serviceWithDetails = serviceWithDetails,
)

fun PaymentTemplateWithDetailsV2DTO.toRoom() = PaymentTemplateEntity(
    id = id,
    name = name,
    source = source,
    amount = amount,
    currency = currency,
    account = account,
    inputs = inputs,
    serviceWithDetails = serviceWithDetails,
)
