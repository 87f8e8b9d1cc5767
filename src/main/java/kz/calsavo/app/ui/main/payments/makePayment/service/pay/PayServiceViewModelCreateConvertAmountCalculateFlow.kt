/*
 * Maps an upstream numeric flow to equivalent results through the model. Nothing runs until
 * collect is called, and each collect re-collects the upstream and queries the model again.
 */
package kz.calsavo.app.ui.main.payments.makePayment.service.pay

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PayServiceViewModelCreateConvertAmountCalculateFlow<T>(
    private val flow: Flow<T>,
    private val model: PayServiceViewModel
) : Flow<PayServiceViewModel.UpdateEquivalentResult> {
    override suspend fun collect(collector: FlowCollector<PayServiceViewModel.UpdateEquivalentResult>) {
        flow.collect(PayServiceViewModelCreateConvertAmountCalculateCollector(collector, model))
    }
}
