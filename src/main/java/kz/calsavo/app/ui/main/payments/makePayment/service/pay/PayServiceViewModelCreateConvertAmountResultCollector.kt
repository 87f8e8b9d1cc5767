/*
 * Reduces each equivalent result to a single Double for the wrapped collector.
 */
package kz.calsavo.app.ui.main.payments.makePayment.service.pay

import kotlinx.coroutines.flow.FlowCollector

class PayServiceViewModelCreateConvertAmountResultCollector<T>(
    private val collector: FlowCollector<Double>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        value as PayServiceViewModel.UpdateEquivalentResult
        // The when has no else branch, so these two cases cover every UpdateEquivalentResult. For
        // example, a NoResult with original 100.0 emits 100.0.
        val result = when (value) {
            is PayServiceViewModel.UpdateEquivalentResult.NoResult -> value.original
            is PayServiceViewModel.UpdateEquivalentResult.Success -> value.equivalent
        }
        collector.emit(result)
    }
}
