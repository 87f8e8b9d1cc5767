/*
 * Header property that carries its type tag and header text.
 */
package kz.calsavo.app.ui.main.payments.history.payment.model

data class PaymentDetailsHeaderProperty(
    override val transactionPropertyType: PaymentDetailsPropertyType,
    val value: String
) : PaymentDetailsProperties()
