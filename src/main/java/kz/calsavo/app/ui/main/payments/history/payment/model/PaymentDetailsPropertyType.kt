/*
 * Type tags for detail properties; nothing here ties a tag to a subclass.
 */
package kz.calsavo.app.ui.main.payments.history.payment.model

enum class PaymentDetailsPropertyType {
    ITEM,
    HEADER,
    DIVIDER
}
