/*
 * Maps each upstream Double amount to the view model's equivalent-amount calculation and forwards
 * the result.
 */
package kz.calsavo.app.ui.main.payments.makePayment.service.pay

import kotlinx.coroutines.flow.FlowCollector

import kz.calsavo.app.ui.main.payments.makePayment.service.pay.PayServiceViewModel.UpdateEquivalentResult

class ConvertEquivalentAmountMapCollector<T>(
    private val collector: FlowCollector<UpdateEquivalentResult>,
    private val viewModel: PayServiceViewModel
) : FlowCollector<T> {
    /**
     * When the calculation returns null, the return leaves emit before collector.emit runs, so
     * that amount produces no downstream value; a value that is not a Double fails the cast.
     */
    override suspend fun emit(value: T) {
        // the first parameter keeps its default, only the amount is passed
        collector.emit(
            viewModel.calculateEquivalentAmount(
                to = value as Double
            ) ?: return
        )
    }
}
