/*
 * Holds one template's id, title, subtitle and logo as listed for reordering.
 */
package kz.calsavo.app.ui.main.payments.templates.usecase

data class TemplateOrderItem(
    val id: String,
    val title: String,
    val subtitle: String,
    val logo: String
)
