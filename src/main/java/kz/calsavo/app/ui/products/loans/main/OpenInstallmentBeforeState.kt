package kz.calsavo.app.ui.products.loans.main

/**
 * Either enabled or disabled for one of two reasons, a pending installment or an overdue payment.
 */
sealed class OpenInstallmentBeforeState {
    object Enabled : OpenInstallmentBeforeState()
    object DisabledHasPendingInstallment : OpenInstallmentBeforeState()
    object DisabledHasOverduePayment : OpenInstallmentBeforeState()
}
