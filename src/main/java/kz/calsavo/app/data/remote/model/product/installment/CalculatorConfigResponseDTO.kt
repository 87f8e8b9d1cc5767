/*
 * Calculator limits from the server: the maximum terms and the list of offered interest rates.
 */
package kz.calsavo.app.data.remote.model.product.installment

data class CalculatorConfigResponseDTO(
    val maxMonthTerm: Int,
    val maxMonthTermWithoutOverpayment: Int,
    val interestRates: List<Double>
)
