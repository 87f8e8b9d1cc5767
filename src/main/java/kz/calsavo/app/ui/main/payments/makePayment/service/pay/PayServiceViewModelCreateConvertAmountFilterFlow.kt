/*
 * Wraps an upstream flow so that every collect sees, in their original order, only the values the
 * filter collector lets through.
 */
package kz.calsavo.app.ui.main.payments.makePayment.service.pay

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PayServiceViewModelCreateConvertAmountFilterFlow<T>(
    private val flow: Flow<T>
) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        flow.collect(PayServiceViewModelCreateConvertAmountFilterCollector(collector))
    }
}
