/*
 * Header data for the invoice list: service category, logo, name and payer id.
 */
package kz.calsavo.app.ui.main.payments.makePayment.service.complex.additionalInfo.invoice

data class InvoiceInfo(
    val type: String,
    val logo: String,
    val name: String,
    val payerId: String
)
