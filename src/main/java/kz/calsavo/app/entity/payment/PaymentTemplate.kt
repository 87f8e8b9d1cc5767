/*
 * Builds edit requests from a detailed payment template DTO: a full one that flattens its source
 * into plain fields, and one carrying only the id and name.
 */
package kz.calsavo.app.entity.payment

fun PaymentTemplateWithDetailsV2DTO.toEditPaymentTemplateRequestDTO() =
    EditPaymentTemplateRequestDTO(
        id, name, source.productId, source.getIbanValue(),
        source.productType.name, source.getDetailedType(), amount, currency, isSubscribedToInvoices
    )

fun PaymentTemplateWithDetailsV2DTO.toEditPaymentTemplateNameRequestDTO() =
    EditPaymentTemplateRequestDTO(id, name)
