package kz.calsavo.app.ui.main.payments.makePayment.service.pay

/**
 * Delay applied to input before it is acted on, in milliseconds.
 */
private const val INPUT_DEBOUNCE_MS = 500L
/**
 * Negative, so it never equals a zero or positive amount.
 */
private const val NO_AMOUNT = -1.0
private const val RATE_KZT = 1.0
