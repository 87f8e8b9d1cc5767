/*
 * Base for detail properties; each subclass must supply its own type tag.
 */
package kz.calsavo.app.ui.main.payments.history.payment.model

abstract class PaymentDetailsProperties {
    abstract val transactionPropertyType : PaymentDetailsPropertyType
}
