/*
 * Holds a card-credit response: payment, debt, interest and penalty amounts as BalanceDTO values,
 * two dates and an active-payment flag.
 */
package kz.calsavo.app.data.remote.model.product.installment

import java.util.Date

import kz.calsavo.app.data.remote.model.product.cashback.BalanceDTO

/**
 * Every field is nullable, so callers must handle null for each amount, date and the flag.
 */
data class CreditByCardResponseDTO(
        val totalPayment: BalanceDTO?,
        val mainDebt: BalanceDTO?,
        val interestAmount: BalanceDTO?,
        val penaltyAmount: BalanceDTO?,
        val paymentDate: Date?,
        val monthlyPayment: BalanceDTO?,
        val overdueDate: Date?,
        val overduePayment: BalanceDTO?,
        val isCreditCardPaymentActive: Boolean?
)
