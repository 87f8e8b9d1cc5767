/*
 * Callbacks the invoice list uses to report info taps, amount changes and edit requests to its
 * host.
 */
package kz.calsavo.app.ui.main.payments.makePayment.service.complex.additionalInfo.invoice.ktek

import kz.calsavo.app.entity.payment.InvoiceParamWithCounter

interface OnKtekInvoiceClickListener {

    fun onInfoButtonClicked()

    fun onAmountChanged(params: InvoiceParamWithCounter, amount: Double)

    fun onEditButtonClicked(params: InvoiceParamWithCounter)

}
