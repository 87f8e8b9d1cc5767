/*
 * Pairs a template id with its zero-based position for a reorder request.
 */
package kz.calsavo.app.ui.main.payments.templates.usecase

data class TemplateOrder(
    val templateId: String,
    val position: Int
)
