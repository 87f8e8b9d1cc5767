/*
 * Turns each Either from the limit check into a Resource: Left becomes Error carrying the
 * throwable, and Right becomes Success carrying the limit result.
 */
package kz.calsavo.app.ui.main.payments.makePayment.service.pay

import kotlinx.coroutines.flow.FlowCollector

import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.ui.main.payments.makePayment.service.pay.domain.usecase.PaymentAmountLimitResult

class CheckDailyAmountLimitSecondMapCollector<T>(private val collector:
FlowCollector<Resource<PaymentAmountLimitResult>>) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {
        // A value that is not an Either fails this cast, and an Either that is neither Left nor
        // Right matches no branch and emits nothing.
        val either = value as Either<*, *>
        when (either) {
            is Either.Left -> {
                collector.emit(Resource.Error(either.a as Throwable))
            }
            is Either.Right -> {
                collector.emit(Resource.Success(data = either.b as PaymentAmountLimitResult))
            }
        }
    }
}
