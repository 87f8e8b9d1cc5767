/*
 * Turns each upstream value into a Double, asks the model for its equivalent result, and forwards
 * that result to the wrapped collector.
 */
package kz.calsavo.app.ui.main.payments.makePayment.service.pay

import kotlinx.coroutines.flow.FlowCollector

class PayServiceViewModelCreateConvertAmountCalculateCollector<T>(
    private val collector: FlowCollector<PayServiceViewModel.UpdateEquivalentResult>,
    private val model: PayServiceViewModel,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // A value that is not a Number throws ClassCastException.
        val amount = (value as Number).toDouble()
        // If the model returns null, this value is skipped and nothing is emitted for it.
        val result = model.calculateEquivalentAmount(amount) ?: return
        collector.emit(result)
    }
}
