/*
 * Carries maximum loan amount and term, payment sum, identifier and selectable items, with money
 * kept as exact BigDecimal values.
 */
package kz.calsavo.app.data.remote.model.product.loan

import java.math.BigDecimal

data class ForteBlackSasLoanInfo(
    val hit: Int,
    val maxLoanAmount: BigDecimal,
    val maxLoanTerm: Int,
    val loanPaymentSum: BigDecimal,
    val sasId: String,
    val choiceList: List<ForteBlackLoanItem>
)
