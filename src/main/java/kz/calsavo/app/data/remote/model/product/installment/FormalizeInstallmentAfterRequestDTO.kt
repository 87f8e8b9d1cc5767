/*
 * Request body carrying an installment amount and month count, plus the card and transaction
 * identifiers.
 */
package kz.calsavo.app.data.remote.model.product.installment

import kz.calsavo.app.data.remote.model.product.cashback.BalanceDTO

data class FormalizeInstallmentAfterRequestDTO(
    val installmentAmount: BalanceDTO,
    val durationInMonths: Int,
    val cardExternalId: String,
    val transactionId: String
)
