package kz.calsavo.app.ui.products.settings.details.credit.repayment.partialRepayment

/**
 * Same sentinel that indexOf and indexOfFirst return when nothing matches.
 */
private const val INDEX_NOT_FOUND = -1
