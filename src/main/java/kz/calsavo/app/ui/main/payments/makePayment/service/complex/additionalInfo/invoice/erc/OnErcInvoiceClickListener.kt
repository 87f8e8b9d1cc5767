/*
 * Callbacks from the invoice list to its host: an entered amount, the payer info button, or a
 * request to edit a row.
 */
package kz.calsavo.app.ui.main.payments.makePayment.service.complex.additionalInfo.invoice.erc

import kz.calsavo.app.entity.payment.InvoiceErcParam

interface OnErcInvoiceClickListener {
    fun onAmountChanged(params: InvoiceErcParam, amount: Double)
    fun onInfoButtonClicked()
    fun onEditButtonClicked(params: InvoiceErcParam)
}
