/*
 * Turns a flow of equivalent results into a flow of Doubles by wrapping each downstream collector
 * in the success collector on every collect.
 */
package kz.calsavo.app.ui.main.payments.makePayment.service.pay

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PayServiceViewModelConvertEquivalentAmountSuccessFlow(
    private val flow: Flow<PayServiceViewModel.UpdateEquivalentResult>
) : Flow<Double> {
    override suspend fun collect(collector: FlowCollector<Double>) {
        flow.collect(PayServiceViewModelConvertEquivalentAmountSuccessCollector(collector))
    }
}
