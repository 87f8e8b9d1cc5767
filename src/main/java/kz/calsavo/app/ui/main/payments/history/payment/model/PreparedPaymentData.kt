/*
 * Groups what a payment needs: the paying product, the service, the amount with its currency, and
 * input values keyed by name. cardAccountIban defaults to null.
 */
package kz.calsavo.app.ui.main.payments.history.payment.model

import kz.calsavo.app.entity.payment.PaymentProductType

data class PreparedPaymentData(
    val productId: String,
    val cardAccountIban: String? = null,
    val productType: PaymentProductType,
    val serviceId: String,
    val amount: Double,
    val currency: String,
    val productDetailedType: String,
    val inputs: Map<String, String>,
)
