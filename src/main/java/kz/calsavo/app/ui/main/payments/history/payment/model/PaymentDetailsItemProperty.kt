/*
 * A title and value row property with an optional logo and color; equality compares all five
 * fields.
 */
package kz.calsavo.app.ui.main.payments.history.payment.model

data class PaymentDetailsItemProperty(
    override val transactionPropertyType: PaymentDetailsPropertyType,
    val title: String,
    val value: String,
    val logo: String?,
    val color: String?
) : PaymentDetailsProperties()
