/*
 * Models the two kinds of rows in the payment template list: one wrapping a template, and one
 * holding a text label.
 */
package kz.calsavo.app.ui.main.payments.templates.adapter

import kz.calsavo.app.entity.payment.PaymentTemplateWithDetailsV2DTO

sealed class PaymentTemplateItem {
    data class TemplateItem(val paymentTemplate: PaymentTemplateWithDetailsV2DTO) : PaymentTemplateItem()

    data class LabelItem(val label: String) : PaymentTemplateItem()
}
