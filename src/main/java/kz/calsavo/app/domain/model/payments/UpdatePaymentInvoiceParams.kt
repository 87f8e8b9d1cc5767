/*
 * Carries an invoice id plus three optional fields that default to null.
 */
package kz.calsavo.app.domain.model.payments

data class UpdatePaymentInvoiceParams(
    val invoiceId: String,
    val name: String? = null,
    val isSubscribedToInvoices: Boolean? = null,
    val isSeen: Boolean? = null
)
