/*
 * Outcomes of an amount check against daily, minimum and maximum limits.
 */
package kz.calsavo.app.ui.main.payments.makePayment.service.pay.domain.usecase

enum class PaymentAmountLimitState{
    DAY_AMOUNT_LIMIT_EXCEEDED, LESS_THAN_MIN, GREATER_THAN_MAX, SUCCESS
}
