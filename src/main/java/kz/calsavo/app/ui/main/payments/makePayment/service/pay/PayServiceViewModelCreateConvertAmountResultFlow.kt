/*
 * Exposes a flow of equivalent results as Doubles, emitting one value per upstream result whether
 * or not a conversion succeeded.
 */
package kz.calsavo.app.ui.main.payments.makePayment.service.pay

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PayServiceViewModelCreateConvertAmountResultFlow(
    private val flow: Flow<PayServiceViewModel.UpdateEquivalentResult>
) : Flow<Double> {
    override suspend fun collect(collector: FlowCollector<Double>) {
        flow.collect(PayServiceViewModelCreateConvertAmountResultCollector(collector))
    }
}
