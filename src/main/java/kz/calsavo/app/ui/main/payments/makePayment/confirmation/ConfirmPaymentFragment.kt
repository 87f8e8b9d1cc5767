package kz.calsavo.app.ui.main.payments.makePayment.confirmation

/**
 * Sentinel result code meaning the CVV request returned nothing.
 */
private const val CVV_NOT_RECEIVED_RESULT = -1
