/*
 * Rows of the payment details list: a header, a title and value row, or a divider.
 */
package kz.calsavo.app.ui.main.payments.history.payment.details.adapter

sealed class PaymentDetailItem {
    class Header(val title: String) : PaymentDetailItem()
    class Content(var title: String, val value: String, val color: String?, val logo: String?) :
        PaymentDetailItem()

    object Divider : PaymentDetailItem()
}
