package kz.calsavo.app.ui.main.payments.makePayment.legacyConfirmation

/**
 * Result value standing for a CVV that was not received.
 */
private const val CVV_NOT_RECEIVED_RESULT = -1
