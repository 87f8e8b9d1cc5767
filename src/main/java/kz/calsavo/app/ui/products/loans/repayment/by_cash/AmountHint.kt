package kz.calsavo.app.ui.products.loans.repayment.by_cash

/**
 * The hint under the amount of an early cash-loan repayment.
 */
sealed class AmountHint {
    object NotEnoughBalance : AmountHint()
    object FullRepayment : AmountHint()
    object PartialRepayment : AmountHint()
}
