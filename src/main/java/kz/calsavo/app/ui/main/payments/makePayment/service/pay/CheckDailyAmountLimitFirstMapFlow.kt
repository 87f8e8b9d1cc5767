/*
 * Cold flow that, on each collect, subscribes to the upstream and wraps the downstream collector,
 * so every upstream value becomes an Either from the amount limit check.
 */
package kz.calsavo.app.ui.main.payments.makePayment.service.pay

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.ui.main.payments.makePayment.service.pay.domain.usecase.PaymentAmountLimitResult

class CheckDailyAmountLimitFirstMapFlow(
    private val upstream: Flow<Any>,
    private val viewModel: PayServiceViewModel
) : Flow<Either<Throwable, PaymentAmountLimitResult>> {

    override suspend fun collect(collector: FlowCollector<Either<Throwable, PaymentAmountLimitResult>>) {
        // Collection runs in the caller's coroutine, and each collect call restarts the upstream
        // with a fresh wrapping collector.
        upstream.collect(
            CheckDailyAmountLimitFirstMapCollector(
                collector,
                viewModel
            )
        )
    }
}
