/*
 * Holds the service header shown above the invoice rows, along with the payer ID.
 */
package kz.calsavo.app.ui.main.payments.makePayment.service.complex.additionalInfo.invoice.erc

data class InvoiceInfo(
    val type: String,
    val logo: String,
    val name: String,
    val payerId: String
)
