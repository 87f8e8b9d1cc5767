/*
 * Sealed set of calculator screen states: loading loans, waiting for input, processing a decision
 * with a progress value, or an error.
 */
package kz.calsavo.app.ui.auth.sign_up.calculator

import kz.calsavo.app.core.utils.TextResource

sealed class CalculatorState {
    object LoadingLoans : CalculatorState()

    data class WaitingForInput(
        val approvedTotalAmount: TextResource,
        val cardInfo: CreditByCardInfo?,
        val cashCreditInfo: CashCreditInfo?,
        val isContinueButtonEnabled: Boolean,
    ) : CalculatorState()

    data class ProcessingDecision(val progress: Int) : CalculatorState()

    /**
     * The action defaults to null, so an error can be built with action text but no callback to
     * run.
     */
    data class ProcessingError(
        val message: TextResource,
        val actionText: TextResource,
        val action: (() -> Unit)? = null
    ) : CalculatorState()
}
