/*
 * Checks a payment amount against service limits through the repository. It turns the raw response
 * into one limit state, plus the min, max and bonus amounts and the amount that was checked. A
 * repository failure is passed through unchanged as Left.
 */
package kz.calsavo.app.ui.main.payments.makePayment.service.pay.domain.usecase

import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.data.repository.PaymentsRepository

// serviceLimitBadResult codes
private const val GREATER_THAN_MAX_ALLOWABLE = 1
private const val LESS_THAN_MIN_ALLOWABLE = -1

class CheckPaymentAmountLimitUseCase(
        private val paymentsRepository: PaymentsRepository
) {

    suspend operator fun invoke(params: CheckPaymentAmountParams): Either<Throwable, PaymentAmountLimitResult> =
            when (val either = paymentsRepository.checkPaymentAmountLimit(params)) {
                is Either.Left -> either
                is Either.Right -> {
                    val response = either.b
                    Either.Right(
                            PaymentAmountLimitResult(
                                    limitState = response.toState(),
                                    minAmount = response.minAmount,
                                    maxAmount = response.maxAmount,
                                    minBonusAmount = response.minBonusAmount,
                                    amount = params.amount
                            )
                    )
                }
            }

    /**
     * Picks one state when several could apply, and a day-limit breach wins over the service limit
     * codes. For example, isDayMaxAmountLimitExceeded true with serviceLimitBadResult 1 gives
     * DAY_AMOUNT_LIMIT_EXCEEDED. A null code or any code other than 1 or -1, such as 0, gives
     * SUCCESS.
     */
    private fun CheckPaymentAmountLimitResponse.toState(): PaymentAmountLimitState =
            when {
                isDayMaxAmountLimitExceeded == true ->
                    PaymentAmountLimitState.DAY_AMOUNT_LIMIT_EXCEEDED
                serviceLimitBadResult == GREATER_THAN_MAX_ALLOWABLE ->
                    PaymentAmountLimitState.GREATER_THAN_MAX
                serviceLimitBadResult == LESS_THAN_MIN_ALLOWABLE ->
                    PaymentAmountLimitState.LESS_THAN_MIN
                else ->
                    PaymentAmountLimitState.SUCCESS
            }

}
