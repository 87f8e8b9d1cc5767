/*
 * Row model for the email field; email defaults to null.
 */
package kz.calsavo.app.ui.products.settings.details.credit.repayment.delegate

data class EmailItem(
        val email: String? = null
)
