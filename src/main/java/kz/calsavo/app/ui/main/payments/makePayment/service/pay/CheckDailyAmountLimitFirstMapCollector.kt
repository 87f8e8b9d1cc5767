/*
 * Maps each upstream value to the result of the view model's payment amount limit check and
 * forwards that Either downstream, suspending until the check returns.
 */
package kz.calsavo.app.ui.main.payments.makePayment.service.pay

import kotlinx.coroutines.flow.FlowCollector

import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.ui.main.payments.makePayment.service.pay.domain.usecase.CheckPaymentAmountParams
import kz.calsavo.app.ui.main.payments.makePayment.service.pay.domain.usecase.PaymentAmountLimitResult

class CheckDailyAmountLimitFirstMapCollector<T>(
    private val collector: FlowCollector<Either<Throwable, PaymentAmountLimitResult>>,
    private val viewModel: PayServiceViewModel) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The cast throws ClassCastException if upstream sends anything other than
        // CheckPaymentAmountParams, since no filtering happens before it.
        val params = value as CheckPaymentAmountParams
        val result = viewModel.checkPaymentAmountLimitUseCase.invoke(params)
        collector.emit(result)
    }
}
