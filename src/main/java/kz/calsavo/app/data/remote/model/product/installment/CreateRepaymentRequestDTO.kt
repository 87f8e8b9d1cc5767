/*
 * Carries a repayment request: its type, the amount as a BalanceDTO, and the debit and credit-card
 * account numbers.
 */
package kz.calsavo.app.data.remote.model.product.installment

import kz.calsavo.app.data.remote.model.product.cashback.BalanceDTO

data class CreateRepaymentRequestDTO(
    val repaymentType: String,
    val repayment: BalanceDTO,
    val debitAccountNumber: String,
    val creditCardAccount: String
)
