/*
 * Drops the value -1.0 and passes every other Double through unchanged.
 */
package kz.calsavo.app.ui.main.payments.makePayment.service.pay

import kotlinx.coroutines.flow.FlowCollector

class ConvertEquivalentAmountFilterCollector<T>(private val collector: FlowCollector<Double>) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {
        val doubleValue = value as Double
        when {
            // The comparison is exact equality, so NaN and values near -1.0 are forwarded.
            doubleValue != -1.toDouble() -> {
                collector.emit(doubleValue)
            }
        }
    }
}
