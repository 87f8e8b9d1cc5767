/*
 * Mirrors PreparedPaymentData field for field, except that productType is held as
 * PaymentProductTypeDTO. cardAccountIban likewise defaults to null.
 */
package kz.calsavo.app.ui.main.payments.history.payment.model

import kz.calsavo.app.entity.payment.PaymentProductTypeDTO

data class PreparedPaymentDataDTO(
    val productId: String,
    val cardAccountIban: String? = null,
    val productType: PaymentProductTypeDTO,
    val serviceId: String,
    val amount: Double,
    val currency: String,
    val productDetailedType: String,
    val inputs: Map<String, String>,
)
