/*
 * Response model of an installment, with amounts as BalanceDTO and period and actualPeriod as
 * separate Ints; isInstallmentPaymentActive may be null.
 */
package kz.calsavo.app.data.remote.model.product.installment

import kz.calsavo.app.data.remote.model.product.cashback.BalanceDTO

data class FormalizedInstallmentResponseDTO(
    val installmentId: String,
    val installmentAmount: BalanceDTO,
    val repaidAmount: BalanceDTO,
    val monthlyPayment: BalanceDTO,
    val period: Int,
    val actualPeriod: Int,
    val isInstallmentPaymentActive: Boolean?
)
