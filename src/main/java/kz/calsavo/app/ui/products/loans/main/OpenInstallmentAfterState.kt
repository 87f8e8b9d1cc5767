package kz.calsavo.app.ui.products.loans.main

/**
 * Either enabled or disabled only because of an overdue payment.
 */
sealed class OpenInstallmentAfterState {
    object Enabled : OpenInstallmentAfterState()
    object DisabledHasOverduePayment : OpenInstallmentAfterState()
}
