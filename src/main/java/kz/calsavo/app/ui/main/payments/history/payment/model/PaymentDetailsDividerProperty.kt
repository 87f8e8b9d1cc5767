/*
 * Divider property; as a data class, equality compares only its type tag.
 */
package kz.calsavo.app.ui.main.payments.history.payment.model

data class PaymentDetailsDividerProperty(
    override val transactionPropertyType: PaymentDetailsPropertyType
) : PaymentDetailsProperties()
