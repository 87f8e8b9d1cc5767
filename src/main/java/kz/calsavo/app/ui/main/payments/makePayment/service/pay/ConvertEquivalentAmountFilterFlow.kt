/*
 * Cold flow that re-emits the upstream Doubles except -1.0, filtering them through
 * ConvertEquivalentAmountFilterCollector on each collect.
 */
package kz.calsavo.app.ui.main.payments.makePayment.service.pay

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ConvertEquivalentAmountFilterFlow(private val upstream: Flow<Double>) : Flow<Double> {
    override suspend fun collect(collector: FlowCollector<Double>) {
        upstream.collect(
            ConvertEquivalentAmountFilterCollector(
                collector
            )
        )
    }
}
