/*
 * Holds the id and name passed to the template creation use case.
 */
package kz.calsavo.app.ui.main.payments.templates.settings

data class CreatePaymentTemplateParams(
    val id: String,
    val templateName: String
)
