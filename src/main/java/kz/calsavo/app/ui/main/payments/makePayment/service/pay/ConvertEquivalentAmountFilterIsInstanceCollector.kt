/*
 * Forwards only UpdateEquivalentResult.Success values downstream without change, and silently
 * drops any other value.
 */
package kz.calsavo.app.ui.main.payments.makePayment.service.pay

import kotlinx.coroutines.flow.FlowCollector

import kz.calsavo.app.ui.main.payments.makePayment.service.pay.PayServiceViewModel.UpdateEquivalentResult

class ConvertEquivalentAmountFilterIsInstanceCollector<T>(
    private val collector: FlowCollector<UpdateEquivalentResult.Success>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // A smart cast in the Success branch lets the value be emitted as the narrower type.
        when (value) {
            is UpdateEquivalentResult.Success -> {
                collector.emit(value)
            }
        }
    }
}
