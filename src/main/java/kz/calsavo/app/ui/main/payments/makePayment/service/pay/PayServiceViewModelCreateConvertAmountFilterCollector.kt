/*
 * Forwards numeric values to the wrapped collector, unchanged and still typed T, unless the check
 * below rejects them.
 */
package kz.calsavo.app.ui.main.payments.makePayment.service.pay

import kotlinx.coroutines.flow.FlowCollector

class PayServiceViewModelCreateConvertAmountFilterCollector<T>(
    private val collector: FlowCollector<T>
) : FlowCollector<T> {
    /**
     * The comparison uses the Double value, so an Int -1 converts to -1.0 and is dropped too. A
     * value that is not a Number throws ClassCastException.
     */
    override suspend fun emit(value: T) {
        // Values equal to -1.0 are dropped
        if ((value as Number).toDouble() != -1.0)
            collector.emit(value)
    }
}
