package kz.calsavo.app.ui.products.settings.details.limit.editLimit

/**
 * Zero decimal places: amounts are handled in whole units.
 */
private const val AMOUNT_PRECISION: Int = 0
