/*
 * Callbacks from the invoice list to its host, implemented by InvoiceFragment, which passes itself
 * to InvoiceAdapter.
 */
package kz.calsavo.app.ui.main.payments.makePayment.service.complex.additionalInfo.invoice

import kz.calsavo.app.entity.payment.InvoiceParams

interface OnInvoiceClickListener {
    fun onAmountChanged(params: InvoiceParams, amount: Double)
    fun onEditButtonClicked(params: InvoiceParams)
    fun onInfoButtonClicked()
}
