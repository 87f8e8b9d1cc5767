package kz.calsavo.app.ui.main.payments.makePayment.service.pay

/**
 * Marks an absent resource id; -1 never matches a generated resource id.
 */
private const val NO_RESOURCE = -1
