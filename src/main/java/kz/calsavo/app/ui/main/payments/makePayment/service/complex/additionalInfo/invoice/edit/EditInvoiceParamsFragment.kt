package kz.calsavo.app.ui.main.payments.makePayment.service.complex.additionalInfo.invoice.edit

/**
 * Set to 2, meaning two digits after the decimal point.
 */
private const val AMOUNT_PRECISION = 2
