/*
 * Checks whether a balance covers a payment sum, returning Right(true) or Left with
 * NotEnoughBalanceException. A KZT sum is compared against the balance directly, with the bonus
 * amount added when given. Other currencies compare Doubles after converting the balance with the
 * sum's rate when the currencies differ. In that branch the bonus amount takes no part.
 */
package kz.calsavo.app.ui.main.payments.makePayment.service.validation

import java.math.BigDecimal

import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.core.utils.CurrencyUtils
import kz.calsavo.app.entity.Balance
import kz.calsavo.app.entity.Currency
import kz.calsavo.app.ui.main.payments.makePayment.service.pay.model.PaymentSum
import kz.calsavo.app.ui.main.transfers.makeTransfer.recipient.helper.validation.ValidationException

class BalanceValidation {
    operator fun invoke(
        balance: Balance,
        sum: PaymentSum,
        bonusAmount: BigDecimal?
    ): Either<Throwable, Boolean> {
        val validationResult: Either<Throwable, Boolean>
        if (sum.currency == "KZT") {
            validationResult = validate(
                balanceAmount = balance.amount,
                sumAmount = sum.amount,
                bonusAmount = bonusAmount
            )
        } else {
            val balanceCurrency = Currency.findByCurrency(balance.currency)
            val sumCurrency = Currency.findByCurrency(sum.currency)
            val differentCurrency = sumCurrency != balanceCurrency
            // Currencies are matched after mapping through Currency.findByCurrency, so the rate is
            // applied only when the mapped values differ.
            val available = if (differentCurrency)
                CurrencyUtils.convertFromCurrentCurrency(balance.amount, sum.rate)
            else
                balance.amount
            validationResult = validate(available, sum.amount)
        }
        return validationResult
    }

    private fun validate(
        balanceAmount: Double,
        sumAmount: Double,
        bonusAmount: BigDecimal? = null
    ): Either<Throwable, Boolean> {
        // With a bonus the sum is done in BigDecimal, and compareTo >= 0 accepts an exact match.
        // For example, balance 900 plus bonus 100 against a sum of 1000 compares equal and yields
        // Right(true).
        val enough = if (bonusAmount != null) {
            val plainBalance = BigDecimal.valueOf(balanceAmount)
            val available = bonusAmount.add(plainBalance)
            val payAmount = BigDecimal.valueOf(sumAmount)
            available.compareTo(payAmount) >= 0
        } else {
            balanceAmount >= sumAmount
        }
        return if (enough)
            Either.Right(true)
        else
            Either.Left(ValidationException.NotEnoughBalanceException())
    }
}
