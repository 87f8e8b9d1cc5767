/*
 * Cold flow that narrows a stream of UpdateEquivalentResult to its Success cases. Each collect
 * restarts the upstream and filters it through ConvertEquivalentAmountFilterIsInstanceCollector.
 */
package kz.calsavo.app.ui.main.payments.makePayment.service.pay

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import kz.calsavo.app.ui.main.payments.makePayment.service.pay.PayServiceViewModel.UpdateEquivalentResult

class ConvertEquivalentAmountFilterIsInstanceFlow(
    private val upstream: Flow<UpdateEquivalentResult>
) : Flow<UpdateEquivalentResult.Success> {
    override suspend fun collect(collector: FlowCollector<UpdateEquivalentResult.Success>) {
        upstream.collect(
            ConvertEquivalentAmountFilterIsInstanceCollector(
                collector
            )
        )
    }
}
