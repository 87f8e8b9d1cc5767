/*
 * Calculated amounts from the server, which CalculatorConfigMapper turns into a domain Result.
 */
package kz.calsavo.app.data.remote.model.product.installment

data class CheckCalculationResponseDTO(
    val overPaymentAmount: Double,
    val totalAmount: Double,
    val monthlyPaymentAmount: Double
)
