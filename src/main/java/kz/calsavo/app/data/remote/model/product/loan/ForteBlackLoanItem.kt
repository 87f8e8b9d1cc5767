/*
 * Loan item with a type, BigDecimal amount range, Int term range, nullable aPeriod and Int rate.
 */
package kz.calsavo.app.data.remote.model.product.loan

import java.math.BigDecimal

data class ForteBlackLoanItem(
    val productNumber: String,
    val loanType: ForteBlackLoanType,
    val amountMax: BigDecimal,
    val amountMin: BigDecimal,
    val termMax: Int,
    val termMin: Int,
    val aPeriod: Int?,
    val rate: Int
)
