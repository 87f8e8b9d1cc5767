/*
 * Holds the header details shown above the invoice parameter rows.
 */
package kz.calsavo.app.ui.main.payments.makePayment.service.complex.additionalInfo.invoice.ktek

data class InvoiceInfo (
    val type: String,
    val logo: String,
    val name: String,
    val payerId: String,
)
