package kz.calsavo.app.ui.main.payments.makePayment.service.complex.pay

/**
 * A tenge amount converts to tenge at one to one.
 */
private const val RATE_KZT = 1.0
