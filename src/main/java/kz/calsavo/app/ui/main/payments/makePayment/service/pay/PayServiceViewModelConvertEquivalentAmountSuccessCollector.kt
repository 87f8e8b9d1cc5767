/*
 * Forwards the equivalent amount from each upstream result to the wrapped Double collector.
 */
package kz.calsavo.app.ui.main.payments.makePayment.service.pay

import kotlinx.coroutines.flow.FlowCollector

class PayServiceViewModelConvertEquivalentAmountSuccessCollector<T>(
    private val collector: FlowCollector<Double>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Any value that is not a Success throws ClassCastException here, so the upstream must
        // emit only Success results.
        value as PayServiceViewModel.UpdateEquivalentResult.Success
        collector.emit(value.equivalent)
    }
}
