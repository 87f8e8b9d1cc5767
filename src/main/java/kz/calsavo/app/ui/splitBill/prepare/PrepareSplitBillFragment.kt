package kz.calsavo.app.ui.splitBill.prepare

/**
 * Precision for amounts as a count of decimal places.
 */
private const val AMOUNT_PRECISION: Int = 2
private const val ZERO_AMOUNT = 0.0
