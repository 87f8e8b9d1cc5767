/*
 * Cold flow that turns upstream Double amounts into UpdateEquivalentResult values through
 * ConvertEquivalentAmountMapCollector, skipping amounts whose calculation gives null.
 */
package kz.calsavo.app.ui.main.payments.makePayment.service.pay

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import kz.calsavo.app.ui.main.payments.makePayment.service.pay.PayServiceViewModel.UpdateEquivalentResult

class ConvertEquivalentAmountMapFlow(
    private val upstream: Flow<Double>,
    private val viewModel: PayServiceViewModel
) : Flow<UpdateEquivalentResult> {
    override suspend fun collect(collector: FlowCollector<UpdateEquivalentResult>) {
        // Its output type matches the input of ConvertEquivalentAmountFilterIsInstanceFlow, so the
        // two flows can be chained to keep only successful results.
        upstream.collect(
            ConvertEquivalentAmountMapCollector(
                collector,
                viewModel
            )
        )
    }
}
