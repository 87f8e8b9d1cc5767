package kz.calsavo.app.ui.products.settings.details.credit.repayment.delegate

/**
 * List item without data for the low balance row.
 */
class LowBalanceItem
