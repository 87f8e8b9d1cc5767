/*
 * Cold flow that feeds upstream values through CheckDailyAmountLimitSecondMapCollector, so placing
 * it after CheckDailyAmountLimitFirstMapFlow yields Resource values from the limit check.
 */
package kz.calsavo.app.ui.main.payments.makePayment.service.pay

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.ui.main.payments.makePayment.service.pay.domain.usecase.PaymentAmountLimitResult

class CheckDailyAmountLimitSecondMapFlow(
    private val upstream: Flow<Any>) : Flow<Resource<PaymentAmountLimitResult>> {
    override suspend fun collect(collector: FlowCollector<Resource<PaymentAmountLimitResult>>) {
        upstream.collect(
            CheckDailyAmountLimitSecondMapCollector(collector)
        )
    }
}
